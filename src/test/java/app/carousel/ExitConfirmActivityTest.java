/*
 * Opens ExitConfirmActivity and checks three things in order. First, the window carries
 * FLAG_SECURE. Second, the status icon turns the mode off and back on, with the subtitle state and
 * icon following. Third, the close button asks through an AlertDialog before the screen finishes.
 * After the second toggle, the mode is read through ModeManager's current state rather than the
 * screen's field.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.app.main.tabs.ModeManager;
import com.stepandroid.gocts.R;

/** The mode switch screen: the icon switches the mode; leaving asks for confirmation first. */
@RunWith(RobolectricTestRunner.class)
public class ExitConfirmActivityTest {

    @Test
    public void iconSwitchesTheModeAndLeavingAsksFirst() {
        ActivityController<ExitConfirmActivity> controller = Robolectric.buildActivity(ExitConfirmActivity.class).setup();
        ExitConfirmActivity screen = controller.get();
        // a release build on a channel that forbids capture: the screen is kept from capture
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ImageView icon = screen.findViewById(R.id.status_icon);

        // The first click turns the mode off, which disables the subtitle and shows the off icon.
        icon.performClick();
        assertEquals(ModeManager.Mode.Off.VALUE, screen.state);
        assertFalse(screen.findViewById(R.id.subtitle_view).isEnabled());
        assertEquals(R.drawable.ic_mode_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(ModeManager.Mode.On.VALUE, ModeManager.getManager().currentState());
        assertTrue(screen.findViewById(R.id.subtitle_view).isEnabled());

        // Closing only opens the dialog. The screen finishes only after the positive button is
        // clicked and the looper has run the posted work.
        screen.findViewById(R.id.close_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // its label is a hidden string
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
