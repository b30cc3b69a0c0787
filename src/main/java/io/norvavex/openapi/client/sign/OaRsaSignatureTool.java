/*
 * Static helpers that make a new Signature on every call, so no state is shared between calls;
 * checked security errors come out as ContextedRuntimeException.
 */
package io.norvavex.openapi.client.sign;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.apache.commons.lang3.exception.ContextedRuntimeException;

/**
 * Signs bytes with an RSA private key and verifies them with its public key (SHA256withRSA).
 */
public final class OaRsaSignatureTool {

    private static final String ALGORITHM = "SHA256withRSA";

    private OaRsaSignatureTool() {}

    public static byte[] sign(byte[] data, PrivateKey privateKey) {
        try {
            // getInstance fails if no provider offers the algorithm, and initSign fails on an
            // unsuitable key; both throw GeneralSecurityException and are wrapped.
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new ContextedRuntimeException(e);
        }
    }

    public static boolean verify(byte[] data, byte[] sign, PublicKey publicKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(data);
            // Gives false when the signature does not match the data and key; a malformed
            // signature may instead throw SignatureException, which is wrapped.
            return signature.verify(sign);
        } catch (GeneralSecurityException e) {
            throw new ContextedRuntimeException(e);
        }
    }
}
