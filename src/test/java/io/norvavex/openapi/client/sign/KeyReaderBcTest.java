package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;
import org.testng.annotations.Test;

public class KeyReaderBcTest {

  @Test
  public void readPkcs1KeyPair() throws FileNotFoundException {
    FileReader reader = new FileReader("src/test/resources/test_private_key.pem");
    // The pair is read from the private-key PEM alone; nothing is asserted, so only an exception
    // fails this test.
    Pair<PrivateKey, PublicKey> keyPair = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(reader);
    System.out.println(keyPair);
  }

  @Test
  public void readPublicKey() throws FileNotFoundException {
    // Read from the source tree by working-directory path, not from the classpath.
    FileReader reader = new FileReader("src/test/resources/test_public_key.pem");
    PublicKey publicKey = KeyReaderBcImpl.INSTANCE.readPublicKey(reader);
    System.out.println(publicKey);
  }
}
