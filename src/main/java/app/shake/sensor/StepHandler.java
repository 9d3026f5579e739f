/*
 * Polls the step counter on this handler: message 1 copies the bound service's count into
 * StepSyncManager, records the adjusted total by date, posts it with the current time on the
 * default EventBus, then reschedules after the manager's interval.
 */
package app.shake.sensor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.timing.TimedPair;

import com.weldeza.stepcount.stepcounter.IStepCounterInterface;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public final class StepHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			try {
				StepSyncManager manager = StepSyncManager.INSTANCE;
				IStepCounterInterface counter = StepSyncManager.getCounter();
				StepSyncManager.setStepsOf(manager, counter != null ? counter.getStepCount() : 0);
				StepSyncManager.INSTANCE.recordSteps(StepSyncManager.INSTANCE.getSteps());
				EventBus.getDefault().post(new TimedPair(StepSyncManager.INSTANCE.getSteps(), System.currentTimeMillis()));
				// Clearing queued 1 messages first leaves one pending poll, even when setInterval
				// or the service connection queued another.
				removeMessages(1);
				sendEmptyMessageDelayed(1, StepSyncManager.getInterval());
			} catch (Exception e) {
				// a failed update is skipped
			}
		}
	}
}
