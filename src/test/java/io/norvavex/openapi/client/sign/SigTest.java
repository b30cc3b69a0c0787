/*
 * Signs a short message with an RSA private key read from a PKCS#1 PEM file and checks that
 * OaRsaSignatureTool.verify accepts it with the matching public key, but rejects it once the
 * message changes or another key signs.
 */
package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;

import java.io.FileReader;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.tuple.Pair;
import org.testng.Assert;
import org.testng.annotations.Test;

public class SigTest {

    @Test
    public void signAndVerify() throws IOException {
        Pair<PrivateKey, PublicKey> readKeyPair = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(new FileReader("src/test/resources/pkcs1_private_key_file_bc.pem"));

        // Signing and verifying both use getBytes with the default charset, so the bytes match.
        byte[] sign = OaRsaSignatureTool.sign("abc".getBytes(), readKeyPair.getLeft());
        // Printed in Base64 only for inspection; the assertion below decides the test.
        System.out.println(Base64.encodeBase64String(sign));

        KeyReaderBcImpl.INSTANCE.readPublicKey(new FileReader("src/test/resources/pkcs1_public_key_file_bc.pem"));

        // Verifies with the public half of the pair read from the private key file.
        boolean verify = OaRsaSignatureTool.verify("abc".getBytes(), sign, readKeyPair.getRight());
        System.out.println(verify);
        Assert.assertTrue(verify);
    }

    @Test
    public void changedMessageOrOtherKeyDoesNotVerify() throws IOException {
        Pair<PrivateKey, PublicKey> keyPair = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(new FileReader("src/test/resources/pkcs1_private_key_file_bc.pem"));
        // A second PKCS#1 file supplies another private key, used only to make a signature the
        // first public key must reject.
        PrivateKey otherKey = KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(new FileReader("src/test/resources/test_private_key.pem")).getLeft();

        byte[] sign = OaRsaSignatureTool.sign("abc".getBytes(), keyPair.getLeft());
        // Same signature, but the message changes from abc to abd, so verify must return false.
        Assert.assertFalse(OaRsaSignatureTool.verify("abd".getBytes(), sign, keyPair.getRight()));
        // The other key signs the original message, and the first pair's public key checks it.
        Assert.assertFalse(OaRsaSignatureTool.verify("abc".getBytes(), OaRsaSignatureTool.sign("abc".getBytes(), otherKey), keyPair.getRight()));
    }
}
