package app.task;

/** How an upload ended: code 0 when the server took it. */
public final class TaskResult {
    public final int code;

    public TaskResult(int code) {
        this.code = code;
    }
}
