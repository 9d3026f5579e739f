/*
 * Splits a record's UTF-8 text into lines on \n or \r\n and hands each line out trimmed, by its
 * position.
 */
package app.tables;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** The app's build record in its assets: six lines of UTF-8 text (url, title, label, description, author, note). */
public final class TextRecord {
    private final String[] lines;

    private TextRecord(String[] lines) {
        this.lines = lines;
    }

    public static TextRecord parse(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        // Limit -1 keeps trailing empty lines, so "a\n\n" gives three entries and every field
        // keeps its place.
        return new TextRecord(new String(bytes, StandardCharsets.UTF_8).split("\r?\n", -1));
    }

    private String line(int index) {
        // Missing lines read as null: a three-line record gives null from getDescription,
        // getAuthor and getNote.
        return index < lines.length ? lines[index].trim() : null;
    }

    public String getUrl() {
        return line(0);
    }

    public String getTitle() {
        return line(1);
    }

    public String getLabel() {
        return line(2);
    }

    public String getDescription() {
        return line(3);
    }

    public String getAuthor() {
        return line(4);
    }

    public String getNote() {
        return line(5);
    }
}
