/*
 * Tests that the gateway client builder loads its private key from a PEM file path, either a
 * PKCS#1 key pair file or a PKCS#8 private key file. Each test configures a fresh builder through
 * setters, calls build, and compares the client's key with one read straight from the same file by
 * the same key reader. A third test expects build to throw ContextedRuntimeException for a path to
 * no_such_key.pem.
 */
package io.norvavex.openapi.client;

import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;
import io.norvavex.openapi.model.envelope.Issuer;

import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Paths;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.testng.Assert;
import org.testng.annotations.Test;

public class GatewayClientBuilderTest {

    @Test
    public void readPkcs1Path() throws IOException {
        GatewayClientBuilder builder = new GatewayClientBuilder();
        builder.setUid(1L);
        builder.setIssuerCode("1");
        builder.setIssuer(Issuer.builder().issuerType("it").issuerCode("ic").build());
        builder.setUrl("aaa");
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        // Only the PKCS#1 path is set here and only the PKCS#8 path in readPkcs8Path, so each test
        // exercises one file format.
        builder.setPkcs1PrivateKeyPairFilePath(Paths.get("src/test/resources/pkcs1_private_key_file_bc.pem"));

        GatewayClient gatewayClient = builder.build();
        // The client holds the private key of the pair in that file.
        Assert.assertNotNull(gatewayClient);
        Assert.assertEquals(gatewayClient.getPrivateKey(),
                KeyReaderBcImpl.INSTANCE.readPkcs1KeyPair(new FileReader("src/test/resources/pkcs1_private_key_file_bc.pem")).getLeft());
    }

    @Test
    public void readPkcs8Path() throws IOException {
        GatewayClientBuilder builder = new GatewayClientBuilder();
        builder.setUid(1L);
        builder.setIssuerCode("1");
        builder.setIssuer(Issuer.builder().issuerType("it").issuerCode("ic").build());
        builder.setUrl("aaa");
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        builder.setPkcs8PrivateKeyFilePath(Paths.get("src/test/resources/pkcs8_private_key_file_bc.pem"));

        GatewayClient gatewayClient = builder.build();
        Assert.assertNotNull(gatewayClient);
        // Equality relies on the reader producing equal key objects when it reads the same file
        // twice.
        Assert.assertEquals(gatewayClient.getPrivateKey(),
                KeyReaderBcImpl.INSTANCE.readPkcs8PrivateKey(new FileReader("src/test/resources/pkcs8_private_key_file_bc.pem")));
    }

    @Test
    public void missingKeyFileThrows() {
        GatewayClientBuilder builder = new GatewayClientBuilder();
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        builder.setPkcs8PrivateKeyFilePath(Paths.get("src/test/resources/no_such_key.pem"));
        // Uid, issuer and url are left unset, so this shows only that this setup fails with that
        // exception type, not which step raises it.
        Assert.assertThrows(ContextedRuntimeException.class, builder::build);
    }
}
