/*
 * Shows charging stations in the same cell layout and hands a tap on the action icon to a
 * subclass. addOnClicks puts one listener on each holder's iv_action. That listener fetches the
 * holder's current item only when tapped, so a recycled holder reports the bean it holds at that
 * moment. bindItem fills the text fields, splits the price into low and high standards, hides the
 * navigation button and shows the action icon.
 */
package SOLVENIA.DCUQDOCU.CCC.adapters;

import com.common.list.adapter.BaseListAdapter;
import app.main.R;
import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import com.pribetix.garlafen.bean.ChargingBean;

import java.util.List;

public abstract class ClickableChargingStationBinder extends BaseListAdapter<ChargingBean> {

    /**
     * Receives a non-null bean each time the action icon is tapped on a holder that has an item;
     * the subclass decides what the tap does.
     */
    public abstract void onChargingBeanClick(ChargingBean bean);

    public ClickableChargingStationBinder() {
        super(R.layout.layout_charging_station_cell);
    }

    /**
     * Reads the item from the holder at click time instead of capturing it at bind, and does
     * nothing when the holder has no item.
     */
    public static final void handleClick(BaseViewHolder2 holder, ClickableChargingStationBinder this$0, View it) {
        ChargingBean item = (ChargingBean) holder.getItem();
        if (item != null) {
            this$0.onChargingBeanClick(item);
        }

    }

    @Override
    public void addOnClicks(final BaseViewHolder2<ChargingBean> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The base click setup runs first, and then the icon listener is added on top of it.
        super.addOnClicks(holder);
        holder.requireView(R.id.iv_action).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                ClickableChargingStationBinder.handleClick(holder, ClickableChargingStationBinder.this, it);
            }
        }));
    }

    @Override
    public void bindItem(BaseViewHolder2<ChargingBean> holder, ChargingBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) holder.requireView(R.id.tv_title)).setText(item.getCompany());
        ((TextView) holder.requireView(R.id.tv_address)).setText(item.getAddress());
        ((TextView) holder.requireView(R.id.tv_plug_num)).setText("共" + item.getMaxOutPower() + "个");
        ((TextView) holder.requireView(R.id.tv_parking_type)).setText("停车方式: " + item.getParks());
        CharSequence payTypeDesc = item.getPayTypeDesc();
        // A null or empty pay description shows "-" instead of a blank field.
        if (payTypeDesc == null || payTypeDesc.length() == 0) {
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText("-");
        } else {
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText(item.getPayTypeDesc());
        }

        // A null price, or one that lacks "充电费", fills both standard fields with the placeholder.
        String electricizePrice = item.getElectricizePrice();
        if (electricizePrice != null) {
            if (StringsKt.contains(electricizePrice, "充电费", false)) {
                // With limit 0 every piece is kept and at least one is returned, so get(0) is
                // valid even when the price has no "|".
                List split = StringsKt.split(electricizePrice, new String[]{"|"}, false, 0);
                // the amount sits between the full-width colon and the currency unit of the first segment
                int lowStandardBeginIndex = StringsKt.indexOf((CharSequence) split.get(0), "：", 0, false) + 1;
                // For the first segment "充电费：1.20元", begin is 4 (just past the colon at 3) and end
                // is 8 (the 元), so the low standard is "1.20". The second segment follows the
                // "|"; a missing part shows "暂无数据" in its field.
                int lowStandardEndIndex = StringsKt.indexOf((CharSequence) split.get(0), "元", 0, false);
                ((TextView) holder.requireView(R.id.tv_low_standard)).setText(lowStandardEndIndex >= lowStandardBeginIndex ? ((String) split.get(0)).subSequence(lowStandardBeginIndex, lowStandardEndIndex).toString() : "暂无数据");
                ((TextView) holder.requireView(R.id.tv_high_standard)).setText(split.size() > 1 ? (CharSequence) split.get(1) : "暂无数据");
            } else {
                ((TextView) holder.requireView(R.id.tv_high_standard)).setText("暂无数据");
                ((TextView) holder.requireView(R.id.tv_low_standard)).setText("暂无数据");
            }
        } else {
            ((TextView) holder.requireView(R.id.tv_high_standard)).setText("暂无数据");
            ((TextView) holder.requireView(R.id.tv_low_standard)).setText("暂无数据");
        }

        // The navigation button is hidden on every bind.
        holder.requireView(R.id.btn_nav).setVisibility(View.GONE);
        // The action icon is set visible on every bind, so the view that carries the click
        // listener always shows.
        holder.requireView(R.id.iv_action).setVisibility(View.VISIBLE);
    }
}
