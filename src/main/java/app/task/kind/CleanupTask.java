package app.task.kind;

import app.stats.util.IdProvider;

/** An event queue of the analytics core, sent under code 5 (see DefaultReporter). */
public class CleanupTask extends BatchReporter {

    public static CleanupTask create() {
        return new CleanupTask();
    }

    @Override
    public int getCode() {
        return 5;
    }

    @Override
    public String getName() {
        return "CleanupTask";
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + "_CleanupTask";
    }
}
