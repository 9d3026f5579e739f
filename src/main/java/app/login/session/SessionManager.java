/*
 * Stores the login token in the private preferences file FILE, under the key TOKEN.
 */
package app.login.session;

import android.content.Context;

/**
 * The login session's token, kept in app-private preferences.
 */
public final class SessionManager {
    static final String FILE = "login_session";
    static final String TOKEN = "token";

    private SessionManager() {
    }

    public static void saveToken(Context context, String token) {
        // apply saves asynchronously; each save replaces the earlier token.
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
    }
}
