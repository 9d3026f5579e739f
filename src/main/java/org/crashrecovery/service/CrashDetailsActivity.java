/*
 * Puts the pending crash report from CrashBridge into a scrolling text view: the stack trace of
 * its stored error, then one key=value line per metadata entry. When there is no report it shows
 * StringIds.EXIT_MESSAGE instead.
 */
package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cache.backup.CacheBackup;
import app.crash.core.CrashBridge;
import app.crash.core.StringIds;

/** Shows the saved crash report of this app: the crash's stack and the report's fields. */
public class CrashDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.stepandroid.gocts.R.string.crash_details_title);
        TextView text = new TextView(this);
        CacheBackup report = CrashBridge.getPendingReport(this);
        if (report != null) {
            // Log.getStackTraceString gives an empty string for a null throwable, so a report
            // without an error still shows its fields.
            StringBuilder sb = new StringBuilder(Log.getStackTraceString(report.loadError));
            for (java.util.Map.Entry<String, String> field : report.memoryStorage.metadata.entrySet()) {
                sb.append('\n').append(field.getKey()).append('=').append(field.getValue());
            }
            text.setText(sb);
        } else {
            text.setText(StringIds.EXIT_MESSAGE);
        }
        // The ScrollView lets a stack trace longer than the screen be scrolled.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
