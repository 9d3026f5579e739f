package app.carousel;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.CQCQUCQQ_2;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.SOLVENIA_2;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.QOQOQOOD_2;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.UQOUDCDOQ_2;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.DDDUUDDU.OQOUQDD;
import app.analytics.events.ResourceUtilsKt;
import app.bootstrap.StringDecryptor;
import app.data.store.StoreProvider;
import app.health.HealthViewModel;
import app.livedata.LiveDataKt;
import app.prompt.limit.Duration;
import app.prompt.limit.DurationConverter;
import app.tabs.ColorResourceIds;
import app.tabs.DrawableResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.LayoutResourceIds;
import app.tabs.StringResourceIds;
import app.ui.lazy.LazyFragment;

import OU.CO_2;
import OU.DDDUUDDU_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.DCUQDOCU.UDOUDU_2;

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

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TrendChartFragment extends LazyFragment {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public final DDDUUDDU_2 viewModelLazy;

   public TrendChartFragment() {
      final class FactoryProducer extends OU_2<ViewModelProvider.Factory>
            implements OU.OOQO.OQOUQDD.OQCOQ<ViewModelProvider.Factory> {
         FactoryProducer() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            StoreProvider provider = StoreProvider.INSTANCE;
            Context context = requireContext();
            DQ_2.CCC(context, StringDecryptor.decrypt(""));
            return provider.createStore(context);
         }
      }
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
         this,
         UDOUDU_2.OQCOQ(HealthViewModel.class),
         new ViewModelStoreSupplier(new FragmentSupplier(this)),
         new FactoryProducer()
      );
   }

   @Override
   public int getLayoutId() {
      return LayoutResourceIds.fragmentTrendChart;
   }

   @Override
   public void initViews(Bundle bundle) {
   }

   public final void configureChart() {
      LineChart chart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      if (chart != null) {
         chart.setDrawGridBackground(false);
         chart.setScaleEnabled(false);
         chart.setTouchEnabled(true);
         chart.setPinchZoom(false);
         chart.getDescription().OQCOQ(false);
         chart.getLegend().OQCOQ(false);
         chart.setDragEnabled(true);
         chart.getAxisLeft().OQCOQ(UQOUDCDOQ_2.CCC.OUTSIDE_CHART);
         chart.getAxisLeft().OQCOQ(7, false);
         chart.getAxisLeft().CCC(0.0F);
         chart.getAxisLeft().OQOUQDD(-1);
         chart.getAxisLeft().OQCOQ(-16777216);
         chart.getAxisRight().OQCOQ(false);
         chart.getXAxis().OQCOQ(SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.QDDD_2.OQCOQ.BOTTOM);
         chart.getXAxis().DCUQDOCU(ContextCompat.getColor(chart.getContext(), ColorResourceIds.axisText));
         chart.getXAxis().OQOUQDD((float)ResourceUtilsKt.dpToPx(0.45F));
         chart.getXAxis().OQOUQDD(false);
         chart.OQCOQ(1000, 1000);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      DQ_2.OQOUQDD(view, StringDecryptor.decrypt(""));
      super.onViewCreated(view, bundle);
      this.configureChart();
      LinearLayout detailLayout = (LinearLayout)this.findCachedView(IdResourceIds.detailLayout);
      if (detailLayout != null) {
         detailLayout.setOnClickListener(clicked -> SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
               .OQCOQ(StringDecryptor.decrypt(""))
               .withString(StringDecryptor.decrypt(""), getString(StringResourceIds.detailTitle))
               .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
               .navigation());
      }

      final class HealthDataObserver extends OU_2 implements OU.OOQO.OQOUQDD.CQCQUCQQ_2 {
         HealthDataObserver() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            OU.CQCQUCQQ_2<ArrayList<SOLVENIA_2>, String[]> pair = (OU.CQCQUCQQ_2<ArrayList<SOLVENIA_2>, String[]>)value;
            updateChart(pair.OQOUQDD(), pair.CCODCQD());
            return CO_2.OQCOQ;
         }
      }
      LiveDataKt.observeEvent(this, this.getViewModel().getHealthData(), new HealthDataObserver());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void markDataLoaded() {
      super.markDataLoaded();
      this.getViewModel().loadHealthData();
   }

   public final void updateChart(ArrayList<SOLVENIA_2> data, String[] labels) {
      LineChart chart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      Drawable fallbackDrawable = null;
      SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.OQCOQ xAxis;
      if (chart != null) {
         xAxis = chart.getXAxis();
      } else {
         xAxis = null;
      }

      if (xAxis != null) {
         xAxis.OQCOQ(new LabelAxisFormatter(labels));
      }

      LineChart axisChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.OQCOQ axisLeft;
      if (axisChart != null) {
         axisLeft = axisChart.getAxisLeft();
      } else {
         axisLeft = null;
      }

      if (axisLeft != null) {
         axisLeft.OQCOQ(new IntAxisFormatter());
      }

      if (((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData() != null
            && ((QOQOQOOD_2)((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData()).CCC() > 0) {
         SOLVENIA.QOQOQOOD.CCC.OQCOQ.QDDD.CCC.DCUQDOCU_2 existingSet =
               ((QOQOQOOD_2)((LineChart)this.findCachedView(IdResourceIds.lineChart)).getData()).OQCOQ(0);
         if (existingSet == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
         }

         ((CQCQUCQQ_2)existingSet).OQCOQ(data);
         LineChart dataChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (dataChart != null) {
            SOLVENIA.QOQOQOOD.CCC.OQCOQ.CCODCQD.QDDD_2 chartData = (QOQOQOOD_2)dataChart.getData();
            if (chartData != null) {
               chartData.UQOUDCDOQ();
            }
         }

         LineChart refreshedChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (refreshedChart != null) {
            refreshedChart.CQCQUCQQ();
         }
      } else {
         CQCQUCQQ_2 dataSet = new CQCQUCQQ_2(data, StringDecryptor.decrypt(""));
         dataSet.OQCOQ(false);
         dataSet.UQOUDCDOQ(-16741633);
         dataSet.OQCOQ(CQCQUCQQ_2.OQCOQ.HORIZONTAL_BEZIER);
         dataSet.DDDUUDDU(-16741633);
         dataSet.DCUQDOCU((float)ResourceUtilsKt.dpToPx(2.0F));
         dataSet.OQOUQDD((float)ResourceUtilsKt.dpToPx(1.5F));
         dataSet.QDDD(1275115516);
         dataSet.CCC(true);
         FragmentActivity activity = this.getActivity();
         dataSet.OQCOQ(activity != null ? ContextCompat.getDrawable(activity, DrawableResourceIds.chartFill) : fallbackDrawable);
         // the fill reaches down to the left axis minimum
         dataSet.OQCOQ((set, provider) -> ((LineChart)this.findCachedView(IdResourceIds.lineChart)).getAxisLeft().SOLVENIA());
         dataSet.OQCOQ(new IntValueFormatter());
         LineChart targetChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
         if (targetChart != null) {
            QOQOQOOD_2 lineData = new QOQOQOOD_2(dataSet);
            lineData.OQCOQ(9.0F);
            targetChart.setData(lineData);
         }
      }

      LineChart selectableChart = (LineChart)this.findCachedView(IdResourceIds.lineChart);
      if (selectableChart != null) {
         selectableChart.setOnChartValueSelectedListener(new SOLVENIA.QOQOQOOD.CCC.OQCOQ.UQOUDCDOQ.DCUQDOCU_2() {
            @Override
            public void OQCOQ() {
            }

            @Override
            public void OQCOQ(SOLVENIA_2 entry, OQOUQDD highlight) {
               updateSummary(entry != null ? (int)entry.OQOUQDD() : 0);
            }
         });
         selectableChart.invalidate();
      }

   }

   public final void updateSummary(int stepCount) {
      TextView caloriesView = (TextView)this.findCachedView(IdResourceIds.caloriesText);
      String calories = String.format(StringDecryptor.decrypt(""),
            Arrays.copyOf(new Object[]{DurationConverter.stepsToCalories(stepCount)}, 1));
      DQ_2.CCC(calories, StringDecryptor.decrypt(""));
      caloriesView.setText(calories);
      Duration duration = DurationConverter.stepsToDuration(stepCount);
      int hours = duration.getHours();
      int minutes = duration.getMinutes();
      int seconds = duration.getSeconds();
      ((TextView)this.findCachedView(IdResourceIds.durationText)).setText(
            (hours == 0 ? StringDecryptor.decrypt("") : String.valueOf(hours)) + ':'
            + (minutes == 0 ? StringDecryptor.decrypt("") : String.valueOf(minutes)) + ':'
            + (seconds == 0 ? StringDecryptor.decrypt("") : String.valueOf(seconds)));
      ((TextView)this.findCachedView(IdResourceIds.kilometersText)).setText(String.format(StringDecryptor.decrypt(""),
            Arrays.copyOf(new Object[]{DurationConverter.stepsToKilometers(stepCount)}, 1)));
   }

   public final HealthViewModel getViewModel() {
      return (HealthViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public void onBecomeVisible() {
      super.onBecomeVisible();
      this.getViewModel().loadHealthData();
   }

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
      this.viewCache.clear();
   }
}
