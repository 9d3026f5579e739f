/*
 * Reads an asset record's bytes as one trimmed UTF-8 integer.
 */
package app.tables;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A settings record in the app's assets holding one number (UTF-8 text). */
public final class CountRecord {
    private final int count;

    private CountRecord(int count) {
        this.count = count;
    }

    public static CountRecord parse(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        // The duplicate is read instead, so the caller's buffer keeps its position.
        buffer.duplicate().get(bytes);
        try {
            return new CountRecord(Integer.parseInt(new String(bytes, StandardCharsets.UTF_8).trim()));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "12a" or an empty record, gives 0.
            return new CountRecord(0);
        }
    }

    public int getCount() {
        return count;
    }
}
