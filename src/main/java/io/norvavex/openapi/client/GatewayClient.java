package io.norvavex.openapi.client;

import io.norvavex.openapi.model.envelope.Issuer;

import java.security.PrivateKey;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A client of the gateway: who it is, where the gateway is, and the private key it signs with.
 */
@Getter
@AllArgsConstructor
public class GatewayClient {
    private final Long uid;
    private final String issuerCode;
    private final Issuer issuer;
    private final String url;
    private final PrivateKey privateKey;
}
