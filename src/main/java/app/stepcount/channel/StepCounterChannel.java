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
		return StepSyncManager.Companion.getStepCount();
	}

	@Override
	public Map<String, Integer> getStepHistory() {
		return StepSyncManager.Companion.getStepHistory();
	}

	@Override
	public void updateStepTime(long time) {
		StepSyncManager.Companion.updateStepTime(time);
	}

	@Override
	public void init(Context context) {
		IStepCounterChannel.DefaultImpls.init(this, context);
	}
}
