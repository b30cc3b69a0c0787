/*
 * Generates 2048-bit RSA key pairs through the provider named "SC" and turns keys into PEM
 * strings, using the org.spongycastle packages. Loading the class registers that package's
 * provider, so the "SC" lookup in makePair can succeed. exportKey writes a key object directly,
 * while exportPkcs8Key first wraps a private key in an unencrypted PKCS#8 object. IOException and
 * provider lookup errors are rethrown unchecked as ContextedRuntimeException.
 */
package io.norvavex.openapi.client.sign.sc;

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
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.openssl.jcajce.JcaPKCS8Generator;
import org.spongycastle.util.io.pem.PemObject;

public class KeyMakerScImpl extends AbstractKeyMaker {

    static {
        // The provider is appended at the lowest priority, and nothing changes if one with the
        // same name is already present. It is still found because makePair asks for it by name.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static final KeyMakerScImpl INSTANCE = new KeyMakerScImpl();

    private KeyMakerScImpl() {}

    @Override
    public Pair<PrivateKey, PublicKey> makePair() {
        KeyPairGenerator keyGen = null;
        try {
            // Throws NoSuchProviderException if "SC" is not registered, and
            // NoSuchAlgorithmException if it offers no RSA. Both are converted to an unchecked
            // exception.
            keyGen = KeyPairGenerator.getInstance("RSA", "SC");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new ContextedRuntimeException(e);
        }
        // The modulus size is 2048 bits.
        keyGen.initialize(2048);
        KeyPair keypair = keyGen.generateKeyPair();
        PrivateKey privateKey = keypair.getPrivate();
        PublicKey publicKey = keypair.getPublic();
        return Pair.of(privateKey, publicKey);
    }

    @Override
    public String exportKey(Key key) {
        try (StringWriter writer = new StringWriter()) {
            // The inner try closes the PEM writer, which closes the StringWriter as well. A
            // StringWriter's close has no effect on its buffer, so the later toString still
            // returns everything written.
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
            // Passing null as the encryptor leaves the PKCS#8 output unencrypted.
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
