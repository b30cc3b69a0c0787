/*
 * Tests that the notification parser builder reads the server-side public key from a PEM file path
 * and keeps the service-to-class map it is given, checked through the built parser's getters. A
 * second test expects build to throw ContextedRuntimeException when the key path points to
 * no_such_key.pem.
 */
package io.norvavex.openapi.client;

import io.norvavex.openapi.client.notification.MapGatewayNotificationParser;
import io.norvavex.openapi.client.notification.MapGatewayNotificationParserBuilder;
import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;
import io.norvavex.openapi.model.content.ServiceIndex;

import java.io.FileReader;
import java.math.BigDecimal;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.exception.ContextedRuntimeException;
import org.testng.Assert;
import org.testng.annotations.Test;

public class MapGatewayNotificationParserBuilderTest {

    @Test
    public void testBuild() throws Exception {
        MapGatewayNotificationParserBuilder builder = new MapGatewayNotificationParserBuilder();
        builder.setUid(1L);
        builder.setServerSidePublicKeyFilePath(Paths.get("src/test/resources/pkcs1_public_key_file_bc.pem"));
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);

        Map<ServiceIndex, Class> map= new HashMap<>();
        ServiceIndex si = new ServiceIndex("payToAccount", new BigDecimal("1.0"));
        // Object.class is enough because the test checks only that the map reaches the parser, not
        // how notifications are parsed.
        map.put(si, Object.class);
        builder.setNotificationClassMap(map);

        // The parser holds the public key read from that file and the map given.
        MapGatewayNotificationParser parser = builder.build();
        Assert.assertEquals(parser.getServerSidePublicKey(),
                KeyReaderBcImpl.INSTANCE.readPublicKey(new FileReader("src/test/resources/pkcs1_public_key_file_bc.pem")));
        // Map equality compares entries, so this passes whether the parser keeps the same map
        // instance or an equal copy.
        Assert.assertEquals(parser.getNotificationClassMap(), map);
    }

    @Test
    public void missingKeyFileThrows() {
        MapGatewayNotificationParserBuilder builder = new MapGatewayNotificationParserBuilder();
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        builder.setServerSidePublicKeyFilePath(Paths.get("src/test/resources/no_such_key.pem"));
        // As in the other builder test, only the key reader and path are set before build.
        Assert.assertThrows(ContextedRuntimeException.class, builder::build);
    }
}
