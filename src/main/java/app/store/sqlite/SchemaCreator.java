/*
 * Creates one table from a single stored statement; AppDatabaseHelper.onCreate calls createTables
 * inside its creation transaction, after DatabaseMigrator.createSchema and before
 * ValueProvider.TableInit.createTable.
 */
package app.store.sqlite;

import app.bootstrap.StringDecryptor;

import android.database.sqlite.SQLiteDatabase;

public class SchemaCreator {
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }
    
    /**
     * If the statement fails, execSQL throws before onCreate reaches setTransactionSuccessful, so
     * the creation transaction is not committed.
     */
    public static void createTables(SQLiteDatabase database) {
        database.execSQL(StringDecryptor.decrypt(""));
    }
}
