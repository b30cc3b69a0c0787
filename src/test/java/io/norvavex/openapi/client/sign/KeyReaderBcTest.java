/*
 * TestNG tests that load PEM key files through the KeyReaderBcImpl singleton. One reads a PKCS#1
 * private key and checks that its public half equals the key parsed from the public-key file. The
 * other passes as long as reading the public key does not throw.
 */
package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;
import org.testng.Assert;
import org.testng.annotations.Test;

public class KeyReaderBcTest {

  @Test
  public void readPkcs1KeyPair() throws FileNotFoundException {
    // The relative path resolves against the working directory, so the tests must run from the
    // project root.
    FileReader reader = new FileReader("src/test/resources/test_private_key.pem");
    // The pair is read from the private-key PEM alone, and its public half is the one in the
    // public-key PEM.
    Pair<PrivateKey, PublicKey> keyPair = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(reader);
    System.out.println(keyPair);
    Assert.assertEquals(keyPair.getRight(), KeyReaderBcImpl.INSTANCE.readPublicKey(new FileReader("src/test/resources/test_public_key.pem")));
  }

  @Test
  public void readPublicKey() throws FileNotFoundException {
    FileReader reader = new FileReader("src/test/resources/test_public_key.pem");
    PublicKey publicKey = KeyReaderBcImpl.INSTANCE.readPublicKey(reader);
    // Printing is the only check.
    System.out.println(publicKey);
  }
}
