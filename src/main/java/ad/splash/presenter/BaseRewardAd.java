/*
 * Holds the shared state and chained configuration of a reward ad, which a concrete subclass loads
 * and shows through isAdReady and show. Callers chain the final setters, each of which returns the
 * same instance, to supply the placement, activity, container and flags. An AdReporter created
 * with each instance receives the listener from addListener and is told of completion by
 * reportReward. releaseContainer empties and drops the host view and the activity, after which
 * isLoadBlocked reports true. Two lookup helpers take the same six numeric types: toPlatformType
 * maps one to another integer, and resolveKey turns a lower-cased key under one into a decrypted
 * string.
 */
package ad.splash.presenter;

import app.bootstrap.StringDecryptor;
import ads.report.AdReporter;
import app.config2.Config;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.reward.RewardItem;

import java.util.Locale;

/**
 * Subclasses supply readiness and display, while every setter and getter here is final, so
 * subclasses cannot change how configuration is stored.
 */
public abstract class BaseRewardAd {
    public Activity activity;
    public ViewGroup container;
    /**
     * Starts true, so an ad counts as visible unless setVisible(false) is called.
     */
    public boolean visible = true;
    /**
     * Created eagerly, so addListener and reportReward find a reporter unless this public field is
     * later set to null, which their null checks tolerate.
     */
    public AdReporter listeners = new AdReporter();
    public String placementId;
    public boolean autoPlay;
    public int requestType;
    public String tag;
    /**
     * Nothing in this class sets the flag apart from setLoaded, so whoever loads the ad must keep
     * it in step.
     */
    public boolean loaded;

    /**
     * Readiness is left to each subclass; nothing here ties it to the loaded flag.
     */
    public abstract boolean isAdReady();

    public final String getPlacementId() {
        return placementId;
    }

    public final boolean getAutoPlay() {
        return autoPlay;
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final AdReporter getListeners() {
        return listeners;
    }

    public final int getRequestType() {
        return requestType;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isVisible() {
        return visible;
    }

    public abstract void show();

    /**
     * Not final, so subclasses may extend the release; the base version first removes the
     * container's child views so no ad view stays attached to the layout once the reference is
     * dropped.
     */
    public void releaseContainer() {
        if (container != null) {
            container.removeAllViews();
        }
        // Clearing the activity as well makes isLoadBlocked return true until setActivity supplies
        // a new one.
        container = null;
        activity = null;
    }

    /**
     * Each setter returns this, so configuration chains, for example
     * setPlacementId(id).setActivity(a).setContainer(c).
     */
    public final BaseRewardAd setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public final BaseRewardAd setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final BaseRewardAd setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    /**
     * Hands l to the reporter's setListener; whether a second call adds or replaces a listener is
     * decided by AdReporter, and the call is skipped when the reporter is null.
     */
    public final BaseRewardAd addListener(Config l) {
        if (listeners != null) {
            listeners.setListener(l);
        }
        return this;
    }

    public final BaseRewardAd setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final BaseRewardAd setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * The request type is only stored here and read back through getRequestType.
     */
    public final BaseRewardAd setRequestType(int type) {
        this.requestType = type;
        return this;
    }

    public final BaseRewardAd setTag(String tag) {
        this.tag = tag;
        return this;
    }

    // The option is ignored.
    public final BaseRewardAd withOption(int option) {
        return this;
    }

    /**
     * Reflects only what setLoaded last stored, and is false until then.
     */
    public final boolean isLoaded() {
        return loaded;
    }

    /** No ad is loaded for an activity that is going away. */
    public final boolean isLoadBlocked() {
        // True when no activity was ever set, after releaseContainer, and once the activity has
        // begun finishing.
        return activity == null || activity.isFinishing();
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Tells the reporter the reward was earned by calling reportComplete, and does nothing when
     * the reporter is null.
     */
    public final void reportReward(RewardItem rewardItem) {
        if (listeners != null) {
            listeners.reportComplete();
        }
    }

    /**
     * Returns a boxed Integer so that unknown types can give null, which callers must check before
     * unboxing; two inputs share an output, since 2 and 6 both give 1.
     */
    public final Integer toPlatformType(int netWorkType) {
        switch (netWorkType) {
            case 1:
                return 4;
            case 2:
                return 1;
            case 4:
                return 5;
            case 6:
                return 1;
            case 7:
                return 0;
            case 8:
                return 6;
            // Any other input, for example 3 or 5, gives null.
            default:
                return null;
        }
    }

    // Looks up the encoded value for the lower-cased key under the given type and decrypts it.
    public final String resolveKey(String key, int type) {
        // Lower-casing with Locale.ROOT keeps matching the same on every device locale, so "KEY"
        // and "key" resolve alike even where locale rules change letter case, as in Turkish.
        if (key != null) {
            key = key.toLowerCase(Locale.ROOT);
        }
        String encoded;
        // Accepts the same six types that toPlatformType maps (1, 2, 4, 6, 7 and 8); any other
        // type returns null at the default branch.
        switch (type) {
            case 1:
                // A null key cannot be hashed, so each type branch returns null before its inner
                // switch.
                if (key == null) {
                    return null;
                }
                // The hash code picks one candidate key and the equals check below confirms it,
                // because different strings can share a hash code; a matching hash with unequal
                // text returns null instead of falling through to another candidate.
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    default:
                        return null;
                }
                // Reached only after a candidate assigned encoded, so the shared decrypt at the
                // end always has a value to work on.
                break;
            case 2:
                if (key == null) {
                    return null;
                }
                // Unlike type 1, only the first candidate here goes through encoded; the others
                // decrypt and return at once, so the result is still either a decrypted string or
                // null.
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    default:
                        return null;
                }
                break;
            // Types 4, 7 and 8 follow the shape of type 1: every candidate assigns encoded and
            // breaks out to the shared decrypt.
            case 4:
                if (key == null) {
                    return null;
                }
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    default:
                        return null;
                }
                break;
            // Type 6 follows the shape of type 2, with only the first candidate reaching the
            // shared decrypt.
            case 6:
                if (key == null) {
                    return null;
                }
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        return StringDecryptor.decrypt("");
                    default:
                        return null;
                }
                break;
            case 7:
                if (key == null) {
                    return null;
                }
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    default:
                        return null;
                }
                break;
            case 8:
                if (key == null) {
                    return null;
                }
                switch (key.hashCode()) {
                    case -995541405:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "FlsyFQ==";
                        break;
                    case 3432:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 87957:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 102199:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 119733:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    case 93498907:
                        if (!key.equals(StringDecryptor.decrypt(""))) {
                            return null;
                        }
                        encoded = "";
                        break;
                    default:
                        return null;
                }
                break;
            default:
                return null;
        }
        // Every path that reaches this line assigned encoded, while unmatched keys and types
        // returned null earlier and never call decrypt here.
        return StringDecryptor.decrypt(encoded);
    }
}
