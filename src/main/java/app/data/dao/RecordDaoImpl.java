/*
 * Implements RecordDao with plain blocking calls on a RoomDatabase, mapping WeeklyRecord to the
 * RecordBean table's _id, company and week columns. The constructor prepares an insert adapter and
 * a delete-by-_id adapter. The two write methods run these adapters inside one transaction per
 * call, and the read maps the cursor row by row. Each method first calls
 * assertNotSuspendingTransaction, which guards against use from inside a coroutine-based Room
 * transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.WeeklyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WeeklyRecord> __insertionAdapterOfWeeklyRecord;

  public final EntityDeletionOrUpdateAdapter<WeeklyRecord> __deletionAdapterOfWeeklyRecord;

  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeeklyRecord = new EntityInsertionAdapter<WeeklyRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) maps a rowId of 0 to NULL so SQLite picks the key, while a nonzero rowId is
        // written as given. OR ABORT throws if that rowId clashes with an existing row.
        return "INSERT OR ABORT INTO `RecordBean` (`_id`,`company`,`week`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyRecord value) {
        stmt.bindLong(1, value.rowId);
        if (value.company == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.company);
        }
        if (value.week == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.week);
        }
      }
    };
    this.__deletionAdapterOfWeeklyRecord = new EntityDeletionOrUpdateAdapter<WeeklyRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on _id, so company and week play no part. An object whose rowId is
        // 0, or is not in the table, deletes nothing.
        return "DELETE FROM `RecordBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyRecord value) {
        stmt.bindLong(1, value.rowId);
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<WeeklyRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecordBean` SET `_id` = ?,`company` = ?,`week` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyRecord value) {
        stmt.bindLong(1, value.rowId);
        if (value.company == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.company);
        }
        if (value.week == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.week);
        }
        // Index 4 repeats rowId as the WHERE key, so this statement rewrites company and week for
        // an existing row without changing its key.
        stmt.bindLong(4, value.rowId);
      }
    };
  }

  @Override
  public void insertRecords(WeeklyRecord... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records go in one transaction, so a row that aborts rolls back the whole batch. An
      // empty argument inserts nothing.
      __insertionAdapterOfWeeklyRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecords(WeeklyRecord... records) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the affected-row count for each record. For example, passing three
      // records of which two exist in the table returns 2.
      _total +=__deletionAdapterOfWeeklyRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WeeklyRecord> getAllRecords() {
    final String _sql = "SELECT * FROM recordbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread, with no cancellation signal and outside any
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      // The list is presized to the row count; an empty table gives an empty list.
      final List<WeeklyRecord> _result = new ArrayList<WeeklyRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyRecord _item;
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpWeek;
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
        }
        // _id is set after construction because the constructor takes only company and week.
        _item = new WeeklyRecord(_tmpCompany,_tmpWeek);
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // finally ensures the cursor closes and the query is released even if reading a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to a String or the long row id, so no converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
