/*
 * Each String method wraps its text in a StringReader and calls the Reader overload, so a subclass
 * implements only the three Reader methods.
 */
package io.norvavex.openapi.client.sign;

import java.io.StringReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Hands the String forms of a key reader on to its Reader forms.
 */
public abstract class AbstractKeyReader implements KeyReader {

    @Override
    public PublicKey readPublicKey(String pem) {
        // StringReader is a Reader, so this resolves to the Reader overload rather than calling
        // itself.
        return readPublicKey(new StringReader(pem));
    }

    @Override
    public Pair<PrivateKey, PublicKey> readPkcs1KeyPair(String pem) {
        return readPkcs1KeyPair(new StringReader(pem));
    }

    @Override
    public PrivateKey readPkcs8PrivateKey(String pem) {
        return readPkcs8PrivateKey(new StringReader(pem));
    }
}
