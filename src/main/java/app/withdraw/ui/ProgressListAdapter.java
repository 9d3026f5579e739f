/*
 * Binds WithdrawItem rows into a quick-adapter list. Each item's level, divided by 100, is
 * formatted into a string resource. The claimed flag decides which of two text views is visible,
 * which image is shown and the action button's text and enabled state. A coin amount is derived
 * from the same level times TaskStateHolder's rate. The action view of the row at position 0 is
 * kept in firstItemView, and selectCallback receives true whenever a claimed item is bound.
 */
package app.withdraw.ui;

import app.ui.resources.LayoutIds;
import app.ui.resources.MenuIds;
import app.ui.resources.ShapeIds;
import app.ui.resources.ViewIds;
import app.ui.resources.withdraw.WithdrawItem;
import app.coin.task.TaskStateHolder;
import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

public final class ProgressListAdapter extends BaseQuickAdapter<WithdrawItem, BaseViewHolder> {
    /**
     * Holds the action view last bound at adapter position 0. It is never cleared, so a recycled
     * holder can leave it pointing at a view now showing another row.
     */
    public View firstItemView;
    public final Function1<Boolean, Unit> selectCallback;

    public ProgressListAdapter() {
        // Mask 1 selects the default, so this adapter has no callback.
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }

    public final View getFirstItemView() {
        return this.firstItemView;
    }

    public ProgressListAdapter(Function1<? super Boolean, Unit> callback1) {
        super(LayoutIds.toolbarLayoutId, null);
        this.selectCallback = (Function1<Boolean, Unit>) callback1;
        // Registering the action view as a child-click id lets BaseQuickAdapter deliver its taps
        // to a child-click listener.
        addChildClickViewIds(new int[]{ViewIds.ratingBar});
    }

    // Default-argument constructor: bit 0 of the mask means no callback was given
    public ProgressListAdapter(Function1 callback1, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : callback1);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WithdrawItem withdrawItem) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        WithdrawItem withdrawItem2 = withdrawItem;
        Intrinsics.checkNotNullParameter(baseViewHolder2, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(withdrawItem2, StringDecryptor.decrypt(""));
        // Example: a level of 150 gives 1.5, and the text becomes "1.5".
        double level = ((double) withdrawItem.getLevel()) / ((double) 100);
        String valueOf = String.valueOf(level);
        // Only levels of 10000 and up lose the decimal. For example, 10000 gives 100.0 and prints
        // "100", while 5000 prints "50.0".
        String str = level >= ((double) 100) ? String.valueOf((int) level) : valueOf;
        String string = baseViewHolder2.itemView.getContext().getString(MenuIds.menuSettings);
        Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt(""));
        String format = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(format, StringDecryptor.decrypt(""));
        boolean isClaimed = withdrawItem.isClaimed();
        // Fires on every bind of a claimed item, so scrolling that rebinds the row calls it again.
        if (isClaimed) {
            Function1<Boolean, Unit> callback1 = this.selectCallback;
            if (callback1 != null) {
                callback1.invoke(true);
            }
        }
        TextView textView = (TextView) baseViewHolder2.getViewOrNull(ViewIds.toastView);
        if (textView != null) {
            // The two text views share the same text but are shown alternately: the first only
            // when claimed, the second only when not.
            textView.setVisibility(isClaimed ? View.VISIBLE : View.GONE);
            textView.setText(format);
        }
        TextView textView2 = (TextView) baseViewHolder2.getViewOrNull(ViewIds.closeButton);
        if (textView2 != null) {
            textView2.setVisibility(isClaimed ? View.GONE : View.VISIBLE);
            textView2.setText(format);
        }
        ImageView imageView = (ImageView) baseViewHolder2.getViewOrNull(ViewIds.buttonCancel);
        if (imageView != null) {
            imageView.setImageResource(isClaimed ? ShapeIds.roundedCornerId : ShapeIds.borderWidthId);
        }
        // Example: a level of 250 and a rate of 40 give 2.5 × 40 = 100. The int cast truncates
        // fractions toward zero.
        int rate = (int) (((double) (((double) withdrawItem.getLevel()) / ((double) 100))) * ((double) TaskStateHolder.INSTANCE.getRate()));
        TextView textView3 = (TextView) baseViewHolder2.getViewOrNull(ViewIds.coinView);
        if (textView3 != null) {
            textView3.setText(String.valueOf(rate));
        }
        TextView textView4 = (TextView) baseViewHolder2.getViewOrNull(ViewIds.ratingBar);
        if (textView4 != null) {
            View view = baseViewHolder2.itemView;
            textView4.setText(view.getContext().getString(isClaimed ? MenuIds.menuSort : MenuIds.menuPaste));
            // A claimed row's button shows the other label and is disabled.
            textView4.setEnabled(!isClaimed);
            if (baseViewHolder.getAdapterPosition() == 0) {
                this.firstItemView = textView4;
            }
        }
    }
}
