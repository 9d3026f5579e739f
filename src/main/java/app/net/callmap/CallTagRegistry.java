package app.net.callmap;

import okhttp3.Call;

/**
 * The tag a call is known by in the timings: the String tag of its request, else its URL.
 */
public final class CallTagRegistry {

    private CallTagRegistry() {
    }

    public static String getCallTag(Call call) {
        String tag = call.request().tag(String.class);
        return tag != null ? tag : call.request().url().toString();
    }
}
