/*
 * Keeps one process-wide Room database for the frequent data, built lazily by the Companion's
 * getDatabase and held in the static instance field. The static accessors and the Companion's
 * forwarding methods all read and write that same field.
 */
package com.pribetix.garlafen;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.FrequentlyDao;
import app.db.entity.StationInfo;

@Database(entities = {StationInfo.class}, version = 5)
public abstract class MyRoomDatabase extends RoomDatabase {

    public abstract FrequentlyDao getFrequentDao();


    /** 使用单例 ，确保在多线程访问下唯一性  */
    public static volatile MyRoomDatabase instance;
    // Used as the database file name when the database is built.
    public static String databaseName = "frequent"; //数据库名

    public static final MyRoomDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MyRoomDatabase businessDatabase) {
        instance = businessDatabase;
    }

    public static final String getDatabaseName() {
        return databaseName;
    }

    public static final class Companion {


        public final String getDatabaseName() {
            return MyRoomDatabase.getDatabaseName();
        }

        public final MyRoomDatabase getInstance() {
            return MyRoomDatabase.getInstance();
        }

        public final MyRoomDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The unlocked check skips the lock once a database exists. The second check inside
            // the lock stops two threads that both saw null from each building one.
            if (MyRoomDatabase.companion.getInstance() == null) {
                synchronized (MyRoomDatabase.class) {
                    if (MyRoomDatabase.companion.getInstance() == null) {
                        RoomDatabase.Builder db = Room.databaseBuilder(context,
                                MyRoomDatabase.class, companion.getDatabaseName());
                        // Lets DAO calls on this database run on the main thread.
                        db.allowMainThreadQueries();
                        MyRoomDatabase.companion.setDatabase((MyRoomDatabase) db.build());
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            // Reads the shared field again, so a database set earlier through setInstance is what
            // gets returned. checkNotNull throws if the field is still null.
            MyRoomDatabase database = getInstance();
            Intrinsics.checkNotNull(database);
            return database;
        }

        public final void setDatabase(MyRoomDatabase businessDatabase) {
            MyRoomDatabase.setInstance(businessDatabase);
        }

        public Companion() {
        }
    }

    public static final Companion companion = new Companion();
}
