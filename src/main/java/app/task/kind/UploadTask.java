package app.task.kind;

import app.stats.util.IdProvider;

/** An event queue of the analytics core, sent under code 3 (see DefaultReporter). */
public class UploadTask extends BatchReporter {

    public static UploadTask create() {
        return new UploadTask();
    }

    @Override
    public int getCode() {
        return 3;
    }

    @Override
    public String getName() {
        return "UploadTask";
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + "_UploadTask";
    }
}
