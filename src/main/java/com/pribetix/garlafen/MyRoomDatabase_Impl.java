/*
 * Concrete Room database that creates, checks and clears the FrequentlyBean table and hands out
 * one lazily made DAO. Room calls createOpenHelper when the database is built. The delegate inside
 * it writes the schema on first open and compares the stored table against the expected columns.
 * It also runs the builder's callbacks on create, open and destructive migration. The static
 * helpers at the end let that anonymous delegate reach the callback list and database handle kept
 * by RoomDatabase.
 */
package com.pribetix.garlafen;

import app.data.dao.FrequentlyDao;
import app.data.dao.FrequentlyDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built DAO.
     */
    public volatile FrequentlyDao frequentDao;

    @Override
    public FrequentlyDao getFrequentDao() {
        // Fast path without locking once the DAO exists. The re-check under the lock below makes
        // concurrent first calls share a single FrequentlyDaoImpl.
        if (this.frequentDao != null) {
            return this.frequentDao;
        } else {
            synchronized (this) {
                if (this.frequentDao == null) {
                    this.frequentDao = new FrequentlyDaoImpl(this);
                }

                return this.frequentDao;
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only FrequentlyBean for
        // changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "FrequentlyBean");
    }

    @Override
    public void clearAllTables() {
        // Room's guard against running this on the main thread, applied before any row is deleted.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `FrequentlyBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete is committed or rolled back, a full WAL checkpoint moves the log
            // into the main file and VACUUM then compacts it. VACUUM is skipped while an outer
            // transaction is still open, because SQLite cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }

        }

    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap<>();
        // Keyed by DAO class, so Room can match each DAO with the type converters it needs.
        converters.put(FrequentlyDao.class, FrequentlyDaoImpl.getRequiredConverters());
        return converters;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 5 in the delegate matches the @Database version. The first string passed after
        // the delegate is the identity hash that createAllTables stores and that Room compares on
        // open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FrequentlyBean` (`company` TEXT NOT NULL, `address` TEXT NOT NULL, `payTypeDesc` TEXT NOT NULL, `maxOutPower` TEXT NOT NULL, `electricizePrice` TEXT NOT NULL, `id` TEXT NOT NULL, `parks` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row id keeps exactly one stored hash, even if this
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9788b49f20a828ee6f45f41801aed55b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `FrequentlyBean`");
                // The count and the items both come from mCallbacks, so each registered callback
                // gets onDestructiveMigration once, after the table is dropped. A null list means
                // no callbacks were registered.
                if (MyRoomDatabase_Impl.getCallbacks(MyRoomDatabase_Impl.this) != null) {
                    int size = MyRoomDatabase_Impl.getDestructiveCallbacks(MyRoomDatabase_Impl.this).size();

                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyRoomDatabase_Impl.getDropCallbacks(MyRoomDatabase_Impl.this).get(i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MyRoomDatabase_Impl.getCreateCallbacks(MyRoomDatabase_Impl.this) != null) {
                    int size = MyRoomDatabase_Impl.getCreateCallbacksCount(MyRoomDatabase_Impl.this).size();

                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyRoomDatabase_Impl.getCreateCallbacksItems(MyRoomDatabase_Impl.this).get(i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker is set up before the builder's
                // onOpen callbacks run, so those callbacks find both ready.
                MyRoomDatabase_Impl.setDatabase(MyRoomDatabase_Impl.this, _db);
                MyRoomDatabase_Impl.initInvalidationTracker(MyRoomDatabase_Impl.this, _db);
                if (MyRoomDatabase_Impl.getOpenCallbacks(MyRoomDatabase_Impl.this) != null) {
                    int size = MyRoomDatabase_Impl.getOpenCallbacksItems(MyRoomDatabase_Impl.this).size();

                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyRoomDatabase_Impl.getOpenCallbacksLoop(MyRoomDatabase_Impl.this).get(i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQLite type, not-null, primary-key position (0 means
                // not in the key), default value and origin. Only _id has position 1, which makes
                // it the sole key column.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                columns.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, 1));
                columns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                columns.put("payTypeDesc", new TableInfo.Column("payTypeDesc", "TEXT", true, 0, null, 1));
                columns.put("maxOutPower", new TableInfo.Column("maxOutPower", "TEXT", true, 0, null, 1));
                columns.put("electricizePrice", new TableInfo.Column("electricizePrice", "TEXT", true, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                columns.put("parks", new TableInfo.Column("parks", "TEXT", true, 0, null, 1));
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("FrequentlyBean", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(_db, "FrequentlyBean");
                // For example, if the stored table lacked the parks column, the two TableInfo
                // objects differ, and the failure message prints both for comparison. A true
                // result lets the open go on.
                if (!expected.equals(existing)) {
                    String message = "FrequentlyBean(com.pribetix.garlafen.bean.FrequentlyBean).\n Expected:\n" + expected + "\n Found:\n" + existing;
                    return new RoomOpenHelper.ValidationResult(false, message);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "9788b49f20a828ee6f45f41801aed55b", "c11ad47dea2c7d5a4d807f3488f893af");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // The helper is built from the configured name and factory, with the Room callback above
        // receiving create, open and migration events.
        SupportSQLiteOpenHelper.Configuration configuration = builder.name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Returns the builder's callback list, which the delegate checks for null before looping.
     */
    public static List getDestructiveCallbacks(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(MyRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCreateCallbacks(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDropCallbacks(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacksItems(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Assignment expression: stores the open handle in RoomDatabase's mDatabase and returns it.
     */
    public static SupportSQLiteDatabase setDatabase(MyRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        return impl.mDatabase = database;
    }

    public static List getCallbacks(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbacksLoop(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacksCount(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbacks(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbacksItems(MyRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }
}
