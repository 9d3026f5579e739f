/*
 * Shows a dialog that cannot be cancelled, holding a wheel, a spin button and a confirm button.
 * Tapping the spin button or the wheel logs an event and calls spin, which picks a stop position
 * and scrolls the wheel there. When the wheel reports the item it settled on, the dialog closes
 * and passes its callback on to a reward dialog for position 5, or to an action dialog for any
 * other position. Tapping confirm instead closes the dialog, shows an ad, runs the callback and
 * then sets a flag in SignPrefsHelper.prefs.
 */
package app.ui.dialogs;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.values.NamedCount;
import app.coin.task.TaskStateHolder;
import com.example.app.common.widget.dialog.BaseDialog;
import app.coin.ui.LayoutIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.toast.date.DateUtils;
import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.carousel.CarouselView;

import java.util.ArrayList;
import java.util.Random;

public final class OptionDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public final Context context;
    /**
     * May be null; dismissAndNotify skips it then, and it is passed unchanged to the follow-up
     * dialogs.
     */
    public final Function0<Unit> callback;
    /**
     * These three views stay null until bindViews looks them up, and each later use checks for
     * null first.
     */
    public CarouselView wheel;
    public ImageView spinButton;
    public ImageView confirmButton;

    public OptionDialog(Context context, Function0<Unit> action) {
        // The content view is built by a static helper because it must exist before the superclass
        // constructor runs, when no instance fields are set yet.
        super(context, createContentView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.callback = action;
    }

    private static View createContentView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // Because a FrameLayout root is passed, View.inflate attaches the layout to it and returns
        // that FrameLayout, so the dialog's content is the layout wrapped in a new frame.
        View inflate = View.inflate(context, LayoutIds.layoutFifth, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecryptor.decrypt(""));
        return inflate;
    }

    public static final void startSpin(OptionDialog optionDialog) {
        optionDialog.spin();
    }

    public static final Function0 getCallback(OptionDialog optionDialog) {
        return optionDialog.callback;
    }

    /**
     * Builds eight wheel entries at indexes 0 to 7. The stop positions chosen in spin (2, 5 or 6)
     * index into this list, so changing its order or length changes what those positions show.
     */
    public final ArrayList<NamedCount> buildItems() {
        ArrayList<NamedCount> arrayList = new ArrayList<>();
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), -1));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), -1));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), 0));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), -1));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), -1));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), 0));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), 1));
        arrayList.add(new NamedCount(StringDecryptor.decrypt(""), -1));
        return arrayList;
    }

    public final Context getDialogContext() {
        return this.context;
    }

    public static final void onConfirmClick(OptionDialog optionDialog, View view) {
        Intrinsics.checkNotNullParameter(optionDialog, StringDecryptor.decrypt(""));
        // The mask 131070 has bits 1 to 16 set, so every argument after the event name takes its
        // default value.
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        // The dialog closes, the ad is shown and the callback runs before the flag is set, so the
        // callback still sees the flag's earlier value.
        optionDialog.dismissAndNotify();
        SignPrefsHelper.prefs.setFlag(true);
    }

    // Chooses where the wheel stops: 5 when the home channel allows it, else 2 or 6 at random
    public final void spin() {
        // Position 5 needs all three checks: the panel value parses to at least 3000, the home
        // channel is logged in, and its last sync was not today. For example, "3500", logged in
        // and last synced yesterday gives 5, while "2999" gives 2 or 6.
        int i;
        CarouselView carousel;
        long lastTimeMillis = ChannelRegistry.getHomeChannel().getLastSyncTime();
        boolean today = false;
        // A sync time of 0 means no sync is recorded, and it counts as not today.
        if (lastTimeMillis != 0L) {
            today = DateUtils.isToday(lastTimeMillis);
        }
        boolean notToday = !today;
        // parseDouble throws if the panel value is null or not a number, and the wheel then never
        // spins.
        if (!(Double.parseDouble(TaskStateHolder.INSTANCE.getPanelValue()) >= 3000.0) || !ChannelRegistry.getHomeChannel().isLoggedIn() || !notToday) {
            Random random = new Random();
            i = 2;
            // nextInt(2) yields 0, which stops at 2, or 1, which stops at 6, each about half the
            // time.
            int nextInt = random.nextInt(2);
            if (nextInt == 0) {
                carousel = this.wheel;
                if (carousel == null) {
                    return;
                }
            } else if (nextInt == 1) {
                carousel = this.wheel;
                if (carousel == null) {
                    return;
                } else {
                    i = 6;
                }
            } else {
                return;
            }
        } else {
            carousel = this.wheel;
            if (carousel == null) {
                return;
            } else {
                i = 5;
            }
        }
        // If the wheel was never bound, the earlier returns mean nothing scrolls and no result is
        // reported.
        carousel.startScrolling(i);
    }

    public static final void onSpinClick(OptionDialog optionDialog, View view) {
        Intrinsics.checkNotNullParameter(optionDialog, StringDecryptor.decrypt(""));
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        optionDialog.spin();
    }

    /**
     * Only this path shows an ad and runs the callback. When the wheel finishes instead, the
     * dialog just closes and the callback goes to the next dialog.
     */
    public final void dismissAndNotify() {
        dismiss();
        ChannelRegistry.getAdsChannel().showAd();
        Function0<Unit> action = this.callback;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * A view that is missing from the layout simply gets no listener. The wheel gets its listener
     * before its data, so a callback set off by the data already has a handler.
     */
    public final void bindViews() {
        this.confirmButton = (ImageView) findViewById(ViewIds.viewId15);
        this.spinButton = (ImageView) findViewById(ViewIds.viewId04);
        this.wheel = (CarouselView) findViewById(ViewIds.viewId07);
        ImageView imageView = this.confirmButton;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OptionDialog.onConfirmClick(OptionDialog.this, view);
                }
            });
        }
        ImageView imageView2 = this.spinButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OptionDialog.onSpinClick(OptionDialog.this, view);
                }
            });
        }
        CarouselView carousel = this.wheel;
        if (carousel != null) {
            carousel.setOnItemListener(new CarouselView.OnItemSelectListener() {
                @Override
                public void onItemChanged(int i) {
                    // Only a result of exactly 5 leads to the reward dialog, matching the position
                    // spin picks when all its checks pass. Every other index leads to the action
                    // dialog.
                    OptionDialog.this.dismiss();
                    if (i == 5) {
                        ChannelRegistry.getCoinChannel().showRewardDialog(OptionDialog.this.getDialogContext(), getCallback(OptionDialog.this));
                    } else {
                        ChannelRegistry.getCoinChannel().showActionDialog(OptionDialog.this.getDialogContext(), getCallback(OptionDialog.this));
                    }
                }

                @Override
                public void onClick() {
                    CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                    // Tapping the wheel itself starts a spin just like the spin button, but logs
                    // its own event.
                    startSpin(OptionDialog.this);
                }
            });
        }
        CarouselView carousel2 = this.wheel;
        if (carousel2 != null) {
            carousel2.setData(buildItems());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // confirm or a wheel result.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The dialog listens to its own dismissal, but onDismiss below is empty, so no extra work
        // runs on close.
        setOnDismissListener(this);
        // Views are looked up only after super.onCreate has run.
        bindViews();
        // The mask 2046 has bits 1 to 10 set, so every argument after the event name takes its
        // default value.
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
