/*
 * Sets up a Room database with one table, RecordBean, holding an auto-increment _id and two
 * nullable text columns, company and week. createOpenHelper wraps a schema-version-1 delegate in a
 * RoomOpenHelper, which creates, drops, opens and validates the schema, and then builds the SQLite
 * helper through the configuration's factory. onOpen stores the open database and starts
 * invalidation tracking before any user callback runs. The DAO is built lazily, once per database
 * object. clearAllTables empties the table, then checkpoints and vacuums the file.
 */
package com.pribetix.garlafen;

import app.data.dao.RecordDao;
import app.data.dao.RecordDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class RecordDatabase_Impl extends RecordDatabase {
  /**
   * Volatile, so the unlocked first read in getRecordDao sees an instance that another thread
   * published under the lock.
   */
  public volatile RecordDao recordDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the Delegate is 1. The first string after the delegate is the same
    // identity hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated call harmless. AUTOINCREMENT stops SQLite from reusing
        // _id values of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` TEXT, `week` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row and overwrites any stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1671d07119e5edddb67176e7bf3c3e1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only RecordBean is dropped; room_master_table stays. Callbacks learn of the destructive
        // migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `RecordBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before user callbacks run, so those
        // callbacks already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecordBean = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, type, not-null and primary-key position. _id is non-null
        // and is key column 1. The other two columns are nullable and outside the key.
        _columnsRecordBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordBean.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordBean.put("week", new TableInfo.Column("week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordBean = new TableInfo("RecordBean", _columnsRecordBean, _foreignKeysRecordBean, _indicesRecordBean);
        // Reads the table as it exists on disk. Any difference in columns, foreign keys or indices
        // fails validation, and the message shows both the expected and the found forms.
        final TableInfo _existingRecordBean = TableInfo.read(_db, "RecordBean");
        if (! _infoRecordBean.equals(_existingRecordBean)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordBean(com.pribetix.garlafen.bean.RecordBean).\n"
                  + " Expected:\n" + _infoRecordBean + "\n"
                  + " Found:\n" + _existingRecordBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1671d07119e5edddb67176e7bf3c3e1", "b3b59f4dca2a0dc89ef54e5eb8ffc94e");
    // The file name comes from the configuration, and the helper is made by the configuration's
    // factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction; it is committed only if setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if the delete throws. SQLite rejects VACUUM inside a
      // transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks RecordBean only, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordBean");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public RecordDao getRecordDao() {
    // Double-checked locking: a fast path once the DAO exists, and a second check under the lock
    // so two threads never both construct one.
    if (recordDaoInstance != null) {
      return recordDaoInstance;
    } else {
      synchronized(this) {
        if(recordDaoInstance == null) {
          recordDaoInstance = new RecordDaoImpl(this);
        }
        return recordDaoInstance;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the converters it reports needing.
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
