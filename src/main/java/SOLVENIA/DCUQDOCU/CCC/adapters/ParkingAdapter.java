/*
 * Binds StationInfo items into the same item_station layout as the favorites list, filling the
 * same texts and parsing the price by the same rules, but installs no click handling and hides the
 * favorite area on every bind.
 */
package SOLVENIA.DCUQDOCU.CCC.adapters;

import com.app.main.R;
import app.db.entity.StationInfo;
import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;
import com.common.list.adapter.BaseListAdapter;

import android.widget.TextView;
import android.view.View;

import java.util.List;

import kotlin.text.StringsKt;

public final class ParkingAdapter extends BaseListAdapter<StationInfo> {
    public ParkingAdapter() {
        super(R.layout.item_station);
    }

    @Override
    public void bindItem(BaseViewHolder2<StationInfo> holder, StationInfo item) {
        String payTypeDesc;
        TextView payTypeView;
        ((TextView) holder.requireView(R.id.tvCompany)).setText(item.getCompany());
        ((TextView) holder.requireView(R.id.tvAddress)).setText(item.getAddress());
        ((TextView) holder.requireView(R.id.tvCount)).setText("共" + item.getMaxOutPower() + "个");
        ((TextView) holder.requireView(R.id.tvParks)).setText("停车方式: " + item.getParks());
        // A null or empty pay-type text shows "-" instead of a blank.
        CharSequence payTypeText = item.getPayTypeDesc();
        if (payTypeText == null || payTypeText.length() == 0) {
            payTypeView = (TextView) holder.requireView(R.id.tvPayTypeDesc);
            payTypeDesc = "-";
        } else {
            payTypeView = (TextView) holder.requireView(R.id.tvPayTypeDesc);
            payTypeDesc = item.getPayTypeDesc();
        }
        payTypeView.setText(payTypeDesc);
        String electricizePrice = item.getElectricizePrice();
        // When the price string is null, both price views show "暂无数据".
        if (electricizePrice != null) {
            // A non-null price without this word shows 暂无数据 in both price views.
            if (StringsKt.contains(electricizePrice, "充电费", false)) {
                // The part before "|" holds the fee between "：" and "元"
                List rates = StringsKt.split(electricizePrice, new String[]{"|"}, false, 0);
                // Splitting with limit 0 keeps every part and always yields at least one, so
                // rates.get(0) exists; only the second part reaches tvPriceDetail, so for "a|b|c"
                // the "c" is dropped.
                int startIndex = StringsKt.indexOf((CharSequence) rates.get(0), "：", 0, false);
                // An endIndex of -1 (no "元") fails the comparison and the fee shows 暂无数据; a
                // missing "：" gives startIndex -1, so the fee is taken from the start of the part.
                int endIndex = StringsKt.indexOf((CharSequence) rates.get(0), "元", 0, false);
                ((TextView) holder.requireView(R.id.tvPrice)).setText(endIndex > startIndex ? ((String) rates.get(0)).subSequence(startIndex + 1, endIndex).toString() : "暂无数据");
                ((TextView) holder.requireView(R.id.tvPriceDetail)).setText(rates.size() > 1 ? (CharSequence) rates.get(1) : "暂无数据");
            } else {
                ((TextView) holder.requireView(R.id.tvPriceDetail)).setText("暂无数据");
                ((TextView) holder.requireView(R.id.tvPrice)).setText("暂无数据");
            }
        } else {
            ((TextView) holder.requireView(R.id.tvPriceDetail)).setText("暂无数据");
            ((TextView) holder.requireView(R.id.tvPrice)).setText("暂无数据");
        }
        // This list shows no favorite control.
        holder.requireView(R.id.clFavorite).setVisibility(View.GONE);
    }
}
