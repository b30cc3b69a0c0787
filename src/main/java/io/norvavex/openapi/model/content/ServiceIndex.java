package io.norvavex.openapi.model.content;

import java.math.BigDecimal;

import lombok.Value;

/**
 * A service name and its version; equal by value, so it can key a map.
 */
@Value
public class ServiceIndex {
    String serviceName;
    BigDecimal version;
}
