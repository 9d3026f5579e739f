/*
 * Thin helpers around the main-thread handler held by MainLooperHolder. postOnMainDelayed and
 * cancelOnMain pair up through a shared token. postUntilLifecycleEvent posts a block and registers
 * an observer that cancels the post and detaches itself when a chosen lifecycle event arrives.
 * runInline, runDirectly and runSync simply invoke the block on the calling thread.
 */
package com.weldeza.stepcount.tools;

import app.toast.MainLooperHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.core.os.HandlerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class HandlerUtilsKt {
    public static final void runInline(Function0 block) {
        block.invoke();
    }

    public static final void runDirectly(Function0 block) {
        block.invoke();
    }
    public static final void postOnMainDelayed(long delayMillis, Function0<Unit> block) {
        // The block is the post's token, so cancelOnMain finds it again.
        HandlerCompat.postDelayed(MainLooperHolder.Instance.getHandler(), () -> runDirectly(block), block, delayMillis);
    }

    /**
     * Removes every callback and message whose token is this exact instance, so it must be the
     * same Function0 object given to postOnMainDelayed; another lambda with the same body won't
     * match.
     */
    public static final void cancelOnMain(Function0<Unit> action) {
        MainLooperHolder.Instance.getHandler().removeCallbacksAndMessages(action);
    }
    public static final void runSync(Function0 block) {
        block.invoke();
    }
    public static final void postUntilLifecycleEvent(
            LifecycleOwner lifecycleOwner,
            long delayMillis,
            Lifecycle.Event event,
            Function0<Unit> block) {
        // A single Runnable instance is kept so that removeCallbacks in unregister can match it.
        Runnable r = () ->{
            runSync(block);
        };
        // Each handler reacts only to the configured event. With ON_STOP, for example, ON_PAUSE is
        // ignored and ON_STOP cancels the post. An event other than these three never unregisters,
        // and the observer stays attached after the block has run until its event arrives.
        LifecycleObserver removeRunnableObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onPause() {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    unregister();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onStop() {
                if (event == Lifecycle.Event.ON_STOP) {
                    unregister();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unregister();
                }
            }

            public final void unregister() {
                MainLooperHolder.Instance.getHandler().removeCallbacks(r);
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        };

        // The observer is added before the post, so a cancel event can remove the pending
        // runnable.
        lifecycleOwner.getLifecycle().addObserver(removeRunnableObserver);
        MainLooperHolder.Instance.getHandler().postDelayed(r, delayMillis);
    }

    // Bit 1 of mask selects the default delay, bit 2 the default cancel event.
    public static void postUntilLifecycleEvent(LifecycleOwner lifecycleOwner, long delayMillis, Lifecycle.Event event, Function0 block, int mask, Object marker) {
        // Example: mask 3 gives delay 0 and ON_DESTROY; mask 0 keeps both arguments. The marker is
        // never read.
        long initialDelay;
        Lifecycle.Event cancelOnEvent;
        if ((mask & 1) != 0) {
            initialDelay = 0L;
        } else {
            initialDelay = delayMillis;
        }

        if ((mask & 2) != 0) {
            cancelOnEvent = Lifecycle.Event.ON_DESTROY;
        } else {
            cancelOnEvent = event;
        }

        postUntilLifecycleEvent(lifecycleOwner, initialDelay, cancelOnEvent, block);
    }


}
