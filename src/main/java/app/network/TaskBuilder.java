package app.network;

/** Where the results of network checks are handed: the listener the analytics bootstrap installs. */
public final class TaskBuilder {
    private static volatile PhraseHistory listener;

    private TaskBuilder() {
    }

    public static void setListener(PhraseHistory history) {
        listener = history;
    }

    /** Hands a finished check to the listener. */
    public static void record(NetworkResult result) {
        PhraseHistory current = listener;
        if (current != null) {
            current.onRecorded(result);
        }
    }
}
