package app.cache.model;

import android.content.Context;

import app.cache.store2.CacheRecordStore;

/**
 * A login record the login SDK keeps: the account's user id (tag), its name (title) and its session
 * token (url), and the login type that made it.
 */
public class CacheRecord {
    public String tag;
    public String title;
    public String url;
    public int type;

    public CacheRecord(String tag, String title, String url, int type) {
        this.tag = tag;
        this.title = title == null ? "" : title;
        this.url = url;
        this.type = type;
    }

    /** Stores the record as the latest login; {@code replace} drops the ones before it. */
    public void insert(Context context, boolean replace) {
        CacheRecordStore.save(context, this, replace);
    }
}
