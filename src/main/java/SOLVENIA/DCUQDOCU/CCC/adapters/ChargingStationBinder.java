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

/**
 * Fills the shared charging-station cell layout from a ChargingBean. This binder never shows the
 * navigation button.
 */
public final class ChargingStationBinder extends BaseListAdapter<ChargingBean> {
    public ChargingStationBinder() {
        super(R.layout.layout_charging_station_cell);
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
        // A null or empty pay type shows "-", so the field is never left blank.
        if (payTypeDesc == null || payTypeDesc.length() == 0) {
            //空
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText("-");
        } else {
            ((TextView) holder.requireView(R.id.tv_pay_type)).setText(item.getPayTypeDesc());
        }
        String electricizePrice = item.getElectricizePrice();
        if (electricizePrice != null) {
            // A price without the "充电费" marker puts the "暂无数据" placeholder in both standard
            // fields, and a missing part puts it in its field.
            if (StringsKt.contains(electricizePrice, "充电费", false)) {
                List<String> split = StringsKt.split(electricizePrice, new String[]{"|"}, false, 0);
                // the amount sits between the full-width colon and the currency unit of the first segment
                int indexOf = StringsKt.indexOf(split.get(0), "：", 0, false) + 1;
                // For a first segment "充电费：1.20元", the colon is at 3, so begin is 4, and 元 is at
                // 8, which yields "1.20". The second segment goes to the high standard unchanged.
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
        // Hidden on every bind, since this cell offers no navigation.
        holder.requireView(R.id.btn_nav).setVisibility(View.GONE);
    }
}
