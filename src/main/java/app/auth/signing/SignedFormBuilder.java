package app.auth.signing;

import android.content.Context;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.TreeSet;

/**
 * Form encoding of request values.
 */
public final class SignedFormBuilder {

    private SignedFormBuilder() {
    }

    /** Whether the login SDK has a login step of this type (LoginStepRunner.LoginStepFactory). */
    public static boolean hasErrorCode(int loginType) {
        switch (loginType) {
            case 3: case 7: case 8: case 9: case 11: case 12: case 14: case 15:
                return true;
            default:
                return false;
        }
    }

    /** The bundle's entries as a query string (key=value joined by &amp;, keys sorted, both URL-encoded). */
    public static String buildQueryString(Context context, Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        for (String key : new TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                builder.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.toString();
    }
}
