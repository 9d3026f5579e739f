/*
 * Tests the signed-in side of the app with Robolectric. The mine tab reads the stored CacheRecord,
 * AutoDismissDialog times its close across dismiss and show, a cancelled sign-in answer arrives
 * through LaunchActivity, and login types 8 and 3 close their preparation before failing. Each
 * test builds its own activity and drives the main looper by hand, so posted work and timers run
 * only where the test idles.
 */
package app.mine.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.events.ChannelRegistry;
import app.cache.model.CacheRecord;
import app.carousel.MainActivity3;
import app.carousel.TabBar;
import app.home.ui2.HomeFragment;
import app.login.flow.LoginListener;
import app.login.flow.LoginStepRunner;
import app.ui.launch.LaunchActivity;
import app.ui.withdraw.AutoDismissDialog;

/** The mine channel: the mine tab with the signed-in account, and the WeChat sign-in it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MineChannelImplTest {

    @Test
    public void theMineTabShowsTheAccountOfTheLoginRecord() {
        // what a login stores; it outlasts the app's restart
        new CacheRecord("7", "Runner7", "", 7).insert(RuntimeEnvironment.getApplication(), true);
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        TabBar bar = home.findViewById(com.stepandroid.gocts.R.id.tab_bar);
        // Child 3 is the fourth tab; the idle that follows lets any work the click posts run
        // before the fragment is read.
        bar.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.tabAdapter.getFragment() instanceof HomeFragment);
        TextView account = home.tabAdapter.getFragment().getView().findViewById(app.client.main.feature.R.id.text_record_title);
        assertEquals("Runner7", account.getText().toString());

        // its view goes and comes back while the tab lives on: it shows the account again
        Fragment tab = home.tabAdapter.getFragment();
        // Detach then attach with commitNow destroys and recreates the fragment's view at once
        // while keeping the same fragment instance. The second check therefore proves the name is
        // set again on the new view.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        account = tab.getView().findViewById(app.client.main.feature.R.id.text_record_title);
        assertEquals("Runner7", account.getText().toString());
    }

    @Test
    public void theWithdrawnAmountDialogClosedAndShownAgainStaysItsFullTime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AutoDismissDialog dialog = new AutoDismissDialog(host, "5.0");
        dialog.show();
        dialog.dismiss(); // closed by the user: its pending dismiss goes
        // One second passes while the dialog is closed; a dismiss still pending from the first
        // show would fire during the later waits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.show();
        // 4.5 seconds after the second show it is still up, and one more second closes it, so its
        // time counts from the latest show and ends between 4.5 and 5.5 seconds.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCancelledWeChatSignInReportsNoLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The reference stays null until the callback runs, so FALSE proves the callback came with
        // false rather than never being called.
        AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        ChannelRegistry.getMineChannel().requestLogin(host, ok -> {
            loggedIn.set(ok);
            // The callback has a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // WeChat answers through the app's callback activity: the user cancelled (-2)
        Robolectric.buildActivity(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", -2)).create();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, loggedIn.get());
    }

    @Test
    public void anAccountOrPasswordLoginThatEndsClosesItsPreparation() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both login types run through the same listener, and with an empty Bundle each is
        // expected to fail.
        for (int type : new int[]{8, 3}) {
            List<String> steps = new ArrayList<>();
            LoginStepRunner.LoginStepFactory.create(host, type).login(new Bundle(), new LoginListener() {
                // onPreLogin adds nothing to steps, so the expected list holds only the
                // preparation calls and the outcome.
                @Override public void onPreLogin(int step) { }
                @Override public void onLoginSuccess(CacheRecord entity) { steps.add("success"); }
                @Override public void onLoginFailed(int code, String msg) { steps.add("failed"); }
                @Override public void onPrePrepare(int step) { steps.add("prepare"); }
                @Override public void onPrepareFinish() { steps.add("finish"); }
            });
            ShadowLooper.idleMainLooper();
            // Order matters: the preparation must finish before the failure is reported, and no
            // success may appear.
            assertEquals(Arrays.asList("prepare", "finish", "failed"), steps);
        }
    }
}
