package io.norvavex.openapi.client;

import io.norvavex.openapi.client.sign.KeyReader;
import io.norvavex.openapi.model.envelope.Issuer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivateKey;

import lombok.Setter;
import org.apache.commons.lang3.exception.ContextedRuntimeException;

/**
 * Builds a GatewayClient, reading its private key through the KeyReader from a PKCS#1 key pair
 * file or, when none is set, from a PKCS#8 private key file.
 */
@Setter
public class GatewayClientBuilder {
    private Long uid;
    private String issuerCode;
    private Issuer issuer;
    private String url;
    private KeyReader keyReader;
    private Path pkcs1PrivateKeyPairFilePath;
    private Path pkcs8PrivateKeyFilePath;

    public GatewayClient build() {
        PrivateKey privateKey;
        try {
            privateKey = pkcs1PrivateKeyPairFilePath != null
                    ? keyReader.readPkcs1KeyPair(Files.readString(pkcs1PrivateKeyPairFilePath)).getLeft()
                    : keyReader.readPkcs8PrivateKey(Files.readString(pkcs8PrivateKeyFilePath));
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
        return new GatewayClient(uid, issuerCode, issuer, url, privateKey);
    }
}
