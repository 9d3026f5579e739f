/*
 * Opens the permission manager through its ARouter route, with INTERNET granted, and checks the
 * list rows and the settings intent. Each row is a TextView in the form "NAME: state". INTERNET
 * comes first, and RECORD_AUDIO must appear somewhere in the list as not allowed.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.stepandroid.gocts.R;

/** The permission manager lists the app's permissions with their state and opens the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerActivityTest {

    @Test
    public void listsPermissionsAndOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ARouter.getInstance().build("/OQOUQDDwp/PermissionManagerActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Granted after the route is resolved but before the screen is built, so the list reads
        // INTERNET as allowed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        PermissionManagerActivity screen = Robolectric.buildActivity(PermissionManagerActivity.class, started).setup().get();

        LinearLayout list = screen.findViewById(R.id.permission_list);
        assertEquals("INTERNET: allowed", ((TextView) list.getChildAt(0)).getText().toString());
        boolean audioListed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            audioListed |= ((TextView) list.getChildAt(i)).getText().toString().equals("RECORD_AUDIO: not allowed");
        }
        assertTrue(audioListed);

        screen.findViewById(R.id.permission_settings_button).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Settings must open in a new task, and the data URI's scheme-specific part must be this
        // app's package name, so the page shown is this app's.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
