/*
 * Binds ChargingBean items into item_station rows and turns taps on a row's favorite area into
 * calls to the abstract onCheckChanged. bindItem fills the texts, parses the price string and
 * checks the favorite box when the item's id is in savedIds. onCardClick drops taps on an unbound
 * row or within a second of the last accepted tap. It then passes the item, checkbox, favorite
 * label and the box's current state to the subclass.
 */
package SOLVENIA.DCUQDOCU.CCC.adapters;

import com.app.main.R;
import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;
import com.common.list.adapter.BaseListAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribetix.garlafen.bean.ChargingBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class ChargingAdapter extends BaseListAdapter<ChargingBean> {
    /**
     * Set only when a tap is accepted, so rejected taps do not extend the window; starting at
     * zero, the first tap always passes.
     */
    public long lastClickTime;
    /**
     * Holds the list the caller passed in and is read on each bind, so changes to it show once
     * rows are rebound.
     */
    public final ArrayList<String> savedIds;

    public abstract void onCheckChanged(ChargingBean chargingBean, CheckBox checkBox, TextView textView, boolean checked);

    public ChargingAdapter(ArrayList<String> saves) {
        super(R.layout.item_station);
        this.savedIds = saves;
    }

    // True when the previous click was less than a second ago
    public final boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Example: after a tap accepted at 5000 ms, a tap at 5600 gives 600 and is rejected, while
        // one at 6100 gives 1100, is accepted and becomes the new reference.
        if (currentClickTime - this.lastClickTime < 1000) {
            return true;
        }
        this.lastClickTime = currentClickTime;
        return false;
    }

    @Override
    public void addOnClicks(BaseViewHolder2<ChargingBean> holder) {
        super.addOnClicks(holder);
        // The checkbox is looked up once per holder and captured by the listener, whose tap area
        // is the surrounding clFavorite layout; its checked state is read at tap time.
        CheckBox rbStatus = (CheckBox) holder.requireView(R.id.cbFavorite);
        ((ConstraintLayout) holder.requireView(R.id.clFavorite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChargingAdapter.onCardClick(holder, ChargingAdapter.this, rbStatus, it);
            }
        });
    }

    public static final void onCardClick(BaseViewHolder2 holder, ChargingAdapter adapter, CheckBox rbStatus, View view) {
        ChargingBean chargingBean = (ChargingBean) holder.getItem();
        // The null check runs first, so a tap on a row with no item returns without touching
        // lastClickTime.
        if (chargingBean != null && !adapter.isFastClick()) {
            adapter.onCheckChanged(chargingBean, rbStatus, (TextView) holder.requireView(R.id.tvFavorite), rbStatus.isChecked());
        }
    }

    @Override
    public void bindItem(BaseViewHolder2<ChargingBean> holder, ChargingBean item) {
        String payTypeDesc;
        TextView payTypeView;
        ((TextView) holder.requireView(R.id.tvCompany)).setText(item.getCompany());
        ((TextView) holder.requireView(R.id.tvAddress)).setText(item.getAddress());
        ((TextView) holder.requireView(R.id.tvCount)).setText("共" + item.getMaxOutPower() + "个");
        ((TextView) holder.requireView(R.id.tvParks)).setText("停车方式: " + item.getParks());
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
        if (electricizePrice != null) {
            // The price is parsed the same way as in ParkingAdapter. A null price shows "暂无数据"
            // in both price views.
            if (StringsKt.contains(electricizePrice, "充电费", false)) {
                // The part before "|" holds the fee between "：" and "元"
                List rates = StringsKt.split(electricizePrice, new String[]{"|"}, false, 0);
                // Example: a first part of "充电费：1.2元" puts "1.2" in tvPrice; without "元" the end
                // index is -1 and the fee shows 暂无数据, and without the full-width "：" the start is
                // -1, so the fee is read from the first character.
                int startIndex = StringsKt.indexOf((CharSequence) rates.get(0), "：", 0, false);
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
        // Both outcomes set the box explicitly because holders are reused across items and would
        // otherwise keep the previous item's state; ids are compared with equals.
        if (this.savedIds.contains(item.getId())) {
            ((CheckBox) holder.requireView(R.id.cbFavorite)).setChecked(true);
        } else {
            ((CheckBox) holder.requireView(R.id.cbFavorite)).setChecked(false);
        }
        ((TextView) holder.requireView(R.id.tvFavorite)).setText("设为常去");
    }
}
