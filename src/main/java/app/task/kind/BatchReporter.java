/*
 * Buffers analytics event records on one handler thread and uploads them in batches of up to 100.
 * Public methods post numbered messages, and the handler turns each one into a step: store,
 * persist, batch and send, idle check, counter increment or elapsed-time report. Events gather in
 * pendingEvents, are merged with events from FileCache, and are split into pendingBatches for
 * sendAll. sendAll uploads on CpuThreadPool from the last batch backward, and the sending flag
 * blocks new flushes until its callback runs. Batches left unsent after a failure go to
 * completedEvents, which is written back to FileCache so the next flush reads them again.
 */
package app.task.kind;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import app.report.model.EventRecord;

import app.analytics.config.ConfigStore;
import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.info.impl.SdkBootstrap;
import app.info.impl.CounterStore;
import app.info.impl.EventReporter;
import app.info.impl.IdleMonitor;
import app.info.impl.ReflectiveAppInfo;
import app.net.parse.ReportBatch;
import app.net.parse.ReportTask;
import app.net.parse.ReportUploader;
import app.network.probe.NetworkUtils;
import app.sdk.util.AppInfo;
import app.startup.CpuThreadPool;
import app.startup.StatsManager;
import app.stats.util.BundleTypes;
import app.stats.util.FileCache;
import app.stats.util.PrefsStore;
import app.stats.util.ReportUtils;
import app.stats.util.TimeWindow;
import app.task.TaskBuilder;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses override getName, getDescription and getCode, which name the handler thread, key the
 * FileCache entries and tag each upload.
 */
public abstract class BatchReporter extends BaseTask {
    /**
     * Bundle key for the serialized EventRecord in message 1.
     */
    public final String eventKey;
    /**
     * Bundle key for the trigger ordinal that enqueueEvent passes to storeEvent.
     */
    public final String indexKey;
    /**
     * Bundle key for the payload string carried by dispatch message 11.
     */
    public final String payloadKey;
    public Handler handler;
    /**
     * sendAll sets this before uploading and its completion callback clears it; storeEvent and
     * dispatchMessage schedule nothing while it is set.
     */
    public AtomicBoolean sending;
    /**
     * Static, so it is shared by all instances; scheduleStatsReport writes it and reportElapsed
     * measures from it.
     */
    public static long lastSendTime;
    /**
     * Holds at most 1000 events, because storeEvent drops the oldest one before adding to a full
     * list.
     */
    public final List<EventRecord> pendingEvents = Collections.synchronizedList(new ArrayList());
    /**
     * Filled by enqueueBatches and cleared by the sendAll callback once the upload chain ends.
     */
    public final List<List<EventRecord>> pendingBatches = Collections.synchronizedList(new ArrayList());
    /**
     * Holds the events of batches left unsent after a failed upload, until trimCompletedEvents
     * saves them to FileCache.
     */
    public final List<EventRecord> completedEvents = Collections.synchronizedList(new ArrayList());

    /**
     * status is the last upload result code, where 0 means success, and lastIndex is the batch
     * index where the chain stopped.
     */
    public interface CompletionCallback {
        void onFinished(int status, int lastIndex);
    }

    {
        // Instance initializers run before the constructor body, so these keys exist before any
        // message is built.
        this.sending = new AtomicBoolean(false);
        this.eventKey = StringDecryptor.decrypt("");
        this.indexKey = StringDecryptor.decrypt("");
        this.payloadKey = StringDecryptor.decrypt("");
    }

    // region setup
    public BatchReporter() {
        ShadowHandlerThread thread = new ShadowHandlerThread(getName(), StringDecryptor.decrypt(""));
        ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
        // getLooper waits for a started thread to prepare its looper, so start must come first.
        thread.start();

        final Looper looper = thread.getLooper();
        initHandler(looper);
        // CounterStore gets the same looper as this handler.
        CounterStore.start(AppInfo.getContext(), looper);
    }

    public final void initHandler(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    /**
                     * @see #enqueueEvent(EventRecord event, int type)
                     */
                    case 1:
                        storeEvent(message);
                        break;
                    /**
                     * @see #scheduleRetry()
                     */
                    case 2:
                        trimPendingEvents();
                        break;
                    /**
                     * @see #enqueueBatches(Bundle)
                     */
                    case 3:
                        // While StatsManager is not started, the flush request is dropped and is
                        // not rescheduled.
                        if (!StatsManager.getSharedInstance().isStarted()) {
                            return;
                        }
                        enqueueBatches(message.getData());
                        break;
                    /**
                     * @see #cancelIdleCheck
                     * @see #scheduleIdleCheck
                     */
                    case 5:
                        flushLogs();
                        break;
                    /**
                     * @see #trimCompletedEvents()
                     * @see #scheduleBatchFlush()
                     */
                    case 10:
                        trimCompletedEvents();
                        break;
                    /**
                     * @see #scheduleDispatch
                     */
                    case 11:
                        BatchReporter.this.dispatchMessage(message);
                        break;
                    /**
                     * @see #enqueuePayload(String payload)
                     */
                    case 12:
                        handleBundle(message.getData());
                        break;
                    case 15:
                        reportElapsed();
                        break;

                    default:
                }
            }
        };
    }

    /**
     * Adds the time since lastSendTime to the saved total, but only when it falls between 0 and
     * 600000 ms. For example, 20000 ms since the last send raises a saved 100000 to 120000 and
     * logs both values.
     */
    public final void reportElapsed() {
        final long now = System.currentTimeMillis();
        long elapsed = now - BatchReporter.lastSendTime;
        if (elapsed > 0 && elapsed < 600000) {
            long total = PrefsStore.getSavedLong() + elapsed;
            PrefsStore.setSavedLong(total);

            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            bundle.putInt(StringDecryptor.decrypt(""), ConfigStore.getCachedVersion());
            bundle.putLong(StringDecryptor.decrypt(""), elapsed);
            bundle.putLong(StringDecryptor.decrypt(""), total);
            EventReporter.getService().logEvent(67301493, bundle);
        }
        // Rescheduling even when the interval is out of range keeps the message 15 loop going.
        scheduleStatsReport();
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    /**
     * Removing the pending check first means each call pushes it back, so flushLogs runs only
     * after 300000 ms without another call.
     */
    public void scheduleIdleCheck() {
        handler.removeMessages(5);
        Message message = handler.obtainMessage();
        message.what = 5;
        handler.sendMessageDelayed(message, 300000);
    }

    public void cancelIdleCheck() {
        handler.removeMessages(5);
    }
    // endregion

    // region message handling
    public final void storeEvent(Message message) {
        // Reads the event and trigger that enqueueEvent stored in the bundle.
        EventRecord event = (EventRecord) message.getData().getSerializable(eventKey);
        int trigger = message.getData().getInt(indexKey);
        if (event != null) {
            if (pendingEvents.size() >= 1000) {
                pendingEvents.remove(0);
            }
            pendingEvents.add(event);
        }

        // Without an initialized SDK or a StatsManager, the event stays buffered and nothing is
        // scheduled.
        if (!SdkBootstrap.isUninitialized(StringDecryptor.decrypt("")) && StatsManager.getSharedInstance() != null) {
            // A NETWORK trigger with connectivity asks for a batch flush after 500 ms. With no
            // connectivity, or with any other trigger, it falls through to scheduleRetry, which
            // saves pendingEvents after 1000 ms.
            if (trigger == AnalyticsProvider.Trigger.NETWORK.ordinal()) {
                if (sending.get()) {
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(AppInfo.getContext())) {
                    scheduleFlush(StringDecryptor.decrypt(""));
                    return;
                }
            } else {
                if (sending.get()) {
                    return;
                }
            }

            scheduleRetry();
        }
    }

    public final void trimPendingEvents() {
        // The buffer is cleared only when the save succeeds, so a failed write keeps the events in
        // memory.
        if (FileCache.saveLegacyEvents(this.pendingEvents, getDescription())) {
            this.pendingEvents.clear();
        }
    }

    public final void enqueueBatches(Bundle data) {
        if (data != null) {
            List<EventRecord> all = new ArrayList<>();
            all.addAll(this.pendingEvents);
            all.addAll(FileCache.loadLegacyEvents(getDescription()));
            // split into batches of at most 100 events
            int batchCount = Double.valueOf(Math.ceil(all.size() * 1.0 / 100.0)).intValue();

            for (int index = 0; index < batchCount; ++index) {
                List<EventRecord> batch;
                // Only the last batch takes the remainder; every earlier batch spans exactly 100
                // indices.
                if (index + 1 == batchCount) {
                    batch = new ArrayList<>();
                    for (int i = index * 100, size = all.size(); i < size; ++i) {
                        batch.add(all.get(i));
                    }
                } else {
                    batch = new ArrayList<>();
                    for (int i = index * 100, size = 100 * (index + 1); i < size; ++i) {
                        batch.add(all.get(i));
                    }
                }
                this.pendingBatches.add(batch);
            }

            all.clear();
            // The buffered events now sit in pendingBatches, so the buffer is emptied.
            this.pendingEvents.clear();
            if (this.pendingBatches != null && this.pendingBatches.size() > 0) {
                // The shared pendingBatches list itself is passed, and the sendAll callback clears
                // it.
                sendAll(this.pendingBatches, StatsManager.getSharedInstance().getConfig(), getCode());
            }
        }
    }

    /**
     * May be called from any thread; the work itself runs later in storeEvent on the handler
     * thread.
     */
    public final void enqueueEvent(EventRecord event, int type) {
        final Message message = handler.obtainMessage();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable(eventKey, event);
        bundle.putInt(indexKey, type);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public final void scheduleRetry() {
        Message message = handler.obtainMessage();
        message.what = 2;
        // Removing an earlier pending message merges a burst of calls into one save, 1000 ms after
        // the last call.
        handler.removeMessages(2);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Asks CounterStore to flush when the saved timestamp is over 600000 ms old, or lies in the
     * future and gives a negative difference.
     */
    public final void resetIfStale() {
        long now = System.currentTimeMillis();
        long saved = PrefsStore.getOtherSavedLong();
        long time = now - saved;
        if (time > 600000 || time < 0) {
            CounterStore.scheduleFlush();
        }
    }

    /**
     * Records now as lastSendTime, then uses TimeWindow on the saved total to pick the next report
     * delay: 15 s, 60 s or 300 s.
     */
    public void scheduleStatsReport() {
        lastSendTime = System.currentTimeMillis();
        long lastTime = PrefsStore.getSavedLong();
        if (TimeWindow.isRecent(lastTime)) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(15), 15000);
        } else if (TimeWindow.isModerate(lastTime)) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(15), 60000);
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(15), 300000);
        }
    }

    public final void flushLogs() {
        IdleMonitor.onIdle();
    }
    // endregion

    //region dispatch
    public final void dispatchMessage(Message message) {
        // Ignored during an upload; otherwise it makes the same network-or-retry choice as
        // storeEvent.
        if (!this.sending.get()) {
            if (NetworkUtils.isNetworkAvailable(AppInfo.getContext())) {
                scheduleFlush(message.getData().getString(this.payloadKey));
                return;
            }

            scheduleRetry();
        }
    }

    public void scheduleDispatch(String payload, long delay) {
        Message message = this.handler.obtainMessage();
        message.what = 11;
        // Only one dispatch waits at a time: a newer call replaces the older one and its payload.
        this.handler.removeMessages(11);
        final Bundle bundle = new Bundle();
        bundle.putString(this.payloadKey, payload);
        message.setData(bundle);
        this.handler.sendMessageDelayed(message, delay);
    }

    /** Drops the dispatch scheduled with this payload, if it has not run yet. */
    public void cancel(String payload) {
        handler.removeMessages(11);
    }

    /**
     * Reads the payload stored by enqueuePayload and increments its CounterStore counter on the
     * handler thread.
     */
    public final void handleBundle(Bundle bundle) {
        String payload = bundle.getString(StringDecryptor.decrypt(""));
        CounterStore.increment(payload);
    }

    public final void trimCompletedEvents() {
        // Saves to the same FileCache entry as pendingEvents, so the next enqueueBatches loads
        // these events again; the list is cleared only on success.
        if (FileCache.saveLegacyEvents(this.completedEvents, getDescription())) {
            this.completedEvents.clear();
        }
    }

    public final void enqueuePayload(String payload) {
        Message message = this.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), payload);
        message.what = 12;
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    public final void scheduleFlush(String payload) {
        // Each call restarts the 500 ms delay, so a burst of triggers leads to one enqueueBatches
        // run. Message.getData creates an empty bundle for this message, so the null check in
        // enqueueBatches passes.
        this.handler.removeMessages(3);
        Message message = this.handler.obtainMessage();
        message.what = 3;
        this.handler.sendMessageDelayed(message, 500);
    }

    /**
     * Runs 200 ms after a failed chain ends; it is called from the executor thread and passes the
     * work back to the handler thread.
     */
    public final void scheduleBatchFlush() {
        Message message = this.handler.obtainMessage();
        message.what = 10;
        this.handler.removeMessages(10);
        this.handler.sendMessageDelayed(message, 200);
    }
    //endregion

    //send
    public final void sendBatchAt(final List<List<EventRecord>> batches, final int index, final ReflectiveAppInfo appInfo, final int code, final CompletionCallback callback) {
        List<EventRecord> batch = batches.get(index);
        if (batch != null && batch.size() > 0) {
            ReportBatch reportBatch = new ReportBatch(batch, null, ReportUtils.getReportToken(AppInfo.getContext()), 0);
            Context ctx = AppInfo.getContext();
            ReportTask kv = new ReportTask(ctx, appInfo, reportBatch, code);
            TaskResult taskResult = new TaskBuilder<>(ctx, kv, new ReportUploader(ctx, reportBatch), false, null, StringDecryptor.decrypt("")).build();
            boolean result = (taskResult.code == 0);

            BundleTypes.noop(taskResult.code, kv.getPayloadType());

            // Reports the failing code through EventReporter event 5 before the callback runs.
            if (!result) {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecryptor.decrypt(""), taskResult.code);
                EventReporter.reportEvent(5, bundle);
            } else {
                // earlier batches are sent only after this one succeeded
                if (index > 0) {
                    sendBatchAt(batches, index - 1, appInfo, code, callback);
                    return;
                }
            }

            // Reached on a failure, or after index 0 succeeds; only the second case passes status
            // 0.
            callback.onFinished(taskResult.code, index);
        }
    }

    public void sendAll(final List<List<EventRecord>> batches, final ReflectiveAppInfo appInfo, final int code) {
        // When an upload is already running, event 32 is reported and the batches stay queued.
        if (this.sending.get()) {
            EventReporter.reportEvent(32);
            return;
        }

        // The flag is set on the handler thread before the executor task starts, so later messages
        // see it at once.
        this.sending.set(true);
        CpuThreadPool.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                sendBatchAt(batches, batches.size() - 1, appInfo, code, new CompletionCallback() {
                    @Override
                    public void onFinished(int status, int last) {
                        if (status == 0) {
                            batches.clear();
                            sending.set(false);
                        } else {
                            // Batches 0 through last were not sent and the higher ones were. For
                            // example, last = 1 out of 3 keeps batches 0 and 1 for FileCache.
                            for (int i = 0; i <= last; i++) {
                                completedEvents.addAll(batches.get(i));
                            }

                            batches.clear();
                            sending.set(false);
                            // Called after the flag is cleared, so the save runs even if new
                            // flushes come in meanwhile.
                            scheduleBatchFlush();
                        }
                    }
                });
            }
        });
    }
}
