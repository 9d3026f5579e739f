package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WeeklyRecord {
    /**
     * Room replaces a rowId of 0 with a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @ColumnInfo(name = "company")
    public String company;

    @ColumnInfo(name = "week")
    public String week;

    public WeeklyRecord(String company, String week) {
        this.company = company;
        this.week = week;
    }

    @Override
    public String toString() {
        // Output uses the label RecordBean and key _id, not the class and field names.
        return "RecordBean{" +
                "_id=" + rowId +
                ", company='" + company + '\'' +
                ", week='" + week + '\'' +
                '}';
    }
}
