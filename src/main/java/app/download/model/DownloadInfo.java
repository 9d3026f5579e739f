/*
 * Holds the state of one download task and carries it across process boundaries as a Parcelable. A
 * task is built from a DownloadRequest or read back from a Parcel, refreshed in place by
 * updateFrom, and written out again by writeToParcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, because a Parcel carries no field names. httpCode
 * and failMsg are never taken from a request, so they keep their local values across updates.
 */
package app.download.model;

import analytics.report.DownloadRequest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DownloadInfo CREATOR 创建 DownloadInfo 进行跨进程通信
 */

public class DownloadInfo implements Parcelable {
    /**
     * Identifies the task; updateFrom applies a request only when its taskId matches this value.
     */
    public long taskId;
    /**
     * The "" defaults on url, cookie, remark and savePath only survive the no-arg constructor; the
     * other constructors overwrite them with the request's or Parcel's values.
     */
    public String url = "";
    public String title;
    public String cookie = "";
    public String fileName;
    public String mimeType;//类型
    public String failMsg;
    public String remark = "";
    public String savePath = "";

    public long currentBytes;
    public long totalBytes;
    public long lastModified; //上次更新时间
    public String md5;
    public boolean autoResume = false;
    public int status;
    public int httpCode;
    public int priority;
    public int supportNetwork; //网络
    public int taskState = 0;
    // 每个task分配的线程数
    public int threadCount;


    public String iconUrl;//图标
    public String extra;

    /**
     * Copies every field from the request except httpCode and failMsg, which instead start at -1
     * and an empty string.
     */
    public DownloadInfo(DownloadRequest request) {
        lastModified = request.lastModified;
        title = request.title;
        mimeType = request.mimeType;
        status = request.status;
        fileName = request.fileName;
        currentBytes = request.currentBytes;
        totalBytes = request.totalBytes;
        httpCode = -1;
        failMsg = "";
        taskId = request.taskId;
        priority = request.priority;
        supportNetwork = request.supportNetwork;
        md5 = request.md5;
        iconUrl = request.iconUrl;
        extra = request.extra;
        threadCount = request.threadCount;

        taskState = request.taskState;
        url = request.url;
        remark = request.remark;
        savePath = request.savePath;

        cookie = request.cookie;
        autoResume = request.autoResume;
    }

    /**
     * Reads ints, longs and strings in the same interleaved order writeToParcel uses, ending with
     * cookie and a byte for autoResume. A new field must be added at the same position in both
     * methods, or every later field is read from the wrong slot.
     */
    public DownloadInfo(Parcel in) {
        status = in.readInt();
        httpCode = in.readInt();
        taskId = in.readLong();
        failMsg = in.readString();
        fileName = in.readString();
        currentBytes = in.readLong();
        totalBytes = in.readLong();
        priority = in.readInt();
        mimeType = in.readString();
        lastModified = in.readLong();
        supportNetwork = in.readInt();
        md5 = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        extra = in.readString();
        threadCount = in.readInt();

        taskState = in.readInt();
        url = in.readString();
        remark = in.readString();
        savePath = in.readString();

        cookie = in.readString();
        // The write side stores 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        autoResume = in.readByte() != 0;
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild DownloadInfo objects and
     * arrays on the receiving side.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    /**
     * Ignores a null request and any request for another taskId, so an update meant for another
     * task cannot overwrite this one. taskId, httpCode and failMsg are never changed here.
     */
    public void updateFrom(DownloadRequest updateTask) {
        if (updateTask != null && updateTask.taskId == taskId) {
            mimeType = updateTask.mimeType;
            status = updateTask.status;
            fileName = updateTask.fileName;
            currentBytes = updateTask.currentBytes;
            totalBytes = updateTask.totalBytes;
            priority = updateTask.priority;
            md5 = updateTask.md5;
            lastModified = updateTask.lastModified;
            supportNetwork = updateTask.supportNetwork;
            title = updateTask.title;

            iconUrl = updateTask.iconUrl;
            extra = updateTask.extra;

            threadCount = updateTask.threadCount;

            taskState = updateTask.taskState;
            url = updateTask.url;
            remark = updateTask.remark;
            savePath = updateTask.savePath;

            cookie = updateTask.cookie;
            autoResume = updateTask.autoResume;
        }
    }

    public DownloadInfo() {
    }

    @Override
    public String toString() {
        // Builds a one-line debug summary; url, cookie, savePath, md5 and several other fields are
        // left out.
        return "mId = " + taskId +
                ", title=" + title +
                ", mFileName=" + fileName +
                ", mStatus=" + status +
                ", mMimeType=" + mimeType +
                ", mFailMsg=" + failMsg +
                ", httpCode=" + httpCode +
                ", currentByte=" + currentBytes +
                " mTotalBytes = " + totalBytes + " mSupportNetWork = " + supportNetwork +
                " mRemark = " + remark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints, longs, strings and a byte are written, and no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back; flags is not
        // consulted.
        dest.writeInt(status);
        dest.writeInt(httpCode);
        dest.writeLong(taskId);
        dest.writeString(failMsg);
        dest.writeString(fileName);
        dest.writeLong(currentBytes);
        dest.writeLong(totalBytes);
        dest.writeInt(priority);
        dest.writeString(mimeType);
        dest.writeLong(lastModified);
        dest.writeInt(supportNetwork);
        dest.writeString(md5);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(extra);
        dest.writeInt(threadCount);

        dest.writeInt(taskState);
        dest.writeString(url);
        dest.writeString(remark);
        dest.writeString(savePath);

        dest.writeString(cookie);
        dest.writeByte((byte) (autoResume ? 1 : 0));
    }
}
