/*
 * Parses PEM text from a Reader into JCA key objects, using a shared converter bound to the "BC"
 * provider. Each method reads only the first PEM object and casts it to the structure its format
 * should produce before converting it. Any other object type raises a ClassCastException, which is
 * not caught. Only IOException is wrapped. Closing the parser on exit also closes the caller's
 * Reader.
 */
package io.norvavex.openapi.client.sign.bc;

import io.norvavex.openapi.client.sign.AbstractKeyReader;

import java.io.IOException;
import java.io.Reader;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.apache.commons.lang3.tuple.Pair;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public class KeyReaderBcImpl extends AbstractKeyReader {

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public static final KeyReaderBcImpl INSTANCE = new KeyReaderBcImpl();

    /**
     * Static and shared by every call, and configured once, so every converted key is built by the
     * "BC" provider that the static block registers.
     */
    private static JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");

    private KeyReaderBcImpl() {}

    @Override
    public PublicKey readPublicKey(Reader reader) {
        PublicKey publicKey;

        try (PEMParser pemParser = new PEMParser(reader)) {
            SubjectPublicKeyInfo keyInfo = (SubjectPublicKeyInfo) pemParser.readObject();
            publicKey = converter.getPublicKey(keyInfo);
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }

        return publicKey;
    }

    @Override
    public Pair<PrivateKey, PublicKey> readPkcs1KeyPair(Reader reader) {
        PrivateKey privateKey;
        PublicKey publicKey;

        try (PEMParser pemParser = new PEMParser(reader)) {
            // A PKCS#1 "RSA PRIVATE KEY" block parses to a PEMKeyPair holding both halves, so the
            // public key is recovered from the private-key text without a separate input.
            PEMKeyPair keyPair = (PEMKeyPair) pemParser.readObject();
            privateKey = converter.getPrivateKey(keyPair.getPrivateKeyInfo());
            publicKey = converter.getPublicKey(keyPair.getPublicKeyInfo());
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
        return Pair.of(privateKey, publicKey);
    }

    @Override
    public PrivateKey readPkcs8PrivateKey(Reader reader) {
        PrivateKey privateKey;

        try (PEMParser pemParser = new PEMParser(reader)) {
            Object object = pemParser.readObject();
            // An unencrypted PKCS#8 "PRIVATE KEY" block, as exportPkcs8Key writes it, parses to
            // PrivateKeyInfo.
            privateKey = converter.getPrivateKey((PrivateKeyInfo) object);
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }

        return privateKey;
    }



}
