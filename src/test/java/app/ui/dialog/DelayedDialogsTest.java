/*
 * Opens two dialogs directly on a bare FragmentActivity and advances the paused main looper by
 * hand. The DelayedCloseDialog must still be up after 2900 ms, and after 200 ms more it must be
 * closed with its activity finishing. The TipDialogFragment must show its formatted title and
 * leave its fragment manager when its icon is clicked.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.dialog4.TipDialogFragment;
import app.ui.resources.ViewIds;

/**
 * The two dialogs other screens open (AddInfoActivity's "submitted" dialog, WithdrawFragment's rules dialog),
 * opened as those screens do: their screens come with their own areas.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayedDialogsTest {

    @Test
    public void delayedCloseDialogClosesItselfAndItsScreenAfterThreeSeconds() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The same activity is passed for both arguments, and the test later checks that this
        // activity is finishing.
        DelayedCloseDialog dialog = new DelayedCloseDialog(host, host);
        dialog.show();
        // 2900 ms is just under three seconds, so the delayed close must not have fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        assertFalse(host.isFinishing());
        // 200 ms more brings the total to 3100 ms, past three seconds, so both the dialog and its
        // screen are closed now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void tipDialogShowsItsTitleAndItsCloseIconDismissesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TipDialogFragment tip = new TipDialogFragment();
        tip.show(host.getSupportFragmentManager(), "");
        // show() only commits a fragment transaction; idling the looper runs it, so getDialog()
        // has a dialog to return.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.getDialog().isShowing());
        // The title is the format with the hidden (empty) value filled in.
        assertEquals(host.getString(app.ui.resources.MenuIds.menuShare, ""),
                ((TextView) tip.findCachedView(ViewIds.titleView)).getText().toString());
        tip.findCachedView(ViewIds.iconView).performClick();
        // The dismissal is posted as well, so the looper is idled again before checking that the
        // fragment is no longer added.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isAdded());
    }
}
