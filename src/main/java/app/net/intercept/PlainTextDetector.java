/*
 * Decides whether a buffer looks like text by decoding a short prefix copy as UTF-8, without
 * consuming the buffer; LoggingInterceptor uses it before building body text.
 */
package app.net.intercept;

import okio.Buffer;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

public final class PlainTextDetector {

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final boolean isPlainText(@NotNull Buffer buffer) {

            try {

                // Copies min(size, 64) bytes; a 10-byte buffer copies all 10.
                long byteCount = buffer.size() < 64L ? buffer.size() : (long)64;
                Buffer prefix = new Buffer();
                buffer.copyTo(prefix, 0L, byteCount);

                // Samples up to 16 code points from the first 64 bytes.
                for(int i = 0; i < 16; ++i) {
                    if (prefix.exhausted()) {
                        break;
                    }

                    int codePoint = prefix.readUtf8CodePoint();
                    // A control character other than whitespace (tab, newline, CR) marks the data
                    // as binary; an empty buffer counts as text.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }

                return true;
            } catch (EOFException e) {
                return false;
            }
        }
    }
}
