/*
 * Shows UpdateDialog on a plain Activity with one UpdateInfo, collecting every context passed to
 * its confirm callback in a list. The first dialog is confirmed: the callback receives the
 * application context once and the dialog closes. A second dialog for the same info is closed with
 * its close icon, and the list still holds one entry.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.resources.ViewIds;
import app.update.model.UpdateInfo;

/** The update dialog shows the update's texts; confirming tells the SDK's callback and closes it, closing only closes. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void showsTheUpdateAndConfirmsOrCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Context> confirmed = new ArrayList<>();
        UpdateInfo info = new UpdateInfo();
        // The dialog shows sourceUrl as its message and hashValue as its confirm label, as the
        // assertions below check.
        info.sourceUrl = "Version 2: faster step counting";
        info.hashValue = "Update now";

        UpdateDialog dialog = new UpdateDialog(activity);
        // confirmed::add records each context the dialog hands to its callback.
        dialog.setConfirmCallback(confirmed::add);
        dialog.showDialog(activity, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2: faster step counting", ((TextView) dialog.findViewById(ViewIds.updateMessageView)).getText().toString());
        TextView confirm = dialog.findViewById(ViewIds.confirmButton);
        assertEquals("Update now", confirm.getText().toString());
        confirm.performClick();
        // The callback received the application context rather than the activity, and received it
        // exactly once.
        assertEquals(List.of(activity.getApplicationContext()), confirmed);
        assertFalse(dialog.isShowing());

        UpdateDialog second = new UpdateDialog(activity);
        second.setConfirmCallback(confirmed::add);
        second.showDialog(activity, info);
        second.findViewById(ViewIds.closeIcon).performClick();
        assertFalse(second.isShowing());
        // Still one entry: the close icon dismissed the dialog without calling the callback.
        assertEquals(1, confirmed.size());
    }
}
