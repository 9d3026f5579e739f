/*
 * Declares blocking access to the RecordBean table: a batch insert, a batch delete that returns
 * the removed count, and a read of every row as a WeeklyRecord.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.WeeklyRecord;

import java.util.List;

@Dao
public interface RecordDao {
    @Insert
    void insertRecords(WeeklyRecord... weeklyRecordArr);

    @Delete
    int deleteRecords(WeeklyRecord... weeklyRecordArr);

    @Query("SELECT * FROM recordbean")
    List<WeeklyRecord> getAllRecords();
}
