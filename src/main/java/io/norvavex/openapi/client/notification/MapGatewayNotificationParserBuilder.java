/*
 * Gathers settings through setters, then build reads the key file as text, turns it into a public
 * key with the KeyReader and packs it with the uid and the class map into the parser.
 */
package io.norvavex.openapi.client.notification;

import io.norvavex.openapi.client.sign.KeyReader;
import io.norvavex.openapi.model.content.ServiceIndex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PublicKey;
import java.util.Map;

import lombok.Setter;
import org.apache.commons.lang3.exception.ContextedRuntimeException;

/**
 * Builds a MapGatewayNotificationParser, reading the server-side public key file through the
 * KeyReader.
 */
@Setter
public class MapGatewayNotificationParserBuilder {
    private Long uid;
    private Path serverSidePublicKeyFilePath;
    private KeyReader keyReader;
    private Map<ServiceIndex, Class> notificationClassMap;

    public MapGatewayNotificationParser build() {
        PublicKey serverSidePublicKey;
        try {
            // keyReader and the file path must both be set first, or this call fails; the file is
            // read as UTF-8, and any read error leaves build as a runtime exception.
            serverSidePublicKey = keyReader.readPublicKey(Files.readString(serverSidePublicKeyFilePath));
        } catch (IOException e) {
            throw new ContextedRuntimeException(e);
        }
        return new MapGatewayNotificationParser(uid, serverSidePublicKey, notificationClassMap);
    }
}
