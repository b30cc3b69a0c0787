package io.norvavex.openapi.client;

import io.norvavex.openapi.client.notification.MapGatewayNotificationParserBuilder;
import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;
import io.norvavex.openapi.model.content.ServiceIndex;

import java.math.BigDecimal;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.testng.annotations.Test;

public class MapGatewayNotificationParserBuilderTest {

    @Test
    public void testBuild() throws Exception {
        MapGatewayNotificationParserBuilder builder = new MapGatewayNotificationParserBuilder();
        builder.setUid(1L);
        // The server-side public key comes from a PKCS#1 PEM file, read by the Bc key reader.
        builder.setServerSidePublicKeyFilePath(Paths.get("src/test/resources/pkcs1_public_key_file_bc.pem"));
        builder.setKeyReader(KeyReaderBcImpl.INSTANCE);

        Map<ServiceIndex, Class> map= new HashMap<>();
        // A single entry mapping this service index to Object.class is enough for build.
        ServiceIndex si = new ServiceIndex("payToAccount", new BigDecimal("1.0"));
        map.put(si, Object.class);
        builder.setNotificationClassMap(map);

        // There is no assertion, so the test passes whenever build throws nothing.
        builder.build();
    }
}
