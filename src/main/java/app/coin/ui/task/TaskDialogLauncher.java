/*
 * Wraps each request in a fresh Config, records it in current and passes it to the ads channel.
 * Every callback of that Config acts only while it is still current, so a newer request, reset or
 * destroy silences earlier videos. destroy also releases the ads channel's resources.
 */
package app.coin.ui.task;

import android.app.Activity;
import android.content.Context;

import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;
import app.config2.Config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Plays a task's rewarded video through the ads channel (the home channel's showTaskDialog, the first tab's
 * reward bubbles): runs postAction when the video shows, rewardAction with the reward the ad reports, closeAction
 * when it closes and onFailAction when it fails to load. Only the last video asked for reports back.
 */
public final class TaskDialogLauncher {
    public static final TaskDialogLauncher INSTANCE = new TaskDialogLauncher();
    public Config current;

    public static void show$default(TaskDialogLauncher launcher, Context context, AdPlacement placement, Function0 postAction,
                                    Function2 rewardAction, Function0 closeAction, Function0 onFailAction,
                                    boolean useFullScreen, int mask, Object marker) {
        // Bits 4, 8, 16 and 32 of mask drop the post, reward, close and fail actions; bit 64
        // forces useFullScreen off.
        launcher.showTaskDialog(context, placement, (mask & 4) != 0 ? null : postAction, (mask & 8) != 0 ? null : rewardAction,
                (mask & 16) != 0 ? null : closeAction, (mask & 32) != 0 ? null : onFailAction, (mask & 64) == 0 && useFullScreen);
    }

    public final void showTaskDialog(Context context, AdPlacement placement, Function0<Unit> postAction,
                                     Function2<? super Double, ? super String, Unit> rewardAction, Function0<Unit> closeAction,
                                     Function0<Unit> onFailAction, boolean useFullScreen) {
        Config config = new Config() {
            @Override
            public void initialize() {
                if (current == this && postAction != null) {
                    postAction.invoke();
                }
            }

            @Override
            public void onReward(String value, String customData) {
                if (current == this && rewardAction != null) {
                    // A null reward value becomes 0.0 and null custom data an empty string; a
                    // value that isn't a number makes parseDouble throw NumberFormatException.
                    rewardAction.invoke(value != null ? Double.parseDouble(value) : 0.0d, customData != null ? customData : "");
                }
            }

            @Override
            public void close() {
                if (current == this && closeAction != null) {
                    closeAction.invoke();
                }
            }

            @Override
            public void save() {
                // The save callback is the one that runs onFailAction.
                if (current == this && onFailAction != null) {
                    onFailAction.invoke();
                }
            }
        };
        // Set before the channel call, so callbacks it fires right away already count as current.
        current = config;
        // A context that isn't an Activity is passed as null.
        ChannelRegistry.getAdsChannel().showRewardVideo(context instanceof Activity ? (Activity) context : null, config);
    }

    public final void reset() {
        // Any video already playing goes on, but its callbacks no longer reach the actions.
        current = null;
    }

    public final void destroy() {
        current = null;
        ChannelRegistry.getAdsChannel().releaseAdResources();
    }
}
