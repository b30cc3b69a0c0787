/*
 * Checks a key round trip: it writes a PKCS#1 PEM key pair to two files under target, reads the
 * pair back from the private-key file, and compares its public half with the key read from the
 * public-key file.
 */
package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyMakerBcImpl;
import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;
import org.testng.Assert;
import org.testng.annotations.Test;

public class KeyMakerBcTest {

  @Test
  public void makePemPair() throws FileNotFoundException {
    // Paths are relative to the working directory; the two files must read back as one pair.
    KeyMakerBcImpl.INSTANCE.makePkcs1PemPair2File("target/test_private_key.pem", "target/test_public_key.pem");
    Pair<PrivateKey, PublicKey> keyPair = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(new FileReader("target/test_private_key.pem"));
    // The equality check uses PublicKey equals, so it passes only when both readers yield equal
    // public keys.
    Assert.assertEquals(KeyReaderBcImpl.INSTANCE.readPublicKey(new FileReader("target/test_public_key.pem")), keyPair.getRight());
  }
}
