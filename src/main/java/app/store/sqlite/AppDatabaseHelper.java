/*
 * SQLite open helper at schema version 5 that builds the local database and brings older copies
 * forward. On first creation it runs the DatabaseMigrator, SchemaCreator and
 * ValueProvider.TableInit table statements in one transaction, then copies legacy rows outside it.
 */
package app.store.sqlite;

import app.bootstrap.StringDecryptor;

import app.cache.store2.CacheRecordStore;
import app.login.request.Callback2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    public Context appContext;

    public AppDatabaseHelper(Context context) {
        super(context, StringDecryptor.decrypt(""), null, 5);
        this.appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.beginTransaction();
        DatabaseMigrator.createSchema(database);
        SchemaCreator.createTables(database);
        ValueProvider.TableInit.createTable(database);
        database.setTransactionSuccessful();
        database.endTransaction();
        DatabaseMigrator.migrateData(this.appContext, database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The checks are cumulative, so a database at version 2 gets the value table created and
        // then the legacy tables dropped.
        if (oldVersion < 3) {
            ValueProvider.TableInit.createTable(database);
        }
        
        if (oldVersion < 4) {
            DatabaseMigrator.dropLegacyTables(database);
            
            CacheRecordStore.fetchIfMissing(this.appContext.getApplicationContext(), (Callback2) null);
        }
    }
}
