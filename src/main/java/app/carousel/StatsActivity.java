/*
 * Supplies the data and labels for a bar chart screen whose drawing is done by BaseChartActivity.
 * The constructor builds a lazy StatsViewModel from this activity's own ViewModelStore and a
 * factory from StoreProvider. loadData subscribes to the view model's chart data and then asks it
 * to load. Each result is handed to the inherited setupBarChart, and drawBars and formatValue fill
 * the detail text views and bar labels. All view lookups go through findView, which keeps found
 * views in viewCache.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.chart.BarSegment;
import app.chart.BaseChartActivity;
import app.chart.stats.StatsViewModel;
import app.data.store.StoreProvider;
import app.livedata.LiveDataKt;
import app.tabs.DimenResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.LayoutIds;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "")
public final class StatsActivity extends BaseChartActivity {

    /**
     * Holds a ViewModelLazy, so the StatsViewModel is made only on the first getValue call, by
     * getViewModel.
     */
    public final Lazy viewModel;
    /**
     * Maps a view resource id to the view found for it; filled only by findView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * One number pattern, shared by formatValue and drawBars so bar labels and detail text format
     * numbers the same way.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decrypt(""));

    public StatsActivity() {
        // Gives ViewModelLazy the factory from StoreProvider, built for this activity when the
        // view model is first needed.
        Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return StoreProvider.INSTANCE.createStore(StatsActivity.this);
            }
        };
        // The view model is created on first access from this activity's store
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StatsViewModel.class),
                new ViewModelStoreSupplier(this), factoryProducer);
    }

    /**
     * The first call creates the view model. ViewModelStoreSupplier then calls getViewModelStore,
     * so this must not run before the activity is attached to its Application.
     */
    public final StatsViewModel getViewModel() {
        return (StatsViewModel) viewModel.getValue();
    }

    /**
     * Looks in viewCache first and falls back to findViewById on a miss. Only non-null results are
     * cached, so an id missing from the layout is searched again on every call and gives null.
     */
    @Override
    public View findView(int n) {
        Map<Integer, View> viewMap = viewCache;
        View view = viewMap.get(n);
        if (view == null) {
            view = findViewById(n);
            if (view != null) {
                viewMap.put(n, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void loadData() {
        // The string array at LayoutIds.layoutId is read once here and passed to the view model as
        // the input for the chart load.
        String[] stringArray = getResources().getStringArray(LayoutIds.layoutId);

        // The observer is registered before loadChartData is called, so the data that call
        // produces has a subscriber. Each Triple is split into bar entries, a string array and a
        // BarSegment for setupBarChart.
        LiveDataKt.observeEvent(this, getViewModel().getChartData(),
            new Function1() {
                public final void onBarsLoaded(Triple<? extends ArrayList<BarEntry>, String[], BarSegment> result) {
                    setupBarChart(result.getFirst(), result.getSecond(), result.getThird());
                }

                @Override
                public Object invoke(Object object) {
                    onBarsLoaded((Triple) object);
                    return Unit.INSTANCE;
                }
            }
        );
        // Starts the load whose result comes back through the observer above.
        getViewModel().loadChartData(stringArray);
    }

    /**
     * Labels a bar only when its value n is positive and at least the threshold n1. For example,
     * n=5 and n1=3 gives format(5) followed by the dimenRes32 string. n=2 with n1=3 gives "", and
     * so does n=0.
     */
    @Override
    public String formatValue(float n, float n1) {
        return n > 0.0f && n >= n1
            ? (new StringBuilder())
                .append(decimalFormat.format(Float.valueOf(n)))
                .append(getString(DimenResourceIds.dimenRes32))
                .toString()
            : "";
    }

    /**
     * Shows one BarSegment in four text views, one each for its high, color, value and low. Any
     * view missing from the layout is skipped, not treated as an error.
     */
    @Override
    public void drawBars(BarSegment barSegment) {
        TextView textView = (TextView) findView(IdResourceIds.idRes107);
        if (textView != null) {
            textView.setText(decimalFormat.format(Float.valueOf(barSegment.getHigh())).toString());
        }

        TextView textView2 = (TextView) findView(IdResourceIds.idRes059);
        if (textView2 != null) {
            // The color is shown as its plain String.valueOf form, not through decimalFormat.
            textView2.setText(String.valueOf(barSegment.getColor()));
        }

        TextView textView3 = (TextView) findView(IdResourceIds.idRes089);
        if (textView3 != null) {
            textView3.setText(decimalFormat.format(Float.valueOf(barSegment.getValue())).toString());
        }

        TextView textView4 = (TextView) findView(IdResourceIds.idRes065);
        if (textView4 != null) {
            textView4.setText(decimalFormat.format(Float.valueOf(barSegment.getLow())).toString());
        }
    }

    /**
     * Sets the fixed caption text views, each only if it is in the layout.
     */
    @Override
    public void initViews() {
        TextView textView = (TextView) findView(IdResourceIds.idRes097);
        if (textView != null) {
            textView.setText(getString(DimenResourceIds.dimenRes22));
        }

        TextView mTvDate = (TextView) findView(IdResourceIds.idRes075);
        if (mTvDate != null) {
            mTvDate.setText(getString(DimenResourceIds.dimenRes26));
        }

        TextView mTvMeter = (TextView) findView(IdResourceIds.idRes064);
        if (mTvMeter != null) {
            mTvMeter.setText(getString(DimenResourceIds.dimenRes03));
        }

        // The ids idRes012, idRes005 and idRes084 all get the same dimenRes32 string, which
        // formatValue also appends to bar labels.
        TextView mTvChartTotal = (TextView) findView(IdResourceIds.idRes012);
        if (mTvChartTotal != null) {
            mTvChartTotal.setText(getString(DimenResourceIds.dimenRes32));
        }

        TextView mTvChartAverage = (TextView) findView(IdResourceIds.idRes019);
        if (mTvChartAverage != null) {
            mTvChartAverage.setText(getString(DimenResourceIds.dimenRes20));
        }

        TextView mTvChartHigh = (TextView) findView(IdResourceIds.idRes056);
        if (mTvChartHigh != null) {
            mTvChartHigh.setText(getString(DimenResourceIds.dimenRes24));
        }

        TextView mTvColor = (TextView) findView(IdResourceIds.labelView);
        if (mTvColor != null) {
            mTvColor.setText(getString(DimenResourceIds.dimenRes11));
        }

        TextView mTvChartLow = (TextView) findView(IdResourceIds.idRes005);
        if (mTvChartLow != null) {
            mTvChartLow.setText(getString(DimenResourceIds.dimenRes32));
        }

        TextView mTvValue = (TextView) findView(IdResourceIds.idRes020);
        if (mTvValue != null) {
            mTvValue.setText(getString(DimenResourceIds.dimenRes14));
        }

        TextView mTvCount = (TextView) findView(IdResourceIds.idRes084);
        if (mTvCount != null) {
            mTvCount.setText(getString(DimenResourceIds.dimenRes32));
        }
    }
}
