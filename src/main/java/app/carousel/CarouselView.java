/*
 * Runs an eight-slot spinning highlight: a background thread sleeps for a changing delay and posts
 * each step to the UI thread, which moves focus to the next slot in a ring. A scan starts at a 150
 * ms delay and speeds up toward 50 ms after the first full round. Five seconds after start a timer
 * switches it into slowing mode, and once the delay is back at 150 ms and focus lands on the
 * requested index, it stops and reports that index. The running, accelerating and interruptTime
 * fields are shared by the loop thread, the timer thread and the UI thread, and detaching clears
 * the flags that keep both background loops alive.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.values.NamedCount;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import res.ids.widget.focus.CacheInfo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class CarouselView extends FrameLayout {

    /**
     * Slots in ring order: advance walks indices 0 to 7 and wraps, and setData fills them from
     * list index 0 upward.
     */
    public final CacheInfo[] slots = new CacheInfo[8];

    public final int maxInterruptTime = 150;
    public final int minInterruptTime = 50;
    /**
     * Index of the slot that holds focus; only advance changes it, and advance runs on the UI
     * thread.
     */
    public int currentIndex;
    public int interruptTime = 150;
    public boolean running;
    public boolean accelerating;
    public boolean attached;
    /**
     * Counts the delays computed since construction. It is not reset in startScrolling, so a later
     * scan starts shrinking the delay from its first step.
     */
    public int tickCount;

    public OnItemSelectListener itemListener;
    /**
     * Created in the constructor. startScrolling schedules the five-second switch to slowing mode
     * on it, and setTimer can replace it.
     */
    public Timer timer;

    public ImageView actionButton;
    public CarouselItemView item0;
    public CarouselItemView item1;
    public CarouselItemView item2;
    public CarouselItemView item3;
    public CarouselItemView item4;
    public CarouselItemView item5;
    public CarouselItemView item6;
    public CarouselItemView item7;

    public CarouselView(Context contex, AttributeSet attributeSet) {
        super(contex, attributeSet);
        Intrinsics.checkNotNullParameter(contex, StringDecryptor.decrypt(""));
        this.timer = new ShadowTimer(StringDecryptor.decrypt(""));
        initViews();
    }

    /**
     * Runs on the UI thread because scrollLoop posts it there. It returns at once if the scan
     * stopped while this step was queued. The index wraps from 7 back to 0 before focus is cleared
     * on the old slot and set on the new one.
     */
    public static final void advance(CarouselView carousel, int listIndex) {
        CarouselView self = carousel;

        Intrinsics.checkNotNullParameter(carousel, StringDecryptor.decrypt(""));

        if (!self.running) {
            return;
        }

        int i = self.currentIndex;
        self.currentIndex++;

        if (self.currentIndex >= self.slots.length) {
            self.currentIndex = 0;
        }

        CacheInfo cacheInfo = self.slots[i];
        if (cacheInfo != null) {
            cacheInfo.setFocus(false);
        }

        CacheInfo cacheInfo2 = self.slots[self.currentIndex];
        if (cacheInfo2 != null) {
            cacheInfo2.setFocus(true);
        }

        // Stops on the requested slot once the steps have slowed to the longest interval.
        if (self.accelerating && self.interruptTime == self.maxInterruptTime && listIndex == self.currentIndex) {
            self.running = false;
            OnItemSelectListener OnItemSelectListener = self.itemListener;
            // checkNotNull throws when no listener is set, so a listener must be registered before
            // any scan can finish.
            Intrinsics.checkNotNull(OnItemSelectListener);
            OnItemSelectListener.onItemChanged(self.currentIndex);
        }
    }

    /**
     * Sleeps in 500 ms steps until release clears attached, on the thread that startWatcher
     * starts.
     */
    public static final void waitWhileAttached(CarouselView carousel) {
        CarouselView self = carousel;
        Intrinsics.checkNotNullParameter(self, StringDecryptor.decrypt(""));

        while (self.attached) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static final void scrollLoop(CarouselView carousel, int listIndex) {
        CarouselView self = carousel;

        Intrinsics.checkNotNullParameter(carousel, StringDecryptor.decrypt(""));

        // Each pass sleeps first and then posts one step, so the first focus move comes one delay
        // after the start. If advance clears running during a sleep, one more step is still
        // posted, and advance drops it through its running check.
        while (self.running) {
            try {
                long interruptTime = self.getInterruptTime();
                Thread.sleep(interruptTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The step is posted instead of called here because it changes view backgrounds, which
            // Android allows only on the UI thread.
            Runnable runnable = () -> advance(self, listIndex);
            self.post(runnable);
        }
    }

    public static final void onActionClick(CarouselView carousel, View view) {
        CarouselView self = carousel;

        Intrinsics.checkNotNullParameter(carousel, StringDecryptor.decrypt(""));

        OnItemSelectListener OnItemSelectListener = self.itemListener;
        if (OnItemSelectListener != null) {
            OnItemSelectListener.onClick();
        }
    }

    // Delay before the next step: grows by 10 ms up to the maximum while stopping,
    // otherwise shrinks by 10 ms down to the minimum after the first full round.
    private final long getInterruptTime() {
        // While not slowing, ticks 1 to 7 keep 150 ms, tick 8 gives 140 and tick 17 reaches the 50
        // ms floor. Once slowing starts from 50, the delay climbs back to 150 after ten more
        // ticks, which is when advance may stop.
        tickCount++;

        if (accelerating) {
            interruptTime += 10;
            if (interruptTime > maxInterruptTime) {
                interruptTime = maxInterruptTime;
            }
        } else {
            if (tickCount / slots.length > 0) {
                interruptTime -= 10;
            }
            if (interruptTime < minInterruptTime) {
                interruptTime = minInterruptTime;
            }
        }

        return interruptTime;
    }

    public final void startWatcher() {
        attached = true;

        Runnable runnable = () -> waitWhileAttached(this);
        Thread thread = new ShadowThread(runnable, StringDecryptor.decrypt(""));
        ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
        thread.start();
    }

    public final void enableAcceleration() {
        accelerating = true;
    }

    /**
     * Slots are filled in a fixed order from the inflated layout, and this order is the order
     * advance visits them. An id missing from the layout leaves a null slot, which advance and
     * setData skip.
     */
    public final void initViews() {
        View view = FrameLayout.inflate(getContext(), LayoutIds.dialogLayout, this);
        this.item0 = (CarouselItemView) view.findViewById(ResourceIds.titleViewId);
        this.item1 = (CarouselItemView) view.findViewById(ResourceIds.imageViewId);
        this.item2 = (CarouselItemView) view.findViewById(ResourceIds.closeViewId);
        this.item3 = (CarouselItemView) view.findViewById(ResourceIds.iconViewId);
        this.item4 = (CarouselItemView) view.findViewById(ResourceIds.textViewId);
        this.item5 = (CarouselItemView) view.findViewById(ResourceIds.contentViewId);
        this.item6 = (CarouselItemView) view.findViewById(ResourceIds.containerViewId);
        this.item7 = (CarouselItemView) view.findViewById(ResourceIds.labelViewId);
        this.slots[0] = this.item0;
        this.slots[1] = this.item1;
        this.slots[2] = this.item2;
        this.slots[3] = this.item3;
        this.slots[4] = this.item4;
        this.slots[5] = this.item5;
        this.slots[6] = this.item6;
        this.slots[7] = this.item7;
        this.actionButton = (ImageView) view.findViewById(ResourceIds.messageViewId);
        ImageView imageView = actionButton;
        if (imageView != null) {
            imageView.setOnClickListener(v -> onActionClick(this, v));
        }
    }

    /**
     * A call made while a scan is running is ignored. Otherwise the delay is reset to 150 ms and
     * slowing mode is cleared before the loop thread starts, so the new thread sees these values.
     */
    public final void startScrolling(int listItemIndex) {
        if (running) {
            return;
        }

        running = true;
        accelerating = false;
        interruptTime = maxInterruptTime;

        Runnable runnable = () -> scrollLoop(this, listItemIndex);
        Thread thread = new ShadowThread(runnable, StringDecryptor.decrypt(""));
        ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
        thread.start();
        // Starts slowing down after five seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                enableAcceleration();
            }
        }, 5000L);
    }

    /**
     * Clearing these flags ends the watcher loop and the scroll loop at their next check.
     */
    public final void release() {
        attached = false;
        running = false;
        accelerating = false;
    }

    public final Timer getTimer() {
        return timer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWatcher();
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Slot i gets list element i, and a null list leaves every slot as it was.
     */
    public final void setData(List<NamedCount> namedCounts) {
        if (namedCounts != null) {
            int size = namedCounts.size();

            for (int i = 0; i < size; i++) {
                CacheInfo cacheInfo = slots[i];
                if (cacheInfo != null) {
                    cacheInfo.setUi(namedCounts.get(i));
                }
            }
        }
    }

    public final void setOnItemListener(OnItemSelectListener OnItemSelectListener) {
        itemListener = OnItemSelectListener;
    }

    public final void setTimer(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, StringDecryptor.decrypt(""));
        this.timer = timer;
    }

    /**
     * onItemChanged receives the slot index where a scan stopped, and onClick fires when the
     * action button is tapped.
     */
    public interface OnItemSelectListener {
        void onItemChanged(int i);

        void onClick();
    }
}
