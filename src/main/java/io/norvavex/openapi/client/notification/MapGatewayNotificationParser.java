package io.norvavex.openapi.client.notification;

import io.norvavex.openapi.model.content.ServiceIndex;

import java.security.PublicKey;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Holds what gateway notifications are checked and parsed with: the server-side public key and the
 * notification class of each service.
 */
@Getter
@AllArgsConstructor
public class MapGatewayNotificationParser {
    private final Long uid;
    private final PublicKey serverSidePublicKey;
    private final Map<ServiceIndex, Class> notificationClassMap;
}
