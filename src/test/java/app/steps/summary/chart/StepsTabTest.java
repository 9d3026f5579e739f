/*
 * Exercises the step path with Robolectric shadows. StepCounterService listens to a shadow sensor
 * and serves its count through a binder, and SplashActivity binds it so the sync passes the count
 * to the channel and to StepSummaryFragment. TargetManagerActivity changes the goal the tab's ring
 * divides by, and CountdownDialog counts uses. StepSyncManager's static fields are reset before
 * each test, so every test starts with no sync running and no steps.
 */
package app.steps.summary.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import app.analytics.events.ChannelRegistry;
import app.carousel.EventReceiver;
import app.carousel.SplashActivity;
import app.carousel.StepCounterService;
import app.carousel.TargetManagerActivity;
import app.dialog.countdown.CountdownDialog;
import app.prompt.limit.DailyCounter;
import app.shake.sensor.ShakePrefs;
import app.shake.sensor.StepSyncManager;
import app.tabs.IdResourceIds;
import carousel.ValueSlider;
import widget.ProgressRingView;

import com.stepandroid.gocts.R;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;
import com.weldeza.stepcount.stepcounter.IStepCounterInterface;

/** Step counting from the sensor to the steps tab, the step target and the daily countdown dialog. */
@RunWith(RobolectricTestRunner.class)
public class StepsTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void syncNotStartedYet() {
        // Clearing started and counter means the sync is marked as not started and holds no
        // counter when a test begins.
        StepSyncManager.started = false;
        StepSyncManager.counter = null;
        StepSyncManager.INSTANCE.setSteps(0);
    }

    private StepSummaryFragment showStepsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StepSummaryFragment tab = new StepSummaryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Three seconds of main-looper time let the tab's delayed work run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return tab;
    }

    private static String text(StepSummaryFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void stepsWalkedReachTheServiceAndTheStepsTab() throws Exception {
        StepSummaryFragment tab = showStepsTab();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        ServiceController<StepCounterService> controller = Robolectric.buildService(StepCounterService.class).create();
        StepCounterService service = controller.get();
        // The service asks for its sensor manager under a hidden service name, which names none here.
        service.sensorManager = sensors;
        controller.startCommand(0, 1);
        assertFalse(shadowSensors.getListeners().isEmpty()); // no step counter: the accelerometer
        // getSteps is static and may carry a count over from earlier tests, so the check below is
        // relative to before.
        int before = StepCounterService.getSteps();

        // 12 steps, one peak every 300 ms: the first 9 count once the 10th comes
        float[] walk = {9f, 10f, 12f, 14f, 9f};
        // Each step sends the five z-values 9, 10, 12, 14, 9, rising to one peak and falling; the
        // 300 ms real sleep spaces the peaks apart in time.
        for (int step = 0; step < 12; step++) {
            for (float g : walk) {
                shadowSensors.sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, g}).build());
            }
            Thread.sleep(300);
        }
        controller.startCommand(0, 2);
        // The binder comes straight from onBind on this service instance, not through bindService.
        IStepCounterInterface binder = IStepCounterInterface.Stub.asInterface(service.onBind(new Intent()));
        // 12 peaks must add exactly 12 steps.
        assertEquals(before + 12, binder.getStepCount());

        // The splash starts and binds the service; the sync hands the count on to the channel and the tab.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), binder.asBinder());
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        IStepCounterChannel channel = ChannelRegistry.getStepCounterChannel();
        assertEquals(binder.getStepCount() + 450, channel.getStepCount()); // the offset's key is hidden: its default
        assertEquals(String.valueOf(channel.getStepCount()), text(tab, R.id.walk_number));
        ProgressRingView ring = tab.getView().findViewById(R.id.progress_ring_view);
        // The ring shows integer percent of the goal: for example, 600 steps against a 30000 goal
        // give 600 * 100 / 30000 = 2.
        assertEquals(channel.getStepCount() * 100 / tab.stepGoal, ring.getProgress());
    }

    @Test
    public void aStoppedServiceLeavesNoSensorListenerNorDateReceiver() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The only sensor is a step counter, so the listener registered below belongs to it.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        ServiceController<StepCounterService> controller = Robolectric.buildService(StepCounterService.class).create();
        controller.get().sensorManager = sensors; // its hidden service name names none here
        // Counting receivers before starting and after destroying shows that starting adds exactly
        // one and destroy removes it.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        controller.startCommand(0, 1);
        assertFalse(shadowSensors.getListeners().isEmpty());
        assertEquals(receivers + 1, shadowOf(app).getRegisteredReceivers().size());

        // destroy runs onDestroy, which must unregister both the sensor listener and that
        // receiver.
        controller.destroy();
        assertTrue(shadowSensors.getListeners().isEmpty());
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void theManifestReceiverTakesItsActionButTheWakeFlagKeepsNothing() {
        Intent wake = new Intent("").setClass(app, EventReceiver.class); // its action is hidden
        assertEquals(EventReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(wake, 0).get(0).activityInfo.name);
        app.sendBroadcast(wake);
        // The broadcast is delivered on the main looper; idling runs onReceive before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShakePrefs.isWake()); // set under a hidden key
    }

    @Test
    public void aTargetSetOnTheTargetsScreenIsTheGoalTheStepsTabShows() {
        // 600 steps are set before the tab shows, so the ring has a value that moves when the goal
        // changes.
        StepSyncManager.INSTANCE.setSteps(600);
        StepSummaryFragment tab = showStepsTab();
        ProgressRingView ring = tab.getView().findViewById(R.id.progress_ring_view);
        int before = ring.getProgress();

        ActivityController<TargetManagerActivity> targets = Robolectric.buildActivity(TargetManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ValueSlider stepSlider = targets.get().findViewById(IdResourceIds.timeoutSlider);
        // The slider's highest value stands for a daily goal of 30000, as its value text shows.
        stepSlider.setProgress(stepSlider.getMax()); // the highest daily goal
        assertEquals("30000", ((TextView) targets.get().findViewById(IdResourceIds.timeoutValue)).getText().toString());
        targets.get().findViewById(IdResourceIds.closeButton).performClick();
        assertTrue(targets.get().isFinishing());
        // After the close button finishes the activity, pause, stop and destroy run the rest of
        // its lifecycle, and two seconds of idling let the new goal reach the tab.
        targets.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(30000, tab.stepGoal);
        // The percent is recomputed with integer division by the new goal of 30000, so it differs
        // from the percent shown before.
        assertEquals(ChannelRegistry.getStepCounterChannel().getStepCount() * 100 / 30000, ring.getProgress());
        assertNotEquals(before, ring.getProgress());
    }

    @Test
    public void theCountdownDialogCountsAUseButKeepsNoCount() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountdownDialog first = new CountdownDialog(host);
        first.show();
        // The count starts at 0; one click on flAction raises it to 1 and closes the dialog.
        assertEquals("0", ((TextView) first.findViewById(IdResourceIds.tvCount)).getText().toString());
        first.findViewById(IdResourceIds.flAction).performClick();
        assertEquals("1", ((TextView) first.findViewById(IdResourceIds.tvCount)).getText().toString());
        assertFalse(first.isShowing());
        // The count and the time of the last use have hidden keys: neither is kept, so every use is the day's first.
        assertEquals(0, DailyCounter.instance.getCount());
        assertTrue(DailyCounter.instance.isHourElapsed());
    }
}
