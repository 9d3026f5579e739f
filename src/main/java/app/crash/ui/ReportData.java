/*
 * Carries a saved crash report across a Parcel. writeToParcel writes the package name, then a 0/1
 * flag for whether a report is present, then the report itself, and the Parcel constructor reads
 * them back in that same order.
 */
package app.crash.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.backup.CacheBackup;

/** A saved crash report as the crash dialog offers it: the app it is about and the report itself. */
public class ReportData implements Parcelable {
    public String packageName;
    public CacheBackup reportFile;

    public ReportData(String packageName, CacheBackup reportFile) {
        this.packageName = packageName;
        this.reportFile = reportFile;
    }

    protected ReportData(Parcel in) {
        packageName = in.readString();
        // The flag lets a null report survive the round trip, and CacheBackup.CREATOR reads the
        // report's own data starting right after the flag.
        reportFile = in.readInt() == 0 ? null : CacheBackup.CREATOR.createFromParcel(in);
    }

    public static final Creator<ReportData> CREATOR = new Creator<ReportData>() {
        @Override
        public ReportData createFromParcel(Parcel in) {
            return new ReportData(in);
        }

        @Override
        public ReportData[] newArray(int size) {
            return new ReportData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(reportFile == null ? 0 : 1);
        if (reportFile != null) {
            reportFile.writeToParcel(dest, flags);
        }
    }
}
