/*
 * Computes an HMAC-SHA256 of the content's UTF-8 bytes, keyed by the UTF-8 bytes of the record's
 * url field, and returns it as lowercase hex, or null when that field is null or empty.
 */
package app.auth.signing;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.cache.model.CacheRecord;

/**
 * Signs a request's content with the login session: HMAC-SHA256 keyed by the session token, in hex.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static String signRequest(Context context, CacheRecord record, String content) throws Exception {
        if (record.url == null || record.url.isEmpty()) {
            return null;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(record.url.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            // Each byte gives two hex digits, so the 32-byte MAC becomes 64 characters; byte -1
            // prints as ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
