/*
 * Reads PEM-encoded RSA material (a PKCS#1 key pair, a public key or a PKCS#8 private key) into
 * JCA keys through a converter bound to the "SC" provider. The static block puts that provider
 * first in the JVM-wide preference list when the class loads. Each method parses only the first
 * PEM object from the Reader, casts it to the expected structure, and converts it. Closing the
 * parser also closes the supplied Reader. A PEM object of the wrong type fails with an uncaught
 * ClassCastException.
 */
package io.norvavex.openapi.client.sign.sc;

import io.norvavex.openapi.client.sign.AbstractKeyReader;
import io.norvavex.openapi.client.sign.KeyReader;

import java.io.IOException;
import java.io.Reader;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.apache.commons.lang3.tuple.Pair;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.PEMKeyPair;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;

public class KeyReaderScImpl extends AbstractKeyReader {

    static {
        // insertProviderAt with position 1 ranks this provider ahead of all others for lookups
        // that name no provider. It returns -1 and changes nothing if a provider with the same
        // name is already installed.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Declared with the KeyReader type rather than the class.
     */
    public static final KeyReader INSTANCE = new KeyReaderScImpl();

    /**
     * Shared across all calls, so every key conversion here goes through the "SC" provider.
     */
    private static JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("SC");

    private KeyReaderScImpl() {}

    @Override
    public Pair<PrivateKey, PublicKey> readPkcs1KeyPair(Reader pemReader) {
        PrivateKey privateKey;
        PublicKey publicKey;

        try (PEMParser pemParser = new PEMParser(pemReader)) {
            // PEMParser returns a PEMKeyPair for a PKCS#1 private-key block, and that object
            // carries both the private and the public key info.
            PEMKeyPair keyPair = (PEMKeyPair) pemParser.readObject();
            privateKey = converter.getPrivateKey(keyPair.getPrivateKeyInfo());
            publicKey = converter.getPublicKey(keyPair.getPublicKeyInfo());

        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
        return Pair.of(privateKey, publicKey);
    }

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
    public PrivateKey readPkcs8PrivateKey(Reader reader) {
        PrivateKey privateKey;

        try (PEMParser pemParser = new PEMParser(reader)) {
            Object object = pemParser.readObject();
            // Unencrypted PKCS#8 text parses to PrivateKeyInfo, so this cast matches output like
            // that of exportPkcs8Key.
            privateKey = converter.getPrivateKey((PrivateKeyInfo) object);
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }

        return privateKey;
    }
}
