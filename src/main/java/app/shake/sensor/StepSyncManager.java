/*
 * Keeps step state in static fields shared through a singleton: the raw count from the bound
 * service, a stored offset added on read, and a persisted history of today plus six earlier
 * entries as "date/steps" strings. start launches and binds the service and schedules a poll.
 * StepHandler then repeatedly reads, records and publishes, and setInterval changes that loop's
 * period.
 */
package app.shake.sensor;

import android.content.Context;
import android.content.Intent;

import app.bootstrap.StringDecryptor;
import app.carousel.StepCounterService;
import app.kv.store.MmkvStore;
import app.util.number.NumberRange;

import com.weldeza.stepcount.stepcounter.IStepCounterInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class StepSyncManager {
	public static final String KEY_OFFSET = StringDecryptor.decrypt("");
	public static final String KEY_DATE_STEPS = StringDecryptor.decrypt("");
	public static final String KEY_LAST = StringDecryptor.decrypt("");
	public static final String KEY_SHIFT_1 = StringDecryptor.decrypt("");
	public static final String KEY_SHIFT_2 = StringDecryptor.decrypt("");
	public static final String KEY_SHIFT_3 = StringDecryptor.decrypt("");
	public static final String KEY_SHIFT_4 = StringDecryptor.decrypt("");
	public static final String KEY_SHIFT_5 = StringDecryptor.decrypt("");

	static {
		// decrypted, result not kept
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
	}

	public static final String SEPARATOR = StringDecryptor.decrypt("");

	public static final StepSyncManager INSTANCE = new StepSyncManager();
	/**
	 * Raw count from the last poll. It is static, so all instances share it, and it stays 0 until
	 * a poll succeeds.
	 */
	public static int s;
	public static IStepCounterInterface counter;
	/**
	 * Poll period in milliseconds; 1800000 is 30 minutes.
	 */
	public static long interval = 1800000L;
	public static boolean useOffset = true;
	public static volatile boolean started = false;
	public static final StepHandler handler = new StepHandler();
	/**
	 * Its pattern decides when recordSteps sees a new day, and it must not contain "/", because
	 * entries are split on "/".
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());

	private StepSyncManager() {}

	public static IStepCounterInterface getCounter() {
		return counter;
	}

	public static long getInterval() {
		return interval;
	}

	public static void setStepsOf(StepSyncManager manager, int steps) {
		manager.setSteps(steps);
	}

	public static void setCounter(IStepCounterInterface newCounter) {
		counter = newCounter;
	}

	public static StepHandler getHandler() {
		return handler;
	}

	/**
	 * With no stored offset this adds 450. For example, s=3000 with a stored offset of 1234
	 * returns 4234, and with useOffset false it returns s alone.
	 */
	public int getSteps() {
		int offset = useOffset 
			? MmkvStore.INSTANCE.getIntOrDefault(KEY_OFFSET, 450) 
			: 0;
		return s + offset;
	}

	public void recordSteps(int current) {
		String today = dateFormat.format(new Date());
		String stored = MmkvStore.INSTANCE.getStringOrDefault(KEY_DATE_STEPS, "");

		// Nothing stored yet, so this picks an offset between 1000 and 2000 and writes today's
		// entry without shifting history.
		if (stored == null || stored.isEmpty()) {
			MmkvStore.INSTANCE.putInt(KEY_OFFSET, NumberRange.between(1000, 2000));
			MmkvStore.INSTANCE.putString(KEY_DATE_STEPS, today + "/" + current);
			return;
		}

		String storedDate = StringsKt.split(stored, new String[]{"/"}, false, 0).get(0);

		if (storedDate.equals(today)) {
			int storedSteps = Integer.parseInt(
				StringsKt.split(stored, new String[]{"/"}, false, 0).get(1)
			);
			// On the same day it writes only a changed count: stored "d/4200" with current 4200
			// writes nothing.
			if (storedSteps != current) {
				MmkvStore.INSTANCE.putString(KEY_DATE_STEPS, today + "/" + current);
			}
			return;
		}

		// A new day replaces the offset with one between 200 and 500 and overwrites today's entry.
		// The local stored copy still holds the previous day's entry.
		MmkvStore.INSTANCE.putInt(KEY_OFFSET, NumberRange.between(200, 500));
		MmkvStore.INSTANCE.putString(KEY_DATE_STEPS, today + "/" + current);

		// Shift previous values, oldest first
		String v5 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_4, "");
		// Copying from the oldest slot down means each slot is read before it is overwritten. The
		// old KEY_SHIFT_5 value is dropped.
		MmkvStore.INSTANCE.putString(KEY_SHIFT_5, v5);
		
		String v4 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_3, "");
		MmkvStore.INSTANCE.putString(KEY_SHIFT_4, v4);
		
		String v3 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_2, "");
		MmkvStore.INSTANCE.putString(KEY_SHIFT_3, v3);
		
		String v2 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_1, "");
		MmkvStore.INSTANCE.putString(KEY_SHIFT_2, v2);
		
		String v1 = MmkvStore.INSTANCE.getStringOrDefault(KEY_LAST, "");
		MmkvStore.INSTANCE.putString(KEY_SHIFT_1, v1);

		// The previous day's entry, read before KEY_DATE_STEPS was replaced, becomes the newest
		// history slot.
		MmkvStore.INSTANCE.putString(KEY_LAST, stored);
	}

	/**
	 * Fills the map in order: today, KEY_LAST, then shifts 1 to 5, newest first, skipping empty
	 * slots. If a date repeats, LinkedHashMap keeps its first position but takes the later slot's
	 * count.
	 */
	public Map<String, Integer> getStepsByDate() {
		Map<String, Integer> result = new LinkedHashMap<>();
		
		String dateSteps = MmkvStore.INSTANCE.getStringOrDefault(KEY_DATE_STEPS, "");
		String last = MmkvStore.INSTANCE.getStringOrDefault(KEY_LAST, "");
		String shift1 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_1, "");
		String shift2 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_2, "");
		String shift3 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_3, "");
		String shift4 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_4, "");
		String shift5 = MmkvStore.INSTANCE.getStringOrDefault(KEY_SHIFT_5, "");

		if (dateSteps != null && !dateSteps.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(dateSteps, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (last != null && !last.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(last, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (shift1 != null && !shift1.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(shift1, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (shift2 != null && !shift2.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(shift2, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (shift3 != null && !shift3.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(shift3, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (shift4 != null && !shift4.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(shift4, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		if (shift5 != null && !shift5.isEmpty()) {
			java.util.List<String> parts = StringsKt.split(shift5, new String[]{"/"}, false, 0);
			result.put(parts.get(0), Integer.parseInt(parts.get(1)));
		}
		
		return result;
	}

	public void setSteps(int steps) {
		if (this.s != steps) {
			this.s = steps;
		}
	}

	/**
	 * A repeated value returns early so the pending poll keeps its time. Otherwise it cancels the
	 * pending poll, and exactly 30000 ms polls at once while other periods wait one period.
	 */
	public void setInterval(long newInterval) {
		if (interval == newInterval) return;
		handler.removeMessages(1);
		interval = newInterval;
		if (newInterval == 30000L) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessageDelayed(1, newInterval);
		}
	}

	/**
	 * startService plus BIND_AUTO_CREATE makes onServiceConnected queue an immediate poll, and the
	 * delayed poll is queued as well. Each handler run clears pending polls, so the two never
	 * stack.
	 */
	public void start(Context context) {
		if (started) return;
		try {
			Intent intent = new Intent(context, StepCounterService.class);
			context.startService(intent);
			context.bindService(intent, new StepServiceConnection(), Context.BIND_AUTO_CREATE);
			handler.sendEmptyMessageDelayed(1, interval);
			started = true;
		} catch (Exception e) {
			// a failure to start or bind the service leaves start to be tried again
		}
	}
}
