/*
 * Serves step data through the bridge's IStepCounterChannel, registered with ARouter under its
 * @Route path, by passing each call to the shared StepSyncManager.INSTANCE and returning its
 * answer.
 */
package app.stepcount.channel;

import app.shake.sensor.StepSyncManager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;

import java.util.Map;

@Route(path = "/OQOUQDDsc/StepCountChannel")
public final class StepCounterChannel implements IStepCounterChannel {

	@Override
	public int getStepCount() {
		return StepSyncManager.INSTANCE.getSteps();
	}

	@Override
	public Map<String, Integer> getStepHistory() {
		return StepSyncManager.INSTANCE.getStepsByDate();
	}

	@Override
	public void updateStepTime(long time) {
		StepSyncManager.INSTANCE.setInterval(time);
	}

	@Override
	public void init(Context context) {
		// Runs the interface's shared default setup with this channel and the context.
		IStepCounterChannel.StepCounterChannelDefaults.init(this, context);
	}
}
