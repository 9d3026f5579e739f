/*
 * Robolectric tests of the launcher screen: setting up SplashActivity shows the agreement panel
 * and starts StepCounterService, the message's first clickable link opens AgreementActivity,
 * declining finishes the screen and agreeing opens MainActivity3 and hides the panel. Each test
 * builds its own controller and shares no fields, and AppInfo.isPrivacyGranted stays false in both
 * cases, so a second launch shows the panel again.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.screens.AgreementActivity;
import app.sdk.util.AppInfo;

import com.stepandroid.gocts.R;

/** The launcher: the agreement on a first start, the consent App reads, then on towards home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForAgreementAndDecliningLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the panel and the service start below come
        // from launching alone, before any button is pressed.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.agreement_panel).getVisibility());
        // getNextStartedService returns the earliest service start recorded on the application, so
        // this checks that the step counter is started first.
        assertEquals(StepCounterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        TextView message = splash.findViewById(R.id.agreement_message);
        // The spans are read over the whole message; links[0] needs at least one ClickableSpan in
        // the text, or the array access throws.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // Calling onClick with the TextView itself is enough for the span to start the agreement
        // screen from the splash activity.
        links[0].onClick(message);
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.agreement_decline).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppInfo.isPrivacyGranted());
        // Pausing and stopping lets the finishing activity run its remaining lifecycle calls
        // before the test ends.
        controller.pause().stop();
    }

    @Test
    public void agreeingGoesOnToTheHomeScreenButTheConsentIsKeptNowhere() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.findViewById(R.id.agreement_agree).performClick();
        // The home channel names the home screen; while the agreement is asked for, the splash ad is skipped.
        assertEquals(MainActivity3.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The panel is set to GONE once the user agrees, not merely left behind by the next
        // screen.
        assertEquals(View.GONE, splash.findViewById(R.id.agreement_panel).getVisibility());
        controller.pause().stop();

        // The consent's key is hidden, so it is not kept: a later start asks for the agreement again.
        assertFalse(AppInfo.isPrivacyGranted());
        // A fresh activity built after the first was stopped reads consent anew, and because
        // nothing was stored it shows the panel again.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.agreement_panel).getVisibility());
    }
}
