/*
 * Gathers the crash dialog's string resource ids as constants; the private constructor keeps
 * anything from creating an instance.
 */
package app.crash.core;

import com.stepandroid.gocts.R;

/** The crash dialog's strings (app.crash.ui.CrashDialogFragment). */
public final class StringIds {
    /**
     * Each constant is only an int id from the app's R; it becomes text when a caller passes it to
     * a Context or Resources lookup.
     */
    public static final int CRASH_TITLE = R.string.crash_title;
    public static final int EXIT_MESSAGE = R.string.crash_exit_message;
    public static final int CLOSE_BUTTON = R.string.crash_close;
    public static final int REPORT_MESSAGE = R.string.crash_report_message;
    public static final int SEND_REPORT_BUTTON = R.string.crash_send_report;
    public static final int DETAILS_BUTTON = R.string.crash_details;
    public static final int SKIP_REPORT_BUTTON = R.string.crash_skip_report;
    public static final int SEVERE_RESTART_MESSAGE = R.string.crash_severe_restart_message;
    public static final int RESTART_MESSAGE = R.string.crash_restart_message;
    public static final int RESTART_BUTTON = R.string.crash_restart;
    public static final int QUIT_BUTTON = R.string.crash_quit;

    private StringIds() {
    }
}
