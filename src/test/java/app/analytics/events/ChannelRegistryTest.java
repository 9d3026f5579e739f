/*
 * Checks that ChannelRegistry resolves the splash channel to SplashChannelImpl, returns the same
 * object each time, and that this channel reports screen capture as not allowed.
 */
package app.analytics.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.splash.channel.SplashChannelImpl;

/** The channels are found through ARouter by type, once, after the application has started. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRegistryTest {

    @Test
    public void registeredChannelIsFoundByTypeAndKept() {
        assertTrue(ChannelRegistry.getSplashChannel() instanceof SplashChannelImpl);
        // Two calls give the identical object, which shows the lookup result is cached.
        assertSame(ChannelRegistry.getSplashChannel(), ChannelRegistry.getSplashChannel());
        assertFalse(ChannelRegistry.getSplashChannel().isScreenCaptureAllowed());
    }
}
