/*
 * Builds a device id by joining the Android id, app key, channel and extra with '|' and writing
 * the MD5 digest as 32 lower-case hex characters; the single shared instance holds no state.
 */
package app.carrier;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device id the requests carry: a digest of the device's Android id with the app key, channel
 * and extra value.
 */
public final class SignUtils {

    private static final SignUtils INSTANCE = new SignUtils();

    private SignUtils() {
    }

    public static SignUtils getInstance() {
        return INSTANCE;
    }

    public String deviceId(Context context, String appKey, String channel, String extra) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String concatenation turns a null part into "null", so the id still forms.
        String source = androidId + "|" + appKey + "|" + channel + "|" + extra;
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x on a byte prints its unsigned value padded to two digits, e.g. -1 as ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
