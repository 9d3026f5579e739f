package app.task.kind;

import app.stats.util.IdProvider;

/** An event queue of the analytics core, sent under code 1 (see DefaultReporter). */
public class LogTask extends BatchReporter {

    public static LogTask create() {
        return new LogTask();
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public String getName() {
        return "LogTask";
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + "_LogTask";
    }
}
