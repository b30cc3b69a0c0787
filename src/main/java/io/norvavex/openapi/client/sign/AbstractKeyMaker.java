/*
 * Leaves key generation and single-key export to subclasses; the pair exports apply those methods
 * to each half, and the file methods make a fresh pair, export it and write both texts.
 */
package io.norvavex.openapi.client.sign;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds the pair exports and the file writers on a provider's makePair, exportKey and
 * exportPkcs8Key.
 */
public abstract class AbstractKeyMaker implements KeyMaker {

    @Override
    public Pair<String, String> exportPkcs1PemPair(Pair<PrivateKey, PublicKey> keyPair) {
        return Pair.of(exportKey(keyPair.getLeft()), exportKey(keyPair.getRight()));
    }

    @Override
    public Pair<String, String> exportPkcs8PemPair(Pair<PrivateKey, PublicKey> keyPair) {
        // Only the private half changes format here; the public key is exported just as in the
        // PKCS#1 pair.
        return Pair.of(exportPkcs8Key(keyPair.getLeft()), exportKey(keyPair.getRight()));
    }

    @Override
    public void makePkcs1PemPair2File(String privateKeyPath, String publicKeyPath) {
        // Every call makes a new pair, so two calls write two unrelated pairs.
        writePemPair(exportPkcs1PemPair(makePair()), privateKeyPath, publicKeyPath);
    }

    @Override
    public void makePkcs8PemPair2File(String privateKeyPath, String publicKeyPath) {
        writePemPair(exportPkcs8PemPair(makePair()), privateKeyPath, publicKeyPath);
    }

    private static void writePemPair(Pair<String, String> pemPair, String privateKeyPath, String publicKeyPath) {
        try {
            // The private file is written first, so if the public write fails the private file is
            // already on disk; existing files at either path are overwritten.
            Files.writeString(Paths.get(privateKeyPath), pemPair.getLeft());
            Files.writeString(Paths.get(publicKeyPath), pemPair.getRight());
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
    }
}
