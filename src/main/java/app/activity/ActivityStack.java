/*
 * Keeps one process-wide stack of Activity objects in the order they were added, behind a lazily
 * created singleton that SingletonHolder and ActivityTracker both return. Callers push with
 * addActivity and pop with removeActivity, while getTopActivity, getActivity and finishAll read or
 * empty the same list. The list exists only after the first addActivity, so removeActivity,
 * finishAll and getActivity fail with an exception before that. throttle shares the busy flag with
 * a timer task to turn two quick calls into a finish-all, and enabled and visible are plain flags
 * that callers set and read.
 */
package app.activity;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.TimerTask;

public final class ActivityStack {

    /**
     * Volatile so a thread taking the unlocked first check in SingletonHolder sees a fully
     * constructed object, not a partly built one.
     */
    public static volatile ActivityStack instance;

    public static final SingletonHolder holder = new SingletonHolder(null);
    public boolean enabled;
    /**
     * Set by throttle after it runs its action and cleared either by the timer task or by the next
     * throttle call.
     */
    public boolean busy;
    /**
     * Null until the first addActivity; the last element is the top, and the same activity may
     * appear more than once.
     */
    public Stack<Activity> activities;
    public boolean visible;

    public static final void setInstance(ActivityStack activityStack) {
        instance = activityStack;
    }

    /**
     * Bit 0 of mask marks an omitted delay, which is replaced by 3000 ms; marker is ignored.
     */
    public static void throttle$default(ActivityStack activityStack, long delayMillis, Function0 action, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delayMillis = 3000;
        }
        activityStack.throttle(delayMillis, action);
    }

    /**
     * Static so the anonymous timer task in throttle can clear the flag on the outer instance.
     */
    public static final void setBusy(ActivityStack activityStack, boolean busy) {
        activityStack.busy = busy;
    }

    public static final ActivityStack getInstance() {
        return instance;
    }

    public static final class SingletonHolder {
        public SingletonHolder() {
        }

        public SingletonHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Double-checked creation: the unlocked read is the fast path, and the second read under
         * the lock stops two racing threads from each creating an instance.
         */
        public final ActivityStack getInstance() {
            ActivityStack activityStack = ActivityStack.getInstance();
            if (activityStack == null) {
                synchronized (this) {
                    activityStack = ActivityStack.getInstance();
                    if (activityStack == null) {
                        activityStack = new ActivityStack();
                        SingletonHolder singletonHolder = ActivityStack.holder;
                        ActivityStack.setInstance(activityStack);
                    }
                }
            }
            return activityStack;
        }
    }

    /** The stack under the name some callers use: both getters give holder.getInstance(). */
    public static final class ActivityTracker {
        private ActivityTracker() {
        }

        public static ActivityStack getTracker() {
            return holder.getInstance();
        }

        public static ActivityStack getInstance() {
            return holder.getInstance();
        }
    }

    public final boolean isEnabled() {
        return getEnabled();
    }

    public final boolean isAppForeground() {
        return getVisible();
    }

    /**
     * Returns null when the list was never created or is empty; otherwise it returns the most
     * recently added activity that has not been removed.
     */
    public final Activity getTopActivity() {
        Stack<Activity> activityStack = this.activities;
        Activity activity = null;
        if (activityStack != null) {
            Intrinsics.checkNotNull(activityStack);
            if (activityStack.size() > 0) {
                try {
                    Stack<Activity> activityStack2 = this.activities;
                    Intrinsics.checkNotNull(activityStack2);
                    activity = activityStack2.lastElement();
                } catch (NoSuchElementException unused) {
                    // empty stack: no top activity
                }
            }
        }
        return activity;
    }

    /**
     * Stack.remove(Object) drops only the first equal entry, so a duplicated activity stays once;
     * an absent one leaves the stack unchanged.
     */
    public final void removeActivity(Activity activity) {
        Stack<Activity> activityStack = this.activities;
        Intrinsics.checkNotNull(activityStack);
        activityStack.remove(activity);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Swallows any exception from finishAll, including the null-list failure when nothing was ever
     * added, and only prints its trace.
     */
    public final void finishAllSafely() {
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A first call runs the action; a second call within the delay finishes all activities.
    public final void throttle(long delayMillis, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, StringDecryptor.decrypt(""));
        // The second call inside the window clears busy itself, so a third call starts over and
        // runs the action again.
        if (this.busy) {
            this.busy = false;
            finishAllSafely();
            return;
        }
        action.invoke();
        this.busy = true;
        // Example with the 3000 ms default: a call at 0 ms runs the action, a call at 2000 ms
        // finishes all, and a call at 4000 ms runs the action again.
        new ShadowTimer(StringDecryptor.decrypt("")).schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityStack.setBusy(ActivityStack.this, false);
            }
        }, delayMillis);
    }

    /**
     * Creates the list on first use, which every other list-reading method depends on.
     */
    public final void addActivity(Activity activity) {
        if (this.activities == null) {
            this.activities = new Stack<>();
        }
        Stack<Activity> activityStack = this.activities;
        Intrinsics.checkNotNull(activityStack);
        activityStack.add(activity);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Finishes entries from bottom to top by index and skips null slots. The size is read once
     * before the loop, and the list is then cleared so getTopActivity returns null afterwards.
     */
    public final void finishAll() {
        Stack<Activity> activityStack = this.activities;
        Intrinsics.checkNotNull(activityStack);
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            Stack<Activity> activityStack2 = this.activities;
            Intrinsics.checkNotNull(activityStack2);
            if (activityStack2.get(i) != null) {
                Stack<Activity> activityStack3 = this.activities;
                Intrinsics.checkNotNull(activityStack3);
                Activity activity = activityStack3.get(i);
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        }
        Stack<Activity> activityStack4 = this.activities;
        Intrinsics.checkNotNull(activityStack4);
        activityStack4.clear();
    }

    /**
     * Matches on exact runtime class, so a subclass instance does not match; returns the oldest
     * match, or null if none.
     */
    public final Activity getActivity(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, StringDecryptor.decrypt(""));
        Stack<Activity> activityStack = this.activities;
        Intrinsics.checkNotNull(activityStack);
        for (Activity activity : activityStack) {
            Intrinsics.checkNotNull(activity);
            if (Intrinsics.areEqual(activity.getClass(), cls)) {
                return activity;
            }
        }
        return null;
    }
}
