package io.norvavex.openapi.client.sign;

import java.io.Reader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Reads PEM text, from a Reader or a String, into keys.
 */
public interface KeyReader {

    PublicKey readPublicKey(Reader reader);

    /** Both keys of the pair, from an "RSA PRIVATE KEY" (PKCS#1) block alone. */
    Pair<PrivateKey, PublicKey> readPkcs1KeyPair(Reader reader);

    PrivateKey readPkcs8PrivateKey(Reader reader);

    PublicKey readPublicKey(String pem);

    Pair<PrivateKey, PublicKey> readPkcs1KeyPair(String pem);

    PrivateKey readPkcs8PrivateKey(String pem);
}
