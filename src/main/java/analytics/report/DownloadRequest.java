package analytics.report;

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
}
