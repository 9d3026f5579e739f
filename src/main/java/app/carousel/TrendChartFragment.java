/*
 * Fragment that shows health data as a line chart and fills the calories, duration and distance
 * text for whichever point is tapped. The view model is created lazily with a factory from
 * StoreProvider. Loading is requested when the fragment becomes visible or its data is marked
 * loaded, and the results arrive through an event observer that calls updateChart. updateChart
 * sets the axis formatters, then either swaps the values of the existing first data set or builds
 * a styled one, and finally installs the selection listener. Views are looked up through a cache
 * that is cleared when the view is destroyed.
 */
package app.carousel;

import app.analytics.events.ResourceUtilsKt;
import app.bootstrap.StringDecryptor;
import app.data.store.StoreProvider;
import app.health.HealthViewModel;
import app.livedata.LiveDataKt;
import app.prompt.limit.DurationConverter.Duration;
import app.prompt.limit.DurationConverter;
import app.tabs.IdResourceIds;
import app.tabs.LayoutIds;
import app.tabs.StringResourceIds;
import app.home.ui2.ViewModelStoreProvider;
import app.steps.summary.chart.IntAxisFormatter;
import app.steps.summary.chart.IntValueFormatter;
import app.steps.summary.chart.WeekAxisFormatter;
import app.ui.lazy.LazyFragment;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.main.tabs.DrawableResourceIds;
import com.app.main.tabs.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TrendChartFragment extends LazyFragment {
   /**
    * Maps resource ids to views for findCachedView; it holds references into the current view
    * hierarchy, so it must be emptied when that hierarchy is destroyed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Resolved on first access through getViewModel; the store-owner producer is built from a
    * supplier that returns this fragment.
    */
   public final Lazy viewModelLazy;

   public TrendChartFragment() {
      final class FactoryProducer extends Lambda<ViewModelProvider.Factory>
            implements Function0<ViewModelProvider.Factory> {
         FactoryProducer() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            // Runs when the lazy view model is first resolved, which requires the fragment to be
            // attached, because requireContext throws otherwise.
            StoreProvider provider = StoreProvider.INSTANCE;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecryptor.decrypt(""));
            return provider.createStore(context);
         }
      }
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
         this,
         Reflection.getOrCreateKotlinClass(HealthViewModel.class),
         new ViewModelStoreProvider(new FragmentSupplier(this)),
         new FactoryProducer()
      );
   }

   @Override
   public int getLayoutId() {
      return LayoutIds.fragmentTrendChart;
   }

   @Override
   public void initViews(Bundle bundle) {
   }

   public final void configureChart() {
      // Every setting is skipped when the chart view is not found, for example before the view
      // exists.
      LineChart chart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      if (chart != null) {
         chart.setDrawGridBackground(false);
         chart.setScaleEnabled(false);
         chart.setTouchEnabled(true);
         chart.setPinchZoom(false);
         chart.getDescription().setEnabled(false);
         chart.getLegend().setEnabled(false);
         chart.setDragEnabled(true);
         chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
         // Asks for seven left-axis labels without forcing that exact count; a minimum of 0 keeps
         // the scale starting at zero even when all values are large.
         chart.getAxisLeft().setLabelCount(7, false);
         chart.getAxisLeft().setAxisMinimum(0.0F);
         // Colors are packed ARGB ints: -1 gives opaque white grid lines and -16777216 opaque
         // black label text.
         chart.getAxisLeft().setGridColor(-1);
         chart.getAxisLeft().setTextColor(-16777216);
         // Only the left axis shows values; the x axis sits at the bottom with no vertical grid
         // lines.
         chart.getAxisRight().setEnabled(false);
         chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
         chart.getXAxis().setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.colorRes04));
         chart.getXAxis().setAxisLineWidth((float)ResourceUtilsKt.dpToPx(0.45F));
         chart.getXAxis().setDrawGridLines(false);
         // Animates both axes over 1000 ms each, once for each view creation.
         chart.animateXY(1000, 1000);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
      super.onViewCreated(view, bundle);
      // Styling runs here because findCachedView depends on getView(), which is available once the
      // view is created.
      this.configureChart();
      LinearLayout detailLayout = (LinearLayout)this.findCachedView(IdResourceIds.detailLayout);
      if (detailLayout != null) {
         // Tapping the detail row opens a routed screen and passes the localized detail title and
         // a second fixed string as extras.
         detailLayout.setOnClickListener(clicked -> ARouter.getInstance()
               .build(StringDecryptor.decrypt(""))
               .withString(StringDecryptor.decrypt(""), getString(StringResourceIds.detailTitle))
               .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
               .navigation());
      }

      // Unpacks the event payload, with the chart entries first and the x-axis labels second, and
      // forwards both to updateChart.
      final class HealthDataObserver extends Lambda implements Function1 {
         HealthDataObserver() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            Pair<ArrayList<Entry>, String[]> pair = (Pair<ArrayList<Entry>, String[]>)value;
            updateChart(pair.getFirst(), pair.getSecond());
            return Unit.INSTANCE;
         }
      }
      // Registers the observer with this fragment as owner, so each delivered health data value
      // redraws the chart.
      LiveDataKt.observeEvent(this, this.getViewModel().getHealthData(), new HealthDataObserver());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops cached views so that a recreated hierarchy is looked up again instead of reusing
      // detached views.
      this.clearViewCache();
   }

   @Override
   public void markDataLoaded() {
      super.markDataLoaded();
      // Both this method and onBecomeVisible request a load, so loadHealthData can run more than
      // once for one display.
      this.getViewModel().loadHealthData();
   }

   public final void updateChart(ArrayList<Entry> data, String[] labels) {
      // Axis formatters are replaced on every update so the x labels match the newly supplied
      // label array.
      LineChart chart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      Drawable fallbackDrawable = null;
      XAxis xAxis;
      if (chart != null) {
         xAxis = chart.getXAxis();
      } else {
         xAxis = null;
      }

      if (xAxis != null) {
         xAxis.setValueFormatter(new WeekAxisFormatter(labels));
      }

      LineChart axisChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      YAxis axisLeft;
      if (axisChart != null) {
         axisLeft = axisChart.getAxisLeft();
      } else {
         axisLeft = null;
      }

      if (axisLeft != null) {
         axisLeft.setValueFormatter(new IntAxisFormatter());
      }

      // Reuse path: when the chart already holds a data set, only its values are swapped, which
      // keeps the styling applied on first creation.
      if (((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData() != null
            && ((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData().getDataSetCount() > 0) {
         LineDataSet existingSet =
               (LineDataSet)((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData().getDataSetByIndex(0);
         if (existingSet == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
         }

         // setValues alone leaves cached bounds stale; notifyDataChanged on the data and
         // notifyDataSetChanged on the chart recompute them before the redraw.
         existingSet.setValues(data);
         LineChart dataChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (dataChart != null) {
            LineData chartData = dataChart.getData();
            if (chartData != null) {
               chartData.notifyDataChanged();
            }
         }

         LineChart refreshedChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (refreshedChart != null) {
            refreshedChart.notifyDataSetChanged();
         }
      } else {
         // First-load path builds a single styled data set; the fill drawable is used when an
         // activity is attached and is null otherwise.
         LineDataSet dataSet = new LineDataSet(data, StringDecryptor.decrypt(""));
         dataSet.setDrawIcons(false);
         dataSet.setColor(-16741633);
         dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         dataSet.setCircleColor(-16741633);
         // The 2 dp line width and 1.5 dp circle radius are converted to pixels so their thickness
         // follows screen density.
         dataSet.setLineWidth((float)ResourceUtilsKt.dpToPx(2.0F));
         dataSet.setCircleRadius((float)ResourceUtilsKt.dpToPx(1.5F));
         dataSet.setFillColor(1275115516);
         dataSet.setDrawFilled(true);
         FragmentActivity activity = this.getActivity();
         dataSet.setFillDrawable(activity != null ? ContextCompat.getDrawable(activity, DrawableResourceIds.chartFill) : fallbackDrawable);
         // the fill reaches down to the left axis minimum
         dataSet.setFillFormatter((set, provider) -> ((LineChart)this.findCachedView(IdResourceIds.lineChart)).getAxisLeft().getAxisMinimum());
         // Point value labels are shown as truncated integers, at the 9-size text set on the data
         // below.
         dataSet.setValueFormatter(new IntValueFormatter());
         LineChart targetChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (targetChart != null) {
            LineData lineData = new LineData(dataSet);
            lineData.setValueTextSize(9.0F);
            // setData replaces any previous data; this branch is reached only while the chart has
            // no data set.
            targetChart.setData(lineData);
         }
      }

      LineChart selectableChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      if (selectableChart != null) {
         // The listener is replaced on every update; selecting a point passes its y value
         // truncated to an int, so 1234.7 becomes 1234, and a null entry counts as 0.
         selectableChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
               updateSummary(entry != null ? (int)entry.getY() : 0);
            }
         });
         // Redraws with the new values and formatters.
         selectableChart.invalidate();
      }

   }

   /**
    * Fills three text views from one step count using DurationConverter: calories and kilometres
    * through format strings, and duration as hours:minutes:seconds.
    */
   public final void updateSummary(int stepCount) {
      TextView caloriesView = (TextView)this.findCachedView(IdResourceIds.caloriesText);
      // Arrays.copyOf only wraps the single argument as the varargs array for String.format.
      String calories = String.format(StringDecryptor.decrypt(""),
            Arrays.copyOf(new Object[]{DurationConverter.instance.stepsToCalories(stepCount)}, 1));
      Intrinsics.checkNotNullExpressionValue(calories, StringDecryptor.decrypt(""));
      caloriesView.setText(calories);
      Duration duration = DurationConverter.instance.stepsToDuration(stepCount);
      // In the text below, each zero component is replaced by a fixed string, and non-zero parts
      // are not padded, so 1 h 5 min 30 s gives 1:5:30.
      int hours = duration.getHours();
      int minutes = duration.getMinutes();
      int seconds = duration.getSeconds();
      ((TextView)this.findCachedView(IdResourceIds.durationText)).setText(
            (hours == 0 ? StringDecryptor.decrypt("") : String.valueOf(hours)) + ':'
            + (minutes == 0 ? StringDecryptor.decrypt("") : String.valueOf(minutes)) + ':'
            + (seconds == 0 ? StringDecryptor.decrypt("") : String.valueOf(seconds)));
      ((TextView)this.findCachedView(IdResourceIds.kilometersText)).setText(String.format(StringDecryptor.decrypt(""),
            Arrays.copyOf(new Object[]{DurationConverter.instance.stepsToKilometers(stepCount)}, 1)));
   }

   /**
    * The first call resolves viewModelLazy and creates or retrieves the view model.
    */
   public final HealthViewModel getViewModel() {
      return (HealthViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public void onBecomeVisible() {
      super.onBecomeVisible();
      // Reloads each time the fragment becomes visible so the chart reflects the latest data.
      this.getViewModel().loadHealthData();
   }

   /**
    * Returns the cached view for the id, or else searches the current root and caches the result
    * only if it is non-null; it returns null before the view exists or when the id is absent, so a
    * miss is retried on the next call.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      // Called from onDestroyView; without it, lookups after the view is recreated would return
      // views from the old hierarchy.
      this.viewCache.clear();
   }
}
