/*
 * Reads and writes key-value text through a content provider whose item URI comes from DbProvider,
 * and creates the table that backs it. putString stores under the fixed KEY; putValue accepts only
 * values whose class simple name is one of six names, turns them into text with String.valueOf and
 * inserts the key and text as one row. getString queries by key and returns the text column of the
 * first match, or null. AppDatabaseHelper runs TableInit.createTable on creation and on upgrades
 * from below version 3.
 */
package app.store.sqlite;

import app.bootstrap.StringDecryptor;

import analytics.report.StorageVolumes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.n.account.core.data.DbProvider;

public class ValueProvider {
    public static final String KEY = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static void putString(Context context, String value) {
        // The boolean result of putValue is dropped, so a rejected write is not reported to the
        // caller.
        putValue(context, KEY, value);
    }

    public static String getString(Context context, String key) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = DbProvider.getItemUri(context);
        String[] selectionArgs = {key};
        // The selection has one placeholder, which is bound to key.
        Cursor cursor = contentResolver.query(uri, null, StringDecryptor.decrypt(""), selectionArgs, null);
        String result = null;
        // query can return null, and in that case the method returns null without reading
        // anything.
        if (cursor != null) {
            try {
                // Only the first row is read, so for duplicate keys the value is whichever row the
                // provider lists first.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                }
            } catch (Exception e) {
            } finally {
                StorageVolumes.closeQuietly(cursor);
            }
        }
        return result;
    }

    // Stores the value as text under the key, but only for the accepted value class names.
    public static <T> boolean putValue(Context context, String key, T value) {
        ContentValues values = new ContentValues(2);
        values.put(StringDecryptor.decrypt(""), key);
        
        // A null value throws NullPointerException here, before the try block, so it is not turned
        // into false.
        String str = value.getClass().getSimpleName();
        boolean result = true;
        int i = -1;
        // The hash code narrows the choice and equals confirms it, so a name whose hash collides
        // but whose text differs keeps i at -1 and returns false.
        switch (str.hashCode()) {
            case -1808118735:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 0;
                }
                break;
            case -672261858:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 1;
                }
                break;
            case 2374300:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 4;
                }
                break;
            case 67973692:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 3;
                }
                break;
            case 1729365000:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 2;
                }
                break;
            case 2052876273:
                if (str.equals(StringDecryptor.decrypt(""))) {
                    i = 5;
                }
                break;
        }
        
        // All six matches take the same path; i only separates a matched name from an unmatched
        // one (-1).
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                String valueColumn = StringDecryptor.decrypt("");
                try {
                    String valueText = String.valueOf(value);
                    values.put(valueColumn, valueText);
                    // A null result from insert means the provider did not store the row; that
                    // case and any exception both return false.
                    if (context.getContentResolver().insert(DbProvider.getItemUri(context), values) == null) {
                        return false;
                    }
                    return result;
                } catch (Exception e) {
                    return false;
                }
            default:
                return false;
        }
    }

    public static class TableInit {
        static {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        public static void createTable(SQLiteDatabase database) {
            database.execSQL(StringDecryptor.decrypt(""));
        }
    }
}
