package io.norvavex.openapi.client.sign;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Makes RSA key pairs and exports them as PEM text or files. Each pair is private key left, public
 * key right.
 */
public interface KeyMaker {

    Pair<PrivateKey, PublicKey> makePair();

    /** A private key as an "RSA PRIVATE KEY" (PKCS#1) block, a public key as a "PUBLIC KEY" block. */
    String exportKey(Key key);

    /** A private key as an unencrypted "PRIVATE KEY" (PKCS#8) block. */
    String exportPkcs8Key(PrivateKey key);

    Pair<String, String> exportPkcs1PemPair(Pair<PrivateKey, PublicKey> keyPair);

    Pair<String, String> exportPkcs8PemPair(Pair<PrivateKey, PublicKey> keyPair);

    void makePkcs1PemPair2File(String privateKeyPath, String publicKeyPath);

    void makePkcs8PemPair2File(String privateKeyPath, String publicKeyPath);
}
