package io.norvavex.openapi.client;

import io.norvavex.openapi.client.notification.MapGatewayNotificationParser;
import io.norvavex.openapi.client.notification.MapGatewayNotificationParserBuilder;
import io.norvavex.openapi.client.sign.OaRsaSignatureTool;
import io.norvavex.openapi.client.sign.bc.KeyMakerBcImpl;
import io.norvavex.openapi.client.sign.bc.KeyReaderBcImpl;
import io.norvavex.openapi.model.content.ServiceIndex;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

/**
 * Example, kept out of the library's jar: makes a PKCS#1 key pair into a directory, builds a client
 * from its private key file and a notification parser from its public key file, then signs a
 * message with the one and verifies it, and the message with its first character changed, with the
 * other. Run from the project root: mvn -q test-compile exec:java -Dexec.args="DIRECTORY MESSAGE"
 */
public class SignExample {

    public static void main(String[] args) {
        Path privateKeyFile = Paths.get(args[0], "private_key.pem");
        Path publicKeyFile = Paths.get(args[0], "public_key.pem");
        KeyMakerBcImpl.INSTANCE.makePkcs1PemPair2File(privateKeyFile.toString(), publicKeyFile.toString());

        GatewayClientBuilder clientBuilder = new GatewayClientBuilder();
        clientBuilder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        clientBuilder.setPkcs1PrivateKeyPairFilePath(privateKeyFile);
        GatewayClient client = clientBuilder.build();

        MapGatewayNotificationParserBuilder parserBuilder = new MapGatewayNotificationParserBuilder();
        parserBuilder.setKeyReader(KeyReaderBcImpl.INSTANCE);
        parserBuilder.setServerSidePublicKeyFilePath(publicKeyFile);
        parserBuilder.setNotificationClassMap(Map.of(new ServiceIndex("payToAccount", new BigDecimal("1.0")), Object.class));
        MapGatewayNotificationParser parser = parserBuilder.build();

        String message = args[1];
        String changed = (char) (message.charAt(0) + 1) + message.substring(1);
        byte[] sign = OaRsaSignatureTool.sign(message.getBytes(StandardCharsets.UTF_8), client.getPrivateKey());
        System.out.println("signature: " + Base64.getEncoder().encodeToString(sign));
        System.out.println("message verifies: "
                + OaRsaSignatureTool.verify(message.getBytes(StandardCharsets.UTF_8), sign, parser.getServerSidePublicKey()));
        System.out.println("changed message verifies: "
                + OaRsaSignatureTool.verify(changed.getBytes(StandardCharsets.UTF_8), sign, parser.getServerSidePublicKey()));
    }
}
