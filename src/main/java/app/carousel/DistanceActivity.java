/*
 * Shows distance figures as a bar chart built on BaseChartActivity. loadData subscribes
 * DistanceResultHandler to the ChartViewModel's live data, then asks the model to load using a
 * string array from resources. Each result triple goes to setupBarChart. formatValue and drawBars
 * show values below 1 through a DecimalFormat and larger ones as truncated integers, while
 * initViews fills the fixed captions. The view model is resolved lazily from this activity's store
 * and a factory from StoreProvider.
 */
package app.carousel;

import app.livedata.LiveDataKt;
import app.bootstrap.StringDecryptor;
import app.data.store.StoreProvider;
import app.tabs.IdResourceIds;
import app.tabs.LayoutIds;
import app.tabs.StringResourceIds;
import app.chart.BarSegment;
import app.chart.BaseChartActivity;
import com.app.main.tabs.chart.model.ChartViewModel;
import com.github.mikephil.charting.data.BarEntry;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/OQOUQDDwd/DistanceActivity")
public final class DistanceActivity extends BaseChartActivity {

    /**
     * Maps a resource id to its found view; only non-null lookups are stored, so it holds at most
     * one entry per distinct id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up once and keeps it for later calls.
    @Override
    public View findView(int resId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(resId);
        // A miss is not stored, so a view that appears in the hierarchy later is still found on a
        // subsequent call.
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                map.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * ViewModelLazy resolves ChartViewModel on the first getValue, taking the store from
     * DistanceStoreSupplier and the factory from DistanceFactorySupplier.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<ChartViewModel>(
            Reflection.getOrCreateKotlinClass(ChartViewModel.class),
            new DistanceStoreSupplier(this),
            new DistanceFactorySupplier()
    );

    public final ChartViewModel getViewModel() {
        return (ChartViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void loadData() {
        String[] layoutIds = getResources().getStringArray(LayoutIds.layoutId);

        // Each posted result is a triple of bar entries, a string array and a summary segment,
        // which DistanceResultHandler forwards to setupBarChart.
        LiveDataKt.observeEvent(this, getViewModel().getLiveData(),
                new DistanceResultHandler());

        getViewModel().loadData(layoutIds);
    }

    // Values below the threshold (or not positive) get no label.
    @Override
    public String formatValue(float value, float threshold) {
        if (!(value > 0f && value >= threshold)) {
            return "";
        }
        // Values in the range from above 0 to below 1 keep their fraction through the
        // DecimalFormat, while larger values are truncated to an int; for example, 12.7 becomes
        // "12" followed by the distance unit string.
        StringBuilder builder = new StringBuilder();
        if (value < 1f) {
            // A new DecimalFormat is built on each call, with the same decrypted pattern as the
            // decimalFormat field.
            builder.append(new DecimalFormat(StringDecryptor.decrypt("")).format(Float.valueOf(value)));
        } else {
            builder.append((int) value);
        }
        return builder.append(getString(StringResourceIds.distance_unit)).toString();
    }

    @Override
    public void drawBars(BarSegment bar) {
        // High, value and low all follow one rule: a value strictly between 0 and 1 goes through
        // decimalFormat, and anything else, including 0 and negatives, is cast to int, so 2.9
        // shows as "2" and -0.5 as "0"; unlike formatValue, no unit is appended.
        TextView highText = (TextView) findView(IdResourceIds.high_text);
        if (highText != null) {
            highText.setText(bar.getHigh() > 0f && bar.getHigh() < 1f
                    ? decimalFormat.format(Float.valueOf(bar.getHigh())).toString()
                    : String.valueOf((int) bar.getHigh()));
        }

        // The colour is turned into text with String.valueOf and shown as a value rather than
        // applied to the view.
        TextView colorText = (TextView) findView(IdResourceIds.color_text);
        if (colorText != null) {
            colorText.setText(String.valueOf(bar.getColor()));
        }

        TextView valueText = (TextView) findView(IdResourceIds.value_text);
        if (valueText != null) {
            valueText.setText(bar.getValue() > 0f && bar.getValue() < 1f
                    ? decimalFormat.format(Float.valueOf(bar.getValue())).toString()
                    : String.valueOf((int) bar.getValue()));
        }

        TextView lowText = (TextView) findView(IdResourceIds.low_text);
        if (lowText != null) {
            lowText.setText(bar.getLow() > 0f && bar.getLow() < 1f
                    ? decimalFormat.format(Float.valueOf(bar.getLow())).toString()
                    : String.valueOf((int) bar.getLow()));
        }
    }

    @Override
    public void initViews() {
        // Each caption comes from a string resource and is skipped when the layout lacks that
        // view; the high label, total value and total count all receive the distance unit string.
        TextView mainTitle = (TextView) findView(IdResourceIds.main_title);
        if (mainTitle != null) {
            mainTitle.setText(getString(StringResourceIds.main_title));
        }

        TextView rangeHint = (TextView) findView(IdResourceIds.range_hint);
        if (rangeHint != null) {
            rangeHint.setText(getString(StringResourceIds.range_hint));
        }

        TextView emptyText = (TextView) findView(IdResourceIds.empty_text);
        if (emptyText != null) {
            emptyText.setText(getString(StringResourceIds.empty_text));
        }

        TextView highLabel = (TextView) findView(IdResourceIds.high_label);
        if (highLabel != null) {
            highLabel.setText(getString(StringResourceIds.distance_unit));
        }

        TextView valueLabel = (TextView) findView(IdResourceIds.value_label);
        if (valueLabel != null) {
            valueLabel.setText(getString(StringResourceIds.value_label));
        }

        TextView lowLabel = (TextView) findView(IdResourceIds.low_label);
        if (lowLabel != null) {
            lowLabel.setText(getString(StringResourceIds.low_label));
        }

        TextView totalLabel = (TextView) findView(IdResourceIds.total_label);
        if (totalLabel != null) {
            totalLabel.setText(getString(StringResourceIds.total_label));
        }

        TextView totalValue = (TextView) findView(IdResourceIds.total_value);
        if (totalValue != null) {
            totalValue.setText(getString(StringResourceIds.distance_unit));
        }

        TextView dateRange = (TextView) findView(IdResourceIds.date_range);
        if (dateRange != null) {
            dateRange.setText(getString(StringResourceIds.date_range));
        }

        TextView totalCount = (TextView) findView(IdResourceIds.total_count);
        if (totalCount != null) {
            totalCount.setText(getString(StringResourceIds.distance_unit));
        }
    }

    /**
     * Used by drawBars for values strictly between 0 and 1; it is created once with the activity,
     * whereas formatValue builds its own instance.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decrypt(""));

    /**
     * Called by ViewModelLazy when the model is first resolved, and asks StoreProvider for a
     * factory bound to this activity.
     */
    final class DistanceFactorySupplier extends Lambda<ViewModelProvider.Factory>
            implements Function0<ViewModelProvider.Factory> {

        public DistanceFactorySupplier() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return StoreProvider.INSTANCE.createStore(DistanceActivity.this);
        }
    }

    // Hands the loaded entries, labels and summary to the chart.
    final class DistanceResultHandler extends Lambda implements Function1 {

        public DistanceResultHandler() {
            super(1);
        }

        public final void onResult(Triple<? extends ArrayList<BarEntry>, String[], BarSegment> result) {
            setupBarChart(result.getFirst(), result.getSecond(), result.getThird());
        }

        /**
         * This is the untyped entry the event observer calls; it casts the argument to Triple, so
         * any other payload throws ClassCastException, and it returns Unit as Kotlin function
         * types require.
         */
        @Override
        public Object invoke(Object o) {
            onResult((Triple) o);
            return Unit.INSTANCE;
        }
    }
}
