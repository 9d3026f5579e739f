/*
 * Binds withdrawal history items into list rows. convert fills a date text from the item's
 * creation timestamp and an amount text built from a resource format string. Each view comes from
 * getViewOrNull and is skipped when the row layout does not contain it.
 */
package app.ui.withdraw;

import app.bootstrap.StringDecryptor;
import app.toast.date.DateUtils;
import app.ui.resources.LayoutIds;
import app.ui.resources.MenuIds;
import app.ui.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.Arrays;

public final class WithdrawDetailAdapter extends BaseQuickAdapter<WithdrawDetailItem, BaseViewHolder> {

    public WithdrawDetailAdapter() {
        // No initial item list is passed here, so rows appear only once data is supplied to the
        // adapter.
        super(LayoutIds.tabLayoutId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawDetailItem item) {
        Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt(""));

        TextView dateView = holder.getViewOrNull(ViewIds.sliderView);
        if (dateView != null) {
            long timestamp = item.getCreateTimestamp();
            dateView.setText(DateUtils.formatDate(timestamp, StringDecryptor.decrypt("")));
        }

        TextView tvAmount = holder.getViewOrNull(ViewIds.switchView);
        if (tvAmount != null) {
            // Unused reference to the String companion object.
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Context context = holder.itemView.getContext();
            String format = context.getString(MenuIds.menuRefresh);
            Intrinsics.checkNotNullExpressionValue(format, StringDecryptor.decrypt(""));

            // The amount is divided by 100.0 and printed with String.valueOf. For example, 1250
            // gives "12.5" and 100 gives "1.0"; there is no padding to two decimals.
            Object[] args = new Object[] { String.valueOf(item.getAmount() / 100.0) };
            // String.format uses the default locale. The one argument fills the format's
            // placeholder, and any extra arguments would be ignored.
            String resultStr = String.format(format, Arrays.copyOf(args, args.length));

            tvAmount.setText(resultStr);
        }
    }
}
