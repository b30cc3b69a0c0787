/*
 * Round-trip tests for two key maker and reader implementations, bc and sc. Each makes a key pair,
 * exports it as PEM strings in PKCS#1 or PKCS#8 form, reads the strings back and asserts the keys
 * equal the originals. Each also writes both formats to PEM files under target/ without checking
 * their contents. readWrongPemThrows feeds the text of test_private_key.pem to the PKCS#8 private
 * key and public key readers of both implementations and expects RuntimeException.
 */
package io.norvavex.openapi.client.sign;

import io.norvavex.openapi.client.sign.bc.KeyMakerBcImpl;
import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;
import io.norvavex.openapi.client.sign.sc.KeyMakerScImpl;
import io.norvavex.openapi.client.sign.sc.KeyReaderScImpl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class KeyMakerReaderTest {

    @Test
    void testBc(){
        this.exportPkcs1PemPairAndRead(KeyMakerBcImpl.INSTANCE, KeyReaderBcImpl.INSTANCE);
        this.exportPkcs8PemPairAndRead(KeyMakerBcImpl.INSTANCE, KeyReaderBcImpl.INSTANCE);
        // The PKCS#1 files go through the helper, while the PKCS#8 files on the next line are
        // written by calling the maker directly.
        this.writePkcs1ToFile(KeyMakerBcImpl.INSTANCE, "target/pkcs1_private_key_file_bc.pem", "target/pkcs1_public_key_file_bc.pem");
        KeyMakerBcImpl.INSTANCE.makePkcs8PemPair2File("target/pkcs8_private_key_file_bc.pem", "target/pkcs8_public_key_file_bc.pem");
    }

    @Test
    void testSc(){
        this.exportPkcs1PemPairAndRead(KeyMakerScImpl.INSTANCE, KeyReaderScImpl.INSTANCE);
        this.exportPkcs8PemPairAndRead(KeyMakerScImpl.INSTANCE, KeyReaderScImpl.INSTANCE);
        this.writePkcs1ToFile(KeyMakerScImpl.INSTANCE, "target/pkcs1_private_key_file_sc.pem", "target/pkcs1_public_key_file_sc.pem");
        KeyMakerScImpl.INSTANCE.makePkcs8PemPair2File("target/pkcs8_private_key_file_sc.pem", "target/pkcs8_public_key_file_sc.pem");
    }

    @Test
    void readWrongPemThrows() throws IOException {
        String pkcs1PrivatePem = Files.readString(Paths.get("src/test/resources/test_private_key.pem"));
        // The same three assertions run against both reader implementations.
        for (KeyReader keyReader : List.of(KeyReaderBcImpl.INSTANCE, KeyReaderScImpl.INSTANCE)) {
            Assertions.assertThrows(RuntimeException.class, () -> keyReader.readPkcs8PrivateKey(pkcs1PrivatePem));
            Assertions.assertThrows(RuntimeException.class, () -> keyReader.readPublicKey(pkcs1PrivatePem));
            Assertions.assertThrows(RuntimeException.class, () -> keyReader.readPkcs1KeyPair(""));
        }
    }

    public void exportPkcs1PemPairAndRead(KeyMaker keyMaker, KeyReader keyReader){
        Pair<PrivateKey, PublicKey> keyPair = keyMaker.makePair();
        Pair<String, String> pemPair = keyMaker.exportPkcs1PemPair(keyPair);
        // Only the private PEM is read back; readPkcs1KeyPair returns both keys from that one
        // string, and the checks on both halves confirm the public key is recovered as well.
        Pair<PrivateKey, PublicKey> readKeyPair = keyReader.readPkcs1KeyPair(pemPair.getLeft());
        Assertions.assertEquals(keyPair.getLeft(), readKeyPair.getLeft());
        Assertions.assertEquals(keyPair.getRight(), readKeyPair.getRight());
    }

    public void exportPkcs8PemPairAndRead(KeyMaker keyMaker, KeyReader keyReader){
        Pair<PrivateKey, PublicKey> keyPair = keyMaker.makePair();
        Pair<String, String> pemPair = keyMaker.exportPkcs8PemPair(keyPair);
        // The PKCS#8 export gives two separate strings, so the private and public keys are read by
        // different methods.
        PrivateKey privateKey = keyReader.readPkcs8PrivateKey(pemPair.getLeft());
        PublicKey publicKey = keyReader.readPublicKey(pemPair.getRight());
        Assertions.assertEquals(keyPair.getLeft(), privateKey);
        Assertions.assertEquals(keyPair.getRight(), publicKey);
    }

    /**
     * Thin wrapper: it writes the PKCS#1 files and asserts nothing about them.
     */
    public void writePkcs1ToFile(KeyMaker keyMaker, String privateKeyPath, String publicKeyPath){
        keyMaker.makePkcs1PemPair2File(privateKeyPath, publicKeyPath);
    }


}
