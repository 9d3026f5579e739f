package app.task.kind;

/** A queue of analytics events that is sent on its own schedule. */
public abstract class BaseTask {
    /** The number the server knows this queue's uploads by. */
    public abstract int getCode();

    public abstract String getName();

    /** The name of the file the queue keeps unsent events in. */
    public abstract String getDescription();

    /** Sends what is queued after a delay (ms). */
    public abstract void scheduleDispatch(String payload, long delay);
}
