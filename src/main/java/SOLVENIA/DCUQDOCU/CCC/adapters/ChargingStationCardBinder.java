/*
 * Binds a ChargingBean to the charging station cell for display only. The company, address, plug
 * count and parking text go straight into their views. The pay type falls back to a dash when it
 * is absent. The electricize price is split into low and high standard fields, and both the guide
 * text and the navigation button are hidden on every bind.
 */
package SOLVENIA.DCUQDOCU.CCC.adapters;

import com.common.list.adapter.BaseListAdapter;
import app.main.R;
import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribetix.garlafen.bean.ChargingBean;

import java.util.List;

public final class ChargingStationCardBinder extends BaseListAdapter<ChargingBean> {
    public ChargingStationCardBinder() {
        super(R.layout.layout_charging_station_cell);
    }

    /**
     * Every branch below writes both standard fields, so a recycled cell never keeps the prices of
     * an earlier item.
     */
    @Override
    public void bindItem(BaseViewHolder2<ChargingBean> holder, ChargingBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) holder.requireView(R.id.tv_title)).setText(item.getCompany());
        ((TextView) holder.requireView(R.id.tv_address)).setText(item.getAddress());
        ((TextView) holder.requireView(R.id.tv_plug_num)).setText("共" + item.getMaxOutPower() + "个");
        ((TextView) holder.requireView(R.id.tv_parking_type)).setText("停车方式: " + item.getParks());
        CharSequence payTypeDesc = item.getPayTypeDesc();
        // Null and empty descriptions both show "-"; any other text is shown as it is.
        if (payTypeDesc == null || payTypeDesc.length() == 0) {
            //空
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText("-");
        } else {
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText(item.getPayTypeDesc());
        }
        String electricizePrice = item.getElectricizePrice();
        // A null price, or one that lacks "充电费", puts the "暂无数据" placeholder in both standard
        // fields.
        if (electricizePrice != null) {
            if (StringsKt.contains(electricizePrice, "充电费", false)) {
                // Kotlin split with limit 0 keeps every piece and returns at least one, so get(0)
                // exists even without a "|". For "充电费：1.20元" the list has one element, so the high
                // standard shows the placeholder.
                List<String> split = StringsKt.split(electricizePrice, new String[]{"|"}, false, 0);
                // the amount sits between the full-width colon and the currency unit of the first segment
                int indexOf = StringsKt.indexOf(split.get(0), "：", 0, false) + 1;
                // indexOf gives -1 for a missing mark. With no 元 the end is -1, below any begin,
                // so the placeholder shows; with no colon the begin becomes 0.
                int indexOf2 = StringsKt.indexOf(split.get(0), "元", 0, false);
                ((TextView) holder.requireView(R.id.tv_low_standard)).setText(indexOf2 >= indexOf ? split.get(0).subSequence(indexOf, indexOf2).toString() : "暂无数据");
                ((TextView) holder.requireView(R.id.tv_high_standard)).setText(split.size() > 1 ? split.get(1) : "暂无数据");
            } else {
                ((TextView) holder.requireView(R.id.tv_high_standard)).setText("暂无数据");
                ((TextView) holder.requireView(R.id.tv_low_standard)).setText("暂无数据");
            }
        } else {
            ((TextView) holder.requireView(R.id.tv_high_standard)).setText("暂无数据");
            ((TextView) holder.requireView(R.id.tv_low_standard)).setText("暂无数据");
        }
        // Both views are hidden for every item, and nothing in this binder shows them again.
        holder.requireView(R.id.tv_guide).setVisibility(View.GONE);
        ((ConstraintLayout) holder.requireView(R.id.btn_nav)).setVisibility(View.GONE);
    }
}
