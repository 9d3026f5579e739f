package app.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 充电站信息
 */
@Entity
public final class StationInfo {
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @ColumnInfo(name = "company")
    public String company;

    @ColumnInfo(name = "address")
    public String address;

    @ColumnInfo(name = "payTypeDesc")
    public String payTypeDesc;

    @ColumnInfo(name = "maxOutPower")
    public String maxOutPower;

    @ColumnInfo(name = "electricizePrice")
    public String electricizePrice;

    /**
     * The Java field is stationCode, but the database column is named "id". Queries must use the
     * column name, and this column is separate from the rowId primary key.
     */
    @ColumnInfo(name = "id")
    public String stationCode;

    @ColumnInfo(name = "parks")
    public String parks;

    public StationInfo(
            @NonNull String company,
            @NonNull String address,
            @NonNull String payTypeDesc,
            @NonNull String maxOutPower,
            @NonNull String electricizePrice,
            @NonNull String id,
            @NonNull String parks) {
        this.company = company;
        this.address = address;
        this.payTypeDesc = payTypeDesc;
        this.maxOutPower = maxOutPower;
        this.electricizePrice = electricizePrice;
        this.stationCode = id;
        this.parks = parks;
    }

    public final String getCompany() {
        return company;
    }

    public final String getMaxOutPower() {
        return maxOutPower;
    }

    public final String getStationCode() {
        return stationCode;
    }

    public final String getPayTypeDesc() {
        return payTypeDesc;
    }

    public final String getAddress() {
        return address;
    }

    public final String getElectricizePrice() {
        return electricizePrice;
    }

    public final String getParks() {
        return parks;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints six of the fields; parks and rowId are left out, and stationCode is printed under
        // its column name, id.
        return "FrequentlyBean{" +
                " company='" + company + '\'' +
                ", address='" + address + '\'' +
                ", payTypeDesc='" + payTypeDesc + '\'' +
                ", maxOutPower='" + maxOutPower + '\'' +
                ", electricizePrice='" + electricizePrice + '\'' +
                ", id='" + stationCode + '\'' +
                '}';
    }
}
