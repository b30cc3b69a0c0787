/*
 * Generates 2048-bit RSA key pairs through the provider named "BC" and renders keys as PEM text.
 * The static block registers the Bouncy Castle provider when the class loads, before any call can
 * reach makePair, whose provider lookup would otherwise throw NoSuchProviderException. Both export
 * methods write into an in-memory StringWriter and return its contents. Checked exceptions are
 * rethrown as ContextedRuntimeException, so callers only ever see unchecked failures.
 */
package io.norvavex.openapi.client.sign.bc;

import io.norvavex.openapi.client.sign.AbstractKeyMaker;

import java.io.IOException;
import java.io.StringWriter;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.apache.commons.lang3.tuple.Pair;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.util.io.pem.PemObject;

public class KeyMakerBcImpl extends AbstractKeyMaker {

    static {
        // addProvider appends to the end of the provider list and changes nothing when a provider
        // with the same name is already installed, so repeated registration is harmless.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static final KeyMakerBcImpl INSTANCE = new KeyMakerBcImpl();

    private KeyMakerBcImpl() {}

    @Override
    public Pair<PrivateKey, PublicKey> makePair() {
        KeyPairGenerator keyGen = null;
        try {
            // Naming the provider explicitly means the keys come from Bouncy Castle even if
            // another installed provider also offers RSA.
            keyGen = KeyPairGenerator.getInstance("RSA", "BC");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new ContextedRuntimeException(e);
        }
        keyGen.initialize(2048);
        KeyPair keypair = keyGen.generateKeyPair();
        PrivateKey privateKey = keypair.getPrivate();
        PublicKey publicKey = keypair.getPublic();
        return Pair.of(privateKey, publicKey);
    }

    @Override
    public String exportKey(Key key) {
        try (StringWriter writer = new StringWriter()) {
            // Closing the PEM writer also closes the StringWriter, but a closed StringWriter keeps
            // its text, so calling toString after this block still returns the full PEM output.
            try (JcaPEMWriter pemWriter = new JcaPEMWriter(writer)) {
                pemWriter.writeObject(key);
                pemWriter.flush();
            }
            writer.flush();
            
            return writer.toString();
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
    }

    @Override
    public String exportPkcs8Key(PrivateKey key) {
        try (StringWriter writer = new StringWriter()) {
            // A null encryptor makes the generator emit an unencrypted PKCS#8 "PRIVATE KEY"
            // object, which is the form the readers' readPkcs8PrivateKey expects.
            JcaPKCS8Generator generator = new JcaPKCS8Generator(key, null);
            PemObject pemObject = generator.generate();
            try (JcaPEMWriter pemWriter = new JcaPEMWriter(writer)) {
                pemWriter.writeObject(pemObject);
                pemWriter.flush();
            }
            writer.flush();
            return writer.toString();
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
    }
}
