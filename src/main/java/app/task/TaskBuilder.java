package app.task;

import android.content.Context;

import app.init.PrefsStore;
import app.net.parse.ReportTask;
import app.net.parse.ReportUploader;

/** Runs one upload: the task's body posted by the uploader to the path under the app's server base URL. */
public final class TaskBuilder<T extends ReportTask> {
    private final T task;
    private final ReportUploader uploader;
    private final String path;

    public TaskBuilder(Context context, T task, ReportUploader uploader, boolean retry, Object extra, String path) {
        this.task = task;
        this.uploader = uploader;
        this.path = path;
    }

    public TaskResult build() {
        return new TaskResult(uploader.upload(PrefsStore.getPrimaryString() + path, task.toJson()));
    }
}
