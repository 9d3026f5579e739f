/*
 * Binding callback for the step counter service: connecting stores the binder as the shared
 * counter and queues an immediate poll, while disconnecting leaves the old counter set.
 */
package app.shake.sensor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldeza.stepcount.stepcounter.IStepCounterInterface;

public final class StepServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		StepSyncManager.setCounter(IStepCounterInterface.Stub.asInterface(service));
		StepSyncManager.getHandler().sendEmptyMessage(1);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
