package analytics.report;

import android.net.Uri;

/** One download as DownloadController keeps it: where from, where to, how far, in what state. */
public class DownloadRequest {
    public long taskId;
    public String url = "";
    public String title;
    public String cookie = "";
    public String fileName;
    public String mimeType;
    public String remark = "";
    public String savePath = "";
    public long currentBytes;
    public long totalBytes;
    public long lastModified;
    public String md5;
    public boolean autoResume = true;
    public int status = DownloadController.STATUS_PENDING;
    public int priority;
    public int supportNetwork;
    public int taskState;
    public int threadCount = 1;
    public String iconUrl;
    public String extra;
    public boolean allowScanning;
    public int visibility;

    public DownloadRequest() {
    }

    /** A download of this address. */
    public DownloadRequest(Uri uri) {
        url = uri.toString();
    }

    /** Saves the file in this folder under this name. */
    public void setDestination(String dir, String name) {
        savePath = dir;
        fileName = name;
    }

    /** Whether the media scanner is told of the file once it is complete. */
    public void setAllowScanning(boolean allow) {
        allowScanning = allow;
    }

    public void setPriority(int value) {
        priority = value;
    }

    /** Kept with the download; DownloadController shows no notification. */
    public void setVisibility(int value) {
        visibility = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setTag(String value) {
        remark = value;
    }
}
