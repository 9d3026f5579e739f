/*
 * Declares coroutine-style access to the frequentlyBean table. It can read every row as a
 * StationInfo, insert a batch, or delete rows by the id column. Each method suspends and completes
 * through its Continuation.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.StationInfo;

import java.util.List;

@Dao
public interface FrequentlyDao {
    @Query("SELECT * FROM frequentlyBean")
    Object getFrequentlyBeans(Continuation<? super List<StationInfo>> continuation);

    @Insert
    Object insertAll(StationInfo[] stationBeanArr, Continuation<? super Unit> continuation);

    @Query("DELETE FROM frequentlyBean WHERE id = :id")
    Object deleteById(String id, Continuation<? super Integer> continuation);
}
