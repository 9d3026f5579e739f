package app.common.io.util;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream, ignoring a failure to close. */
public final class StreamCloser {
    private StreamCloser() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do
        }
    }
}
