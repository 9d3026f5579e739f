/*
 * Implements FrequentlyDao on a RoomDatabase, mapping StationInfo objects to the FrequentlyBean
 * table. The constructor builds the reusable SQL once: an insertion adapter that binds seven
 * string columns plus the row id, and a shared DELETE statement. Each DAO method wraps its work in
 * a Callable and passes it to CoroutinesRoom.execute, which runs it and resumes the given
 * Continuation with the result. Writes run inside a begin, setTransactionSuccessful, end sequence,
 * so a failure rolls back. The read closes its cursor and releases its query whether or not it
 * succeeds.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.StationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FrequentlyDaoImpl implements FrequentlyDao {
  // The database that every adapter, statement and query in this class runs against. All three
  // fields are set once in the constructor and shared by every call.
  public final RoomDatabase __db;

  // Insert adapter reused by every insertAll call; it compiles the INSERT once and rebinds it for
  // each entity.
  public final EntityInsertionAdapter<StationInfo> __insertionAdapterOfStationInfo;

  // Single DELETE statement shared across deleteById calls; each use must pair acquire with
  // release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FrequentlyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationInfo = new EntityInsertionAdapter<StationInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes used in bind below. nullif(?, 0) turns a row id
        // of 0 into NULL, so SQLite assigns a fresh _id: rowId 0 gets the next free key, while
        // rowId 7 is stored as 7. OR ABORT makes a clashing _id throw rather than replace the
        // existing row.
        return "INSERT OR ABORT INTO `FrequentlyBean` (`company`,`address`,`payTypeDesc`,`maxOutPower`,`electricizePrice`,`id`,`parks`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationInfo value) {
        // Each nullable getter is checked, so a missing value is stored as SQL NULL.
        if (value.getCompany() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompany());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getPayTypeDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayTypeDesc());
        }
        if (value.getMaxOutPower() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxOutPower());
        }
        if (value.getElectricizePrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getElectricizePrice());
        }
        // The stationCode value is stored in the column named id, which is the column deleteById
        // matches against.
        if (value.getStationCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStationCode());
        }
        if (value.getParks() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParks());
        }
        // The row id is bound without a null check; a value of 0 is the case that nullif in the
        // query turns into NULL.
        stmt.bindLong(8, value.rowId);
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<StationInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FrequentlyBean` SET `company` = ?,`address` = ?,`payTypeDesc` = ?,`maxOutPower` = ?,`electricizePrice` = ?,`id` = ?,`parks` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationInfo value) {
        if (value.getCompany() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompany());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getPayTypeDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayTypeDesc());
        }
        if (value.getMaxOutPower() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxOutPower());
        }
        if (value.getElectricizePrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getElectricizePrice());
        }
        if (value.getStationCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStationCode());
        }
        if (value.getParks() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParks());
        }
        // Index 8 sets _id and index 9 selects the row by its current _id, both from the same
        // rowId, so the key itself is left unchanged.
        stmt.bindLong(8, value.rowId);
        stmt.bindLong(9, value.rowId);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query text is constant; its single placeholder is bound on each deleteById call.
        final String _query = "DELETE FROM frequentlyBean WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final StationInfo[] freqBean, final Continuation<? super Unit> arg1) {
    // The true flag marks this work as transactional for CoroutinesRoom. The Callable's return
    // value becomes the suspend result, which is Unit on success.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array is inserted in one transaction. If any row aborts, for example on a
        // duplicate _id, the exception skips setTransactionSuccessful and endTransaction rolls
        // back the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStationInfo.insert(freqBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement. The release in the finally block below
        // returns it for the next call, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because id = NULL is never true in SQL, such a call deletes
        // nothing and yields 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows had a matching id, which is 0 when none did.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getFrequentlyBeans(final Continuation<? super List<StationInfo>> arg0) {
    final String _sql = "SELECT * FROM frequentlyBean";
    // The 0 argument states that the SQL has no bind parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StationInfo>>() {
      @Override
      public List<StationInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop, and getColumnIndexOrThrow fails
          // fast if an expected column is missing. Note that the id column feeds the stationCode
          // value.
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPayTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "payTypeDesc");
          final int _cursorIndexOfMaxOutPower = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOutPower");
          final int _cursorIndexOfElectricizePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "electricizePrice");
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParks = CursorUtil.getColumnIndexOrThrow(_cursor, "parks");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<StationInfo> _result = new ArrayList<StationInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StationInfo _item;
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPayTypeDesc;
            if (_cursor.isNull(_cursorIndexOfPayTypeDesc)) {
              _tmpPayTypeDesc = null;
            } else {
              _tmpPayTypeDesc = _cursor.getString(_cursorIndexOfPayTypeDesc);
            }
            final String _tmpMaxOutPower;
            if (_cursor.isNull(_cursorIndexOfMaxOutPower)) {
              _tmpMaxOutPower = null;
            } else {
              _tmpMaxOutPower = _cursor.getString(_cursorIndexOfMaxOutPower);
            }
            final String _tmpElectricizePrice;
            if (_cursor.isNull(_cursorIndexOfElectricizePrice)) {
              _tmpElectricizePrice = null;
            } else {
              _tmpElectricizePrice = _cursor.getString(_cursorIndexOfElectricizePrice);
            }
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            final String _tmpParks;
            if (_cursor.isNull(_cursorIndexOfParks)) {
              _tmpParks = null;
            } else {
              _tmpParks = _cursor.getString(_cursorIndexOfParks);
            }
            // The constructor takes the seven strings in column order. _id is not a constructor
            // argument, so it is assigned afterwards.
            _item = new StationInfo(_tmpCompany,_tmpAddress,_tmpPayTypeDesc,_tmpMaxOutPower,_tmpElectricizePrice,_tmpStationCode,_tmpParks);
            _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen in finally, so both run even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // The bound columns are all strings or the row id, so no type converters are needed and the list
  // is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
