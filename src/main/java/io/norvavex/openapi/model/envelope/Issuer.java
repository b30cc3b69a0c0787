package io.norvavex.openapi.model.envelope;

import lombok.Builder;
import lombok.Value;

/**
 * Who issues the gateway requests: a type and a code.
 */
@Value
@Builder
public class Issuer {
    String issuerType;
    String issuerCode;
}
