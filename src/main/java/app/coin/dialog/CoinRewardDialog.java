/*
 * Dialog with seven reward items and a claim button; a tap shows a reward ad and reports the
 * granted amount to the caller. onCreate first runs bindViews, which collects the seven item texts
 * and tags the items and the claim button with indices. It then runs setup, which clears the first
 * baseIndex texts and attaches this as the click listener. onClick checks that an ad is ready and
 * passes the tag to requestReward, which limits the index by baseIndex and starts loadRewardAd.
 * The ad's reward flows through RewardCallback into onRewardResult, which dismisses the dialog and
 * invokes callback. The ad listener and requestReward share the loading field.
 */
package app.coin.dialog;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.bootstrap.StringDecryptor;
import app.coin.ui.LayoutIds;
import app.coin.ui.ViewIds;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.sdk.util.AppInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class CoinRewardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Filled by bindViews; it stays null until onCreate, and clearTexts skips every item while it
     * is null.
     */
    public ArrayList<TextView> itemViews;
    /**
     * True while a reward ad request is outstanding. loadRewardAd sets it, and the ad listener's
     * load and refresh callbacks reset it, so taps in between do not start a second ad.
     */
    public boolean loading;
    public final Context context;
    /**
     * Count of items already handled; it bounds which indices requestReward accepts and how many
     * texts clearTexts empties.
     */
    public final int baseIndex;
    /**
     * When true, the claim button reuses baseIndex as its tag, and the highest accepted index is
     * baseIndex rather than baseIndex + 1.
     */
    public final boolean isFinal;
    /**
     * May be null; onRewardResult checks it before invoking.
     */
    public final Function3<Double, String, Integer, Unit> callback;

    @SuppressWarnings("unchecked")
    public CoinRewardDialog(Context context, int i, boolean z, Function3<? super Double, ? super String, ? super Integer, Unit> callback) {
        // Mask 24 (binary 11000) makes the fourth and fifth arguments take their defaults, so the
        // two zeros passed here are ignored.
        super(context, createView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.baseIndex = i;
        this.isFinal = z;
        // The unchecked cast only narrows the wildcard bounds; invoke receives boxed Double,
        // String and Integer values either way.
        this.callback = (Function3<Double, String, Integer, Unit>) callback;
        final class ClaimCheck extends Lambda implements Function0 {
            ClaimCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                checkClaimable();
                return Unit.INSTANCE;
            }

            public final void checkClaimable() {
                if (!CoinRewardDialog.access$isClaimable(CoinRewardDialog.this)) {
                    Context appContext = AppInfo.getContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, StringDecryptor.decrypt(""));
                    ToastUtil.show(appContext, StringDecryptor.decrypt(""), 0);
                }
            }
        }
        new ClaimCheck();
    }

    private static View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout, so the dialog's content view is the wrapper.
        View inflate = View.inflate(context, LayoutIds.dialogCoinReward, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecryptor.decrypt(""));
        return inflate;
    }

    /**
     * Default-argument wrapper: when bit 0 of i is set, action is replaced with null.
     * requestReward passes 1, so its prompt has no finish action.
     */
    public static void showPrompt$default(CoinRewardDialog dialog, Function0 action, int i, Object obj) {
        dialog.showPrompt((i & 1) != 0 ? null : action);
    }

    /**
     * Lets the anonymous ad listener in loadRewardAd clear loading.
     */
    public static final void access$setLoading$p(CoinRewardDialog dialog, boolean z) {
        dialog.loading = z;
    }

    public static final void access$onRewardResult(CoinRewardDialog dialog, boolean z, double d, String str, int i) {
        dialog.onRewardResult(z, d, str, i);
    }

    public static final boolean access$isClaimable(CoinRewardDialog dialog) {
        return dialog.isClaimable();
    }

    /**
     * Must run after bindViews, because clearTexts reads itemViews. Touches outside the dialog do
     * not cancel it, so it closes only through the close button or a reward result.
     */
    public final void setup() {
        setCanceledOnTouchOutside(false);
        clearTexts(this.baseIndex);
        bindClickListeners();
    }

    public final void bindViews() {
        // The array order follows items 1 to 7, so list position k holds the text of the item
        // tagged k + 1.
        TextView[] views = new TextView[7];
        TextView textView1 = (TextView) findViewById(ViewIds.itemText1);
        Intrinsics.checkNotNullExpressionValue(textView1, StringDecryptor.decrypt(""));
        views[0] = textView1;
        TextView textView2 = (TextView) findViewById(ViewIds.itemText2);
        Intrinsics.checkNotNullExpressionValue(textView2, StringDecryptor.decrypt(""));
        views[1] = textView2;
        TextView textView3 = (TextView) findViewById(ViewIds.itemText3);
        Intrinsics.checkNotNullExpressionValue(textView3, StringDecryptor.decrypt(""));
        views[2] = textView3;
        TextView textView4 = (TextView) findViewById(ViewIds.itemText4);
        Intrinsics.checkNotNullExpressionValue(textView4, StringDecryptor.decrypt(""));
        views[3] = textView4;
        TextView textView5 = (TextView) findViewById(ViewIds.itemText5);
        Intrinsics.checkNotNullExpressionValue(textView5, StringDecryptor.decrypt(""));
        views[4] = textView5;
        TextView textView6 = (TextView) findViewById(ViewIds.itemText6);
        Intrinsics.checkNotNullExpressionValue(textView6, StringDecryptor.decrypt(""));
        views[5] = textView6;
        TextView textView7 = (TextView) findViewById(ViewIds.itemText7);
        Intrinsics.checkNotNullExpressionValue(textView7, StringDecryptor.decrypt(""));
        views[6] = textView7;
        this.itemViews = CollectionsKt.arrayListOf(views);
        // Each item carries its index as tag; onClick reads it back to request the reward.
        ImageView imageView;
        int i;
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(ViewIds.itemLayout1);
        if (constraintLayout != null) {
            constraintLayout.setTag(1);
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(ViewIds.itemLayout2);
        if (constraintLayout2 != null) {
            constraintLayout2.setTag(2);
        }
        ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(ViewIds.itemLayout3);
        if (constraintLayout3 != null) {
            constraintLayout3.setTag(3);
        }
        ConstraintLayout constraintLayout4 = (ConstraintLayout) findViewById(ViewIds.itemLayout4);
        if (constraintLayout4 != null) {
            constraintLayout4.setTag(4);
        }
        ConstraintLayout constraintLayout5 = (ConstraintLayout) findViewById(ViewIds.itemLayout5);
        if (constraintLayout5 != null) {
            constraintLayout5.setTag(5);
        }
        ConstraintLayout constraintLayout6 = (ConstraintLayout) findViewById(ViewIds.itemLayout6);
        if (constraintLayout6 != null) {
            constraintLayout6.setTag(6);
        }
        ConstraintLayout constraintLayout7 = (ConstraintLayout) findViewById(ViewIds.itemLayout7);
        if (constraintLayout7 != null) {
            constraintLayout7.setTag(7);
        }
        // Example: with baseIndex 3, the claim button is tagged 4 when not final and 3 when final.
        // If the claim button is absent, the method returns early, but the item tags above are
        // already set.
        if (this.isFinal) {
            imageView = (ImageView) findViewById(ViewIds.claimButton);
            if (imageView != null) {
                i = this.baseIndex;
            } else {
                return;
            }
        } else {
            imageView = (ImageView) findViewById(ViewIds.claimButton);
            if (imageView != null) {
                i = this.baseIndex + 1;
            } else {
                return;
            }
        }
        imageView.setTag(Integer.valueOf(i));
    }

    /**
     * Empties the texts of the first i items; baseIndex 2 clears list positions 0 and 1 (items 1
     * and 2). An i above 7 makes get throw IndexOutOfBoundsException once i2 reaches 7.
     */
    public final void clearTexts(int i) {
        for (int i2 = 0; i2 < i; i2++) {
            ArrayList<TextView> arrayList = this.itemViews;
            TextView textView = arrayList != null ? arrayList.get(i2) : null;
            if (textView != null) {
                textView.setText(StringDecryptor.decrypt(""));
            }
        }
    }

    /**
     * The close button shares this listener; onClick tells the views apart by id.
     */
    public final void bindClickListeners() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(ViewIds.itemLayout1);
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(ViewIds.itemLayout2);
        if (constraintLayout2 != null) {
            constraintLayout2.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(ViewIds.itemLayout3);
        if (constraintLayout3 != null) {
            constraintLayout3.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout4 = (ConstraintLayout) findViewById(ViewIds.itemLayout4);
        if (constraintLayout4 != null) {
            constraintLayout4.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout5 = (ConstraintLayout) findViewById(ViewIds.itemLayout5);
        if (constraintLayout5 != null) {
            constraintLayout5.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout6 = (ConstraintLayout) findViewById(ViewIds.itemLayout6);
        if (constraintLayout6 != null) {
            constraintLayout6.setOnClickListener(this);
        }
        ConstraintLayout constraintLayout7 = (ConstraintLayout) findViewById(ViewIds.itemLayout7);
        if (constraintLayout7 != null) {
            constraintLayout7.setOnClickListener(this);
        }
        ImageView imageView = (ImageView) findViewById(ViewIds.claimButton);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        ImageView imageView2 = (ImageView) findViewById(ViewIds.closeButton);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the call does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && (viewId.intValue() == ViewIds.itemLayout1
                || viewId.intValue() == ViewIds.itemLayout2
                || viewId.intValue() == ViewIds.itemLayout3
                || viewId.intValue() == ViewIds.itemLayout4
                || viewId.intValue() == ViewIds.itemLayout5
                || viewId.intValue() == ViewIds.itemLayout6
                || viewId.intValue() == ViewIds.itemLayout7
                || viewId.intValue() == ViewIds.claimButton)) {
            // The tap is silently ignored unless the home channel reports an ad ready for this
            // context.
            if (!ChannelRegistry.getHomeChannel().isAdReady(this.context)) {
                return;
            }
            Object tag = view.getTag();
            // A missing tag throws here rather than at the cast. Tags come from bindViews, which
            // onCreate runs before setup attaches the listeners.
            if (tag == null) {
                throw new NullPointerException(StringDecryptor.decrypt(""));
            }
            // The tag is the item number 1 to 7, or the claim button's computed index.
            requestReward(((Integer) tag).intValue());
        } else if (viewId != null && viewId.intValue() == ViewIds.closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindViews();
        setup();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ChannelRegistry.getAdsChannel().onDialogDismissed();
    }

    /**
     * Example with baseIndex 3: when not final, index 4 passes and 5 shows a toast and returns.
     * When final, index 4 is already rejected. Lower indices always pass these checks.
     */
    public final void requestReward(int index) {
        if (!this.isFinal) {
            int i2 = this.baseIndex;
            if (index > i2 + 1) {
                Context appContext = AppInfo.getContext();
                Intrinsics.checkNotNullExpressionValue(appContext, StringDecryptor.decrypt(""));
                ToastUtil.show(appContext, StringDecryptor.decrypt(""), 0);
                return;
            }
        }
        if (this.isFinal) {
            int i3 = this.baseIndex;
            if (index > i3) {
                Context appContext2 = AppInfo.getContext();
                Intrinsics.checkNotNullExpressionValue(appContext2, StringDecryptor.decrypt(""));
                ToastUtil.show(appContext2, StringDecryptor.decrypt(""), 0);
                return;
            }
        }
        // The prompt appears only when no ad is loading. Logging and loadRewardAd still run;
        // loadRewardAd itself does nothing while loading is true.
        if (!this.loading) {
            showPrompt$default(this, null, 1, null);
        }
        // Mask 131070 (2^17 minus 2) sets bits 1 through 16, so every argument after the event
        // name takes its default.
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        loadRewardAd(new RewardCallback(this, index));
    }

    /**
     * Adapts the ad's (amount, extra) pair to onRewardResult. It adds the tapped index and a false
     * flag, which makes onRewardResult invoke the dialog's callback.
     */
    static final class RewardCallback extends Lambda implements Function2 {
        private final int index;
        final CoinRewardDialog dialog;

        @Override
        public Object invoke(Object obj, Object obj2) {
            // The first argument arrives as the Double boxed in loadRewardAd, so reading it
            // through Number unboxes it.
            onResult(((Number) obj).doubleValue(), (String) obj2);
            return Unit.INSTANCE;
        }

        RewardCallback(CoinRewardDialog dialog, int i) {
            super(2);
            this.dialog = dialog;
            this.index = i;
        }

        public final void onResult(double d, String str) {
            // The extra string must be non-null; loadRewardAd substitutes an empty string for null
            // before calling.
            Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
            CoinRewardDialog.access$onRewardResult(this.dialog, false, d, str, this.index);
        }
    }

    /**
     * Sets loading before the Activity check; the ad is shown only when the dialog's context is an
     * Activity.
     */
    public final void loadRewardAd(final Function2<? super Double, ? super String, Unit> callback2) {
        if (!this.loading) {
            this.loading = true;
            Context context2 = this.context;
            if (context2 instanceof Activity) {
                ChannelRegistry.getAdsChannel().showRewardAd((Activity) context2, new Config() {
                    @Override
                    public void onReward(String str, String str2) {
                        super.onReward(str, str2);
                        // The reward amount arrives as text: "12.5" becomes 12.5, null becomes
                        // 0.0, and non-numeric text throws NumberFormatException.
                        double number = str != null ? Double.parseDouble(str) : 0.0d;
                        if (str2 == null) {
                            str2 = "";
                        }
                        callback2.invoke(Double.valueOf(number), str2);
                    }

                    @Override
                    public void load() {
                        super.load();
                        // Both load and refresh clear loading so a later tap can request another
                        // ad; load additionally shows a toast.
                        CoinRewardDialog.access$setLoading$p(CoinRewardDialog.this, false);
                        Context appContext = AppInfo.getContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, StringDecryptor.decrypt(""));
                        ToastUtil.show$default(appContext, StringDecryptor.decrypt(""), 0, 4, null);
                    }

                    @Override
                    public void clear() {
                        super.clear();
                        // Also asks the ads channel to drop its reward ad.
                        ChannelRegistry.getAdsChannel().clearRewardAd();
                    }

                    @Override
                    public void refresh() {
                        super.refresh();
                        CoinRewardDialog.access$setLoading$p(CoinRewardDialog.this, false);
                    }

                    @Override
                    public void flush() {
                        super.flush();
                    }
                });
            }
        }
    }

    /**
     * dismiss runs first, and the override also notifies the ads channel. The callback runs only
     * for a false flag, which is what RewardCallback passes; it receives the amount, the extra
     * string and the tapped index.
     */
    public final void onRewardResult(boolean z, double d, String str, int i) {
        dismiss();
        if (!z) {
            Function3<Double, String, Integer, Unit> resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.invoke(Double.valueOf(d), str, Integer.valueOf(i));
            }
        }
    }

    public final void showPrompt(Function0<Unit> action) {
        // The action is wrapped in PromptAction, which does nothing when it is null.
        new PromptDialog(this.context, StringDecryptor.decrypt(""), new PromptAction(action)).show();
    }

    public final boolean isClaimable() {
        return false;
    }
}
