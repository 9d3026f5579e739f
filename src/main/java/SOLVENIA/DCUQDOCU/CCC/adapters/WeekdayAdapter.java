/*
 * Lists day-name rows and shows, for each day, the company of the matching WeeklyRecord from
 * dayList. Each bind clears the detail text, scans the whole list, then shows the add icon only
 * when no company text was set. Tapping that icon passes the row's day name to the abstract
 * onDayClick, so the subclass is reached only from rows without an entry.
 */
package SOLVENIA.DCUQDOCU.CCC.adapters;

import com.app.main.R;
import app.db.entity.WeeklyRecord;
import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;
import com.common.list.adapter.BaseListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class WeekdayAdapter extends BaseListAdapter<String> {
    /**
     * Holds the list the caller passed in and is scanned on each bind, so records added later show
     * once rows are rebound.
     */
    public final ArrayList<WeeklyRecord> dayList;

    public abstract void onDayClick(String str);

    public WeekdayAdapter(ArrayList<WeeklyRecord> data) {
        super(R.layout.item_weekday);
        this.dayList = data;
    }

    @Override
    public void addOnClicks(BaseViewHolder2<String> holder) {
        super.addOnClicks(holder);
        ((ImageView) holder.requireView(R.id.ivAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WeekdayAdapter.onHeaderClick(holder, WeekdayAdapter.this, it);
            }
        });
    }

    public static final void onHeaderClick(BaseViewHolder2 holder, WeekdayAdapter adapter, View view) {
        String str = (String) holder.getItem();
        // A holder with no bound item ignores the tap.
        if (str != null) {
            adapter.onDayClick(str);
        }
    }

    @Override
    public void bindItem(BaseViewHolder2<String> holder, String item) {
        ((TextView) holder.requireView(R.id.tvWeek)).setText(item);
        // The last day has no divider
        holder.requireView(R.id.vDivider).setVisibility(Intrinsics.areEqual(item, "周日") ? View.GONE : View.VISIBLE);
        TextView tvDetail = (TextView) holder.requireView(R.id.tvDetail);
        // Cleared first because a reused holder still carries the previous day's text, which would
        // otherwise hide the add icon.
        tvDetail.setText("");
        // A record only matches the row with the same day name, 周一 through 周日; any other name
        // never matches. If several records share a day, the last one wins. When none match,
        // tvDetail stays empty.
        Iterator<WeeklyRecord> it = this.dayList.iterator();
        while (it.hasNext()) {
            WeeklyRecord record = it.next();
            // Intrinsics.areEqual accepts nulls, so a record with a null week matches no row; a
            // matching record with an empty company leaves tvDetail empty and the add icon
            // visible.
            if (Intrinsics.areEqual(record.week, "周一") && Intrinsics.areEqual(item, "周一")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周二") && Intrinsics.areEqual(item, "周二")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周三") && Intrinsics.areEqual(item, "周三")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周四") && Intrinsics.areEqual(item, "周四")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周五") && Intrinsics.areEqual(item, "周五")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周六") && Intrinsics.areEqual(item, "周六")) {
                tvDetail.setText(record.company);
            } else if (Intrinsics.areEqual(record.week, "周日") && Intrinsics.areEqual(item, "周日")) {
                tvDetail.setText(record.company);
            }
        }
        // The add button shows only for days without an entry
        holder.requireView(R.id.ivAdd).setVisibility(tvDetail.getText().toString().length() == 0 ? View.VISIBLE : View.GONE);
    }
}
