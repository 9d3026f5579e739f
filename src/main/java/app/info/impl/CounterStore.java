/*
 * Counts named events in a Properties file kept per process, doing every change on one Handler
 * looper. increment posts message 1, which bumps a counter and schedules a save (message 2). The
 * save is delayed by three seconds and restarted on each increment, or sent at once after ten
 * unsaved increments. scheduleFlush posts message 3, which reports each positive counter, clears
 * them all and saves the now empty set. start creates the handler and loads the existing file;
 * until start runs, increment and scheduleFlush do nothing.
 */
package app.info.impl;

import app.bootstrap.StringDecryptor;
import app.carrier.ProcessNames;
import app.stats.util.PrefsStore;

import app.common.io.util.StreamCloser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class CounterStore implements Handler.Callback {
    /**
     * Guards start so that only its first call creates the handler and loads the file.
     */
    public static boolean started;
    /**
     * The process name is prepended so that each process keeps its own counter file.
     */
    public static final String fileName = ProcessNames.getProcessName() + StringDecryptor.decrypt("");
    public static final Properties counters = new Properties();
    public static Handler handler;
    public final Context context;
    /**
     * Increments since the last successful save; a failed save leaves it unchanged, so the next
     * increment retries.
     */
    public int pendingWrites;

    public CounterStore(Context context) {
        this.context = context;
    }

    public static void increment(String event) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(1);
        message.obj = event;
        handler.sendMessage(message);
    }

    public static void start(Context context, Looper looper) {
        if (started) {
            return;
        }
        started = true;
        handler = new Handler(looper, new CounterStore(context));
        // 读取缓存事件
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(fileName);
            // A missing file makes openFileInput throw FileNotFoundException, an IOException,
            // which leaves counters empty.
            if (fileInputStream != null) {
                counters.load(fileInputStream);
            } else {
                EventReporter.reportEvent(22);
            }
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
            if (e.getMessage() != null && e.getMessage().contains(StringDecryptor.decrypt(""))) {
                context.deleteFile(fileName);
                EventReporter.reportEvent(21);
            }
        } finally {
            if (fileInputStream != null) {
                StreamCloser.close(fileInputStream);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        int currentValue;
        switch (message.what) {
            case 1:
                // Keys are a fixed prefix plus the event name. A missing or non-numeric value
                // counts as 0, so the first increment stores "1".
                String event = (String) message.obj;
                String eventName = StringDecryptor.decrypt("") + event;
                String count = counters.getProperty(eventName, StringDecryptor.decrypt(""));
                try {
                    currentValue = Integer.parseInt(count);
                } catch (NumberFormatException e) {
                    currentValue = 0;
                }
                counters.setProperty(eventName, String.valueOf(currentValue + 1));
                pendingWrites++;
                // Debounce example: three increments one second apart cause one save three seconds
                // after the last. The tenth unsaved increment jumps the queue instead.
                handler.removeMessages(2);
                if (pendingWrites < 10) {
                    handler.sendEmptyMessageDelayed(2, 3000L);
                } else {
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
                }
                return false;
            case 2:
                FileOutputStream fileOutputStream = null;
                try {
                    // MODE_PRIVATE replaces the whole file with the current counters; exceptions
                    // are swallowed and pendingWrites is kept.
                    fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    if (fileOutputStream != null) {
                        counters.store(fileOutputStream, null);
                        pendingWrites = 0;
                    }
                    return false;
                } catch (AssertionError e) {
                    return false;
                } catch (Exception e) {
                    return false;
                } finally {
                    if (fileOutputStream != null) {
                        StreamCloser.close(fileOutputStream);
                    }
                }
            case 3:
                // Reports only keys with the prefix, using the rest of the key as the event name.
                // The 1 ms sleep spaces successive reports apart. Afterwards it saves the current
                // time, clears every counter and queues a save of the empty set.
                Enumeration<?> keys = counters.keys();
                while (keys.hasMoreElements()) {
                    String mKey = (String) keys.nextElement();
                    if (mKey.startsWith(StringDecryptor.decrypt(""))) {
                        String number = mKey.substring(StringDecryptor.decrypt("").length());
                        int mCount = 0;
                        try {
                            String mValue = counters.getProperty(mKey, StringDecryptor.decrypt(""));
                            int counterValue = Integer.parseInt(mValue);
                            mCount = counterValue;
                        } catch (NumberFormatException e) {
                        }
                        if (mCount > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecryptor.decrypt(""), number);
                            bundle.putInt(StringDecryptor.decrypt(""), mCount);
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                // ignored
                            }
                            EventReporter.getService().logEvent(67297397, bundle);
                        }
                    }
                }
                PrefsStore.setSavedLong(System.currentTimeMillis());
                counters.clear();
                handler.sendEmptyMessage(2);
                return false;
            default:
                return false;
        }
    }

    /**
     * Debounced like the save: repeated calls within three seconds produce one flush.
     */
    public static void scheduleFlush() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 3000L);
    }
}
