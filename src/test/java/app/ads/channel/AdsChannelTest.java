/*
 * Drives the ads channel that ARouter returns for IAdsChannel in a Robolectric activity, and
 * checks each ad kind by the callbacks it records and the views it adds or removes. Ad work is
 * posted to the paused main looper, so each test calls idle to move it along. Zero millis runs
 * what is due now, while the SDK's display or video length lets a splash or video run to its end.
 * Callbacks land in order in the calls list, and the assertions read that list by position.
 */
package app.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.weldeza.bridge.ads.IAdsChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.KeyBytesHolder;
import app.ads.PrivacyConfig;
import app.carrier.NibbleDecoder;
import app.config2.Config;
import app.kv.store.MmkvStore;

/** The ads channel, found by type as the channel registry finds it, showing its ads in an activity. */
@RunWith(RobolectricTestRunner.class)
public class AdsChannelTest {
    private IAdsChannel channel;
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * Starts empty in every test, because JUnit 4 builds a new test instance for each test method.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records the callbacks an ad reports, as the screens' Config listeners receive them. */
    private final Config recorder = new Config() {
        // The assertions compare these labels, not the method names. A splash that loads and shows
        // calls refresh and then clear, which logs [loaded, shown].
        @Override public void refresh() { calls.add("loaded"); }
        @Override public void load() { calls.add("failed"); }
        @Override public void clear() { calls.add("shown"); }
        @Override public void close() { calls.add("closed"); }
        // The parts are joined with spaces, so a reward of 100.0 with an empty customData logs
        // "reward 100.0 " with a trailing space.
        @Override public void onReward(String value, String customData) { calls.add("reward " + value + " " + customData); }
        // Only the price goes into the entry, so any ad unit id closing at 100.0 logs "splash
        // closed 100.0".
        @Override public void onClose(String price, String adUnitId) { calls.add("splash closed " + price); }
    };

    @Before
    public void setUp() {
        // Looks the channel up by interface, the same way the registry does.
        channel = ARouter.getInstance().navigation(IAdsChannel.class);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // The content view now holds exactly one child. The splash test's counts of 2 and then 1
        // are measured from this baseline.
        activity.setContentView(new FrameLayout(activity));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashShowsItsAdOverTheScreenAndReportsItsCallbacks() {
        assertTrue(channel instanceof DefaultAdsChannel);
        channel.showSplash(activity, recorder);
        // Runs the posted load and show callbacks, so both are in the log before the assertions
        // read it.
        idle(0);
        assertTrue("the SDK was started by the first ad at the latest", GMMediationAdSdk.configLoadSuccess());
        assertEquals(List.of("loaded", "shown"), calls);
        // Two children: the FrameLayout from setUp plus the layer holding the splash ad.
        assertEquals(2, content().getChildCount());
        assertNotNull(findText(content(), "Ad"));

        // Waiting out the display length makes the splash time out and close, which gives the
        // third callback.
        idle(GMSplashAd.DISPLAY_MILLIS);
        assertEquals("splash closed 100.0", calls.get(2));
        assertEquals("the ad and its layer are gone", 1, content().getChildCount());
    }

    @Test
    public void rewardedVideoEndsAndReportsItsReward() {
        channel.showRewardVideo(activity, recorder);
        idle(0);
        assertEquals(List.of("loaded", "shown"), calls);
        TextView video = findText(content(), "Ad");
        assertNotNull(video);

        // The video keeps running after dismissAd, so its reward still arrives once the video
        // length has passed.
        channel.dismissAd();
        idle(GMRewardAd.VIDEO_MILLIS);
        assertEquals("releasing the key's ads leaves a playing video", "reward 100.0 ", calls.get(2));
        // Clicking the video view closes it: the last callback is closed and the view leaves its
        // parent.
        video.performClick();
        assertEquals("closed", calls.get(calls.size() - 1));
        assertNull(video.getParent());
    }

    @Test
    public void bannersGoInTheirContainerAndAreReleasedByKey() {
        FrameLayout container = new FrameLayout(activity);
        content().addView(container);
        channel.showNativeAd(container, recorder);
        idle(0);
        assertEquals(List.of("loaded", "shown"), calls);
        assertEquals(1, container.getChildCount());
        assertTrue(channel.isAdReady());

        channel.clearAdCache();
        assertEquals(0, container.getChildCount());
        assertFalse(channel.isAdReady());
    }

    @Test
    public void registeringAnAdTypeStartsTheSdkWithTheAppsPrivacyAnswersAndUserSegment() {
        channel.registerAdType(Activity.class);
        idle(0);
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertEquals("Step Counter", GMMediationAdSdk.getAdConfig().getAppName());
        assertTrue(GMMediationAdSdk.getPrivacyConfig() instanceof PrivacyConfig);

        // Stores a channel name under the key built from KeyBytesHolder's bytes. dismissAdsFlow is
        // expected to copy that value into the SDK's segment info.
        MmkvStore.accessor.putString(NibbleDecoder.decodeToString(KeyBytesHolder.getKeyBytes()), "store-a");
        channel.dismissAdsFlow();
        assertEquals("store-a", GMMediationAdSdk.getUserInfoForSegment().getChannel());
        // An empty stored value goes through as an empty channel; the earlier store-a is not kept.
        MmkvStore.accessor.putString(NibbleDecoder.decodeToString(KeyBytesHolder.getKeyBytes()), "");
        channel.dismissAdsFlow();
        assertEquals("an empty channel is no segment", "", GMMediationAdSdk.getUserInfoForSegment().getChannel());
    }

    @Test
    public void floatingAdViewIsShownAtTheBottomOfTheWindowAndTakenAway() {
        View view = channel.createView(activity);
        assertNotNull(findText((ViewGroup) view, "Ad"));
        assertTrue(channel.interceptAdClickInContext(activity, activity, view));
        assertSame(activity.getWindow().getDecorView(), view.getParent());
        // The first removal detaches the view from the decor view and returns true. The second
        // call finds no parent, so it returns false.
        assertTrue(channel.interceptAdClick(activity, view));
        assertNull(view.getParent());
        assertFalse("a view that is not shown cannot be taken away", channel.interceptAdClick(activity, view));
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given string, and returns
     * null if there is none. contentEquals compares against the CharSequence, so the text does not
     * need to be a String.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
