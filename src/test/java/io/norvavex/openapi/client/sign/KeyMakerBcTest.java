package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyMakerBcImpl;

import org.testng.annotations.Test;

public class KeyMakerBcTest {

  @Test
  public void makePemPair() {
    // Paths are relative to the working directory; nothing is asserted, so only an exception fails
    // this test.
    KeyMakerBcImpl.INSTANCE.makePkcs1PemPair2File("target/test_private_key.pem", "target/test_public_key.pem");
  }
}
