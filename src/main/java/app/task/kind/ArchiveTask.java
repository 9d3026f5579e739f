package app.task.kind;

import app.stats.util.IdProvider;

/** An event queue of the analytics core, sent under code 2 (see DefaultReporter). */
public class ArchiveTask extends BatchReporter {

    public static ArchiveTask create() {
        return new ArchiveTask();
    }

    @Override
    public int getCode() {
        return 2;
    }

    @Override
    public String getName() {
        return "ArchiveTask";
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + "_ArchiveTask";
    }
}
