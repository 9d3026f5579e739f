/*
 * Lazily builds a single Room database file named record, holding WeeklyRecord rows, and returns
 * it from getDatabase.
 */
package com.pribetix.garlafen;

import app.data.dao.RecordDao;
import app.db.entity.WeeklyRecord;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = WeeklyRecord.class, version = 1)
public abstract class RecordDatabase extends RoomDatabase {
    public static volatile RecordDatabase instance;
    public static String databaseName = "record";

    public abstract RecordDao getRecordDao();

    public static RecordDatabase getDatabase(Context context){
        // Double-checked locking on the class keeps concurrent first calls from building two
        // databases. Queries on the result are allowed on the main thread.
        if(instance == null){
            synchronized (RecordDatabase.class){
                if(instance == null){
                    instance = Room.databaseBuilder(context, RecordDatabase.class,databaseName)
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
