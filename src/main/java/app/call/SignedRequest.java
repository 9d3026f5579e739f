/*
 * Adds a helper that builds an encrypted, URL-safe token from a timestamp and random text.
 */
package app.call;

import app.bootstrap.StringDecryptor;
import app.carrier.CryptoUtils;
import app.carrier.TextCodec;
import app.util.random.RandomStringGenerator;

import kotlin.jvm.internal.Intrinsics;
import java.net.URLEncoder;

public abstract class SignedRequest<T> extends ApiRequest<T> {

    // Encrypts "timestamp|random" with the key, encodes it and URL-encodes the result; empty on failure.
    public final String signAndEncode(double timestamp) {
        // The double is turned into text by Java's string conversion, so 1.5 becomes "1.5|"
        // followed by eight random characters, and large values such as 1.7E12 appear in exponent
        // form.
        String encrypted = CryptoUtils.encodeBase64(CryptoUtils.desEncrypt(timestamp + "|" + RandomStringGenerator.INSTANCE.randomString(8), TextCodec.emptyString()));

        String result = "";

        // Only the URL encoding is guarded; an exception from encryption or Base64 reaches the
        // caller instead of yielding an empty string.
        try {
            result = URLEncoder.encode(encrypted, StringDecryptor.decrypt(""));
            Intrinsics.checkNotNullExpressionValue(result, StringDecryptor.decrypt(""));

        } catch (Exception unused) {
            result = "";
        }

        return result;
    }
}
