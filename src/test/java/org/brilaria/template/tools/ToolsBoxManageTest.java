/*
 * Mounts the toolbox fragment in a bare FragmentActivity, clicks the decibel tool and checks that
 * SoundMeterActivity is the next activity started. It then launches that activity with the
 * captured intent and checks that its recorder writes to cacheDir/temp.amr. A recorder with a
 * fixed amplitude is swapped in and two ticks are run by hand before the current, average and top
 * readouts are compared. Finally it checks that pausing drops both the recorder and its file.
 */
package org.brilaria.template.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Message;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.carousel.SoundMeterActivity;
import toolbox.AmplitudeSmoother;

import com.stepandroid.gocts.R;

/** The toolbox tab opens the sound meter, which records into the cache and shows the smoothed, average and top dB. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBoxManageTest {

    @Test
    public void soundMeterShowsLevelsOfTheRecording() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment's views at once, so findViewById below can find the tool
        // button.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ToolsBoxManage.INSTANCE.getDefaultFragment()).commitNow();
        host.findViewById(R.id.tool_decibel).performClick();
        // Robolectric does not launch the activity; it only records the intent, which is reused to
        // build the meter.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SoundMeterActivity.class.getName(), started.getComponent().getClassName());

        // The smoothed level is static and survives between tests, so it is reset to make the ramp
        // start from 0 dB.
        AmplitudeSmoother.level = 0f;
        ActivityController<SoundMeterActivity> controller = Robolectric.buildActivity(SoundMeterActivity.class, started).setup();
        SoundMeterActivity meter = controller.get();
        File recording = meter.recorder.outputFile;
        assertEquals(new File(meter.getCacheDir(), "temp.amr"), recording);
        // The shadow keeps the path passed to setOutputFile, which proves the real recorder was
        // configured with the same file.
        assertEquals(recording.getAbsolutePath(), shadowOf(meter.recorder.mediaRecorder).getOutputPath());
        meter.recorder.mediaRecorder = new MediaRecorder() {
            @Override
            public int getMaxAmplitude() {
                // 20 · log10(10000) = 80.
                return 10000; // 80 dB
            }
        };
        sample(meter); // 0.2 of the way: 16 dB
        sample(meter); // then 16 + 0.2 * 64 = 28.8 dB
        assertEquals("29", ((TextView) meter.findViewById(R.id.sound_current)).getText().toString());
        // The two smoothed levels average to (16 + 28.8) / 2 = 22.4, which is shown as 22.
        assertEquals("22", ((TextView) meter.findViewById(R.id.sound_average)).getText().toString());
        // The top is the highest smoothed level, 28.8, rounded to 29.
        assertEquals("29", ((TextView) meter.findViewById(R.id.sound_max)).getText().toString());

        controller.pause();
        assertTrue(meter.recorder.mediaRecorder == null && meter.recorder.outputFile == null);
        controller.stop().destroy();
    }

    /** One 100 ms tick of the meter (its animations keep the looper busy, so the tick is run by hand). */
    private static void sample(SoundMeterActivity meter) {
        // Dropping any queued copy of the tick message means only the hand-run tick below samples
        // the recorder.
        meter.handler.removeMessages(4097);
        meter.handler.handleMessage(Message.obtain(meter.handler, 4097));
    }
}
