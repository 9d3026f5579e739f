/*
 * Keeps the latest login record as Gson JSON under one key of an app-private preferences file and,
 * when none is stored, starts a login of type 11 whose outcome goes to a caller's Callback2.
 * loadLatest decodes the stored JSON and save writes it, clearing the file first when asked.
 * fetchIfMissing uses loadLatest to decide whether to log in at all.
 */
package app.cache.store2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.cache.model.CacheRecord;
import app.login.flow.LoginListener;
import app.login.flow.LoginStepRunner;
import app.login.request.Callback2;

/**
 * The login records, kept in app-private preferences so a session outlasts a restart.
 */
public final class CacheRecordStore {
    static final String FILE = "login_records";
    static final String LATEST = "latest";

    private CacheRecordStore() {
    }

    /**
     * Goes through the application context, so any Context passed in reaches the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The latest login record, or null when there has been no login. */
    public static CacheRecord loadLatest(Context context) {
        String json = prefs(context).getString(LATEST, null);
        return json == null ? null : new Gson().fromJson(json, CacheRecord.class);
    }

    public static void save(Context context, CacheRecord record, boolean replace) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (replace) {
            // clear() and the put share one editor, so after apply the file holds only the new
            // record; without replace, other keys stay.
            editor.clear();
        }
        editor.putString(LATEST, new Gson().toJson(record)).apply();
    }

    /** Logs in with the session's token (type 11) when there is no record yet; the result goes to the callback. */
    public static void fetchIfMissing(Context context, Callback2<CacheRecord> callback) {
        // When a record already exists, the callback gets no call at all.
        if (loadLatest(context) != null) {
            return;
        }
        // An exception thrown while creating or starting the login reaches the callback as
        // onFailure with code -1 and the exception's message, which may be null.
        try {
            LoginStepRunner.LoginStepFactory.create(context, 11).login(new LoginListener() {
                @Override
                public void onPreLogin(int type) {
                    if (callback != null) callback.onStart();
                }

                @Override
                public void onLoginSuccess(CacheRecord entity) {
                    if (callback != null) callback.onSuccess(entity);
                }

                @Override
                public void onLoginFailed(int code, String msg) {
                    if (callback != null) callback.onFailure(code, msg);
                }

                @Override
                public void onPrePrepare(int step) {
                }

                @Override
                public void onPrepareFinish() {
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onFailure(-1, e.getMessage());
        }
    }
}
