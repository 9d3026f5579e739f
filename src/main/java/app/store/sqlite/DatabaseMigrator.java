/*
 * Holds the column names of one table and the statements that create it, drop old tables and carry
 * rows over from a legacy database file. AppDatabaseHelper calls createSchema inside its creation
 * transaction and migrateData right after that transaction ends; dropLegacyTables runs on upgrades
 * from below version 4. migrateData reads the legacy rows read-only, rewrites them into the
 * current database with replace-on-conflict, then deletes the database files whose names start
 * with the legacy name.
 */
package app.store.sqlite;

import app.bootstrap.StringDecryptor;

import analytics.report.StorageVolumes;
import app.carrier.NibbleDecoder;
import app.enums.FileUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;

public class DatabaseMigrator {
    /**
     * The same table name is used to query the legacy file and to insert into the current
     * database, so both tables must share it.
     */
    public static final String TABLE_NAME = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * migrateData copies each of these columns by name, so each must exist in the legacy table;
     * getColumnIndex returns -1 for a missing one.
     */
    public static final String rowIdColumn = StringDecryptor.decrypt("");
    public static final String keyColumn = StringDecryptor.decrypt("");
    public static final String valueColumn = StringDecryptor.decrypt("");
    public static final String nameColumn = StringDecryptor.decrypt("");
    public static final String dataColumn = StringDecryptor.decrypt("");
    public static final String pathColumn = StringDecryptor.decrypt("");
    public static final String flagsColumn = StringDecryptor.decrypt("");
    public static final String packageColumn = StringDecryptor.decrypt("");
    public static final String versionColumn = StringDecryptor.decrypt("");
    public static final String sourceColumn = StringDecryptor.decrypt("");
    public static final String extraColumn = StringDecryptor.decrypt("");
    public static final String titleColumn = StringDecryptor.decrypt("");
    public static final String timeColumn = StringDecryptor.decrypt("");
    public static final String uriColumn = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    public static void createSchema(SQLiteDatabase database) {
        database.execSQL(StringDecryptor.decrypt(""));
    }

    // Copies the rows of the legacy database file into the given database, then deletes the legacy files.
    public static void migrateData(Context context, SQLiteDatabase database) {
        if (context != null && database != null && database.isOpen()) {
            // Returns early when the decoded legacy name equals the decrypted reference name, so
            // no file lookup is tried.
            String legacyName = NibbleDecoder.decodeToString(new byte[]{});
            if (TextUtils.equals(StringDecryptor.decrypt(""), legacyName)) {
                return;
            }
            Cursor cursor = null;
            String legacyPath = null;
            try {
                // If getDatabasePath throws, legacyPath stays null and the emptiness check below
                // returns.
                File databasePath = context.getDatabasePath(legacyName);
                if (databasePath == null || !databasePath.exists()) {
                    return;
                }
                legacyPath = databasePath.getAbsolutePath();
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(legacyPath)) {
                return;
            }
            try {
                // Opened read-only, so the copy does not write to the legacy file before it is
                // deleted.
                SQLiteDatabase legacyDatabase = SQLiteDatabase.openDatabase(legacyPath, null, SQLiteDatabase.OPEN_READONLY, null);
                cursor = legacyDatabase.query(TABLE_NAME, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContentValues values = new ContentValues();
                        values.put(keyColumn, cursor.getString(cursor.getColumnIndex(keyColumn)));
                        values.put(valueColumn, cursor.getString(cursor.getColumnIndex(valueColumn)));
                        // Integer and long columns are read with typed getters so the new rows
                        // keep numeric values; the other columns are copied as text.
                        values.put(rowIdColumn, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(rowIdColumn))));
                        values.put(nameColumn, cursor.getString(cursor.getColumnIndex(nameColumn)));
                        values.put(dataColumn, cursor.getString(cursor.getColumnIndex(dataColumn)));
                        values.put(pathColumn, cursor.getString(cursor.getColumnIndex(pathColumn)));
                        values.put(sourceColumn, cursor.getString(cursor.getColumnIndex(sourceColumn)));
                        values.put(flagsColumn, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(flagsColumn))));
                        values.put(versionColumn, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(versionColumn))));
                        values.put(packageColumn, cursor.getString(cursor.getColumnIndex(packageColumn)));
                        values.put(titleColumn, cursor.getString(cursor.getColumnIndex(titleColumn)));
                        values.put(timeColumn, Long.valueOf(cursor.getLong(cursor.getColumnIndex(timeColumn))));
                        values.put(uriColumn, cursor.getString(cursor.getColumnIndex(uriColumn)));
                        values.put(extraColumn, cursor.getString(cursor.getColumnIndex(extraColumn)));
                        // With CONFLICT_REPLACE, a row that clashes on a unique constraint
                        // replaces the existing row instead of aborting the insert.
                        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    } while (cursor.moveToNext());
                }
                if (legacyDatabase != null && legacyDatabase.isOpen()) {
                    legacyDatabase.close();
                }
                // Deletion matches by prefix, so companion files whose names extend the legacy
                // name, such as journal files, are removed too.
                for (String name : context.databaseList()) {
                    if (name.startsWith(legacyName)) {
                        FileUtils.deleteRecursively(context.getDatabasePath(name));
                    }
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed whether the copy finished or failed.
                StorageVolumes.closeQuietly(cursor);
            }
        }
    }

    /**
     * Runs its drop statement only when the handle is non-null and open; otherwise it does
     * nothing.
     */
    public static void dropLegacyTables(SQLiteDatabase database) {
        if (database != null) {
            if (database.isOpen()) {
                database.execSQL(StringDecryptor.decrypt(""));
            }
        }
    }
}
