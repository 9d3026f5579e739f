package app.task.kind;

import app.stats.util.IdProvider;

/** An event queue of the analytics core, sent under code 4 (see DefaultReporter). */
public class SyncTask extends BatchReporter {

    public static SyncTask create() {
        return new SyncTask();
    }

    @Override
    public int getCode() {
        return 4;
    }

    @Override
    public String getName() {
        return "SyncTask";
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + "_SyncTask";
    }
}
