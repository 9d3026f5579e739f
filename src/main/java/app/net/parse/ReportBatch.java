/*
 * Holds one upload's events together with its extra text, signing token and flags.
 */
package app.net.parse;

import java.util.ArrayList;
import java.util.List;

import app.report.model.EventRecord;

/** One upload's events, with the token they are signed with. */
public final class ReportBatch {
    public final List<EventRecord> events;
    public final String extra;
    public final String token;
    public final int flags;

    public ReportBatch(List<EventRecord> events, String extra, String token, int flags) {
        // Copies the list so later changes to the caller's list do not alter this batch.
        this.events = new ArrayList<>(events);
        this.extra = extra;
        this.token = token;
        this.flags = flags;
    }
}
