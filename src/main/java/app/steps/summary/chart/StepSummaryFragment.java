/*
 * Shows today's step count, calories, distance and goal ring, plus a seven-day step line chart.
 * onViewCreated runs the no-argument initViews, which styles the chart, binds click handlers and
 * posts refreshSummary. onResume and step-refresh events call loadChartData, which animates the
 * count, updates the labels and fills the chart from history keyed by getRecentDates.
 * updateProgress turns the live count and stepGoal into a percent and restarts the ring animation
 * only when that percent changes. Views are looked up through a per-id cache cleared in
 * onDestroyView, and EventBus subscribers receive events only between onStart and onStop.
 */
package app.steps.summary.chart;

import app.analytics.events.ChannelRegistry;
import app.analytics.events.ResourceUtilsKt;
import app.triples.Triple;
import app.timing.TimedPair;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.tabs.NumberInputDialog;
import com.app.main.tabs.R;
import com.app.main.tabs.TimeEvent;
import app.prompt.limit.DurationConverter;
import app.dialog.countdown.CountdownDialog;
import app.ui.lazy.LazyFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import widget.ProgressRingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：运动总数页面
 */
public final class StepSummaryFragment extends LazyFragment {

    /**
     * Starts at 0, so a first computed percent of 0 never starts a ring animation.
     */
    public int lastPercent; // 上次进度百分比
    /**
     * Overwritten by refreshSummary, the goal dialog and onTargetEvent; updateProgress divides by
     * this value.
     */
    public int stepGoal = 5000; // 运动目标
    public ValueAnimator animator; // 进度圆环动画器
    /**
     * A single shared instance whose 0..100 output is read as a percentage of the step difference
     * in animateStepText.
     */
    public final ValueAnimator labelAnimator = ValueAnimator.ofFloat(0, 100); // 数字进度动画器
    /**
     * Maps view ids to views found in the current view tree; filled by findCachedView and emptied
     * by clearViewCache.
     */
    public Map<Integer, View> viewCache;

    {
        viewCache = new LinkedHashMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_step;
    }

    @Override
    public void initViews(Bundle arguments) {
        // 空实现，实际初始化在onViewCreated中完成
    }

    // region 生命周期方法
    @Override
    public void onViewCreated(View view, Bundle icicle) {
        super.onViewCreated(view, icicle);
        // Calls the no-argument overload; the Bundle overload above does nothing.
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the @Subscribe methods below receive events only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Reloading on each resume makes the count, labels and chart reflect the counter as it is
        // now.
        super.onResume();
        // 加载图表数据
        loadChartData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the count animation so it no longer writes into the step text once the fragment is
        // detached.
        labelAnimator.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRootView(null);
        // 停止进度动画并释放
        if (animator != null) {
            // end() rather than cancel() pushes the final percent to the ring before the reference
            // is dropped.
            animator.end();
        }
        // With the animator gone, the next animateProgress builds a new one; the cache is then
        // cleared so lookups after the view is recreated search the new tree instead of returning
        // views from the destroyed one.
        animator = null;
        // 清除缓存
        clearViewCache();
    }
    // endregion

    /**
     * 初始化view
     */
    public final void initViews() {
        // 设置根视图
        setRootView(getView());
        // 运动数据表对象
        LineChart lineChart = (LineChart) findCachedView(R.id.chart);
        // The whole chart setup is skipped when the layout has no R.id.chart view.
        if (lineChart != null) {
            // 不绘制网格背景
            lineChart.setDrawGridBackground(false);
            // 禁用缩放
            lineChart.setScaleEnabled(false);
            // 启用触摸
            lineChart.setTouchEnabled(true);
            // 禁用双指缩放
            lineChart.setPinchZoom(false);
            // 禁用描述文本
            lineChart.getDescription().setEnabled(false);
            // 禁用图例
            lineChart.getLegend().setEnabled(false);
            // 启用拖动
            lineChart.setDragEnabled(true);
            // 左侧Y轴标签显示在图表外部
            lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Asks for about seven labels; false lets the library pick rounder values instead of
            // forcing exactly seven.
            lineChart.getAxisLeft().setLabelCount(7, false);
            // Pins the axis at zero so low counts still sit near the bottom rather than on a
            // raised minimum.
            lineChart.getAxisLeft().setAxisMinimum(0f);
            lineChart.getAxisLeft().setGridColor(Color.WHITE);
            lineChart.getAxisLeft().setTextColor(Color.BLACK);
            // 禁用右侧Y轴
            lineChart.getAxisRight().setEnabled(false);
            // 修改X轴显示位置
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // X轴颜色
            Activity activity = getActivity();
            Resources resources;
            int color;
            // When the fragment has no activity, the axis line color falls back to 0, which in
            // ARGB is fully transparent.
            if (activity != null && (resources = activity.getResources()) != null) {
                color = resources.getColor(R.color.colorRes04);
            } else {
                color = 0;
            }
            lineChart.getXAxis().setAxisLineColor(color);
            // 0.45 dp is converted to pixels so the line looks the same width on any screen
            // density.
            lineChart.getXAxis().setAxisLineWidth((float) ResourceUtilsKt.dpToPx(0.45f));
            lineChart.getXAxis().setDrawGridLines(false);
            // 动画持续时间
            lineChart.animateXY(1000, 1000);
        }
        // 加载每条按钮的点击事件
        bindClickListeners();
        // 视图就绪后刷新页面数据
        View rootView = getRootView();
        if (rootView != null) {
            // Posting delays the refresh until after the current main-thread message, when the
            // root view is attached and can be searched.
            rootView.post(() -> refreshSummary(StepSummaryFragment.this));
        }
        // A stored boolean, read with a key from StringDecryptor, decides whether hr_state is
        // shown; without a stored value it stays hidden.
        boolean stateVisible = MmkvStore.getBoolean(StringDecryptor.decrypt(""), false);
        TextView hrState = (TextView) findCachedView(R.id.hr_state);
        if (hrState != null) {
            if (stateVisible) {
                hrState.setVisibility(View.VISIBLE);
            } else {
                hrState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新页面数据
     */
    public static final void refreshSummary(StepSummaryFragment page) {
        // 获取设备运动目标
        page.stepGoal = ChannelRegistry.getGoals().getStepGoal();
        // 步数
        int stepValue = ChannelRegistry.getStepCounterChannel().getStepCount();
        // 更新卡路里
        TextView caloriesView = (TextView) page.findCachedView(R.id.calorie);
        // The goal is read before updateProgress runs at the end, because that method divides by
        // stepGoal; both labels use format strings from StringDecryptor.
        if (caloriesView != null) {
            caloriesView.setText(String.format(
                    StringDecryptor.decrypt(""),
                    DurationConverter.instance.stepsToCalories(stepValue)
            ));
        }
        // 更新运动距离
        TextView distanceView = (TextView) page.findCachedView(R.id.walk_distance);
        // Distance comes from the same step value through DurationConverter, formatted like the
        // calorie label.
        if (distanceView != null) {
            distanceView.setText(String.format(StringDecryptor.decrypt(""), DurationConverter.instance.stepsToKilometers(stepValue)));
        }
        // 刷新运动进度
        page.updateProgress();
    }

    /**
     * 数字进度动画
     */
    public final void animateStepCount(final int targetSteps) {
        // 获取当前显示值
        final Ref.IntRef oldValue = new Ref.IntRef();
        // The starting value is parsed from the text now shown; a missing view or non-numeric text
        // lands in the catch and becomes -1, which ends the method.
        int currentValue;
        try {
            TextView walkNumberView = (TextView) findCachedView(R.id.walk_number);
            currentValue = Integer.parseInt(String.valueOf(walkNumberView.getText()));
        } catch (Exception e) {
            currentValue = -1;
        }
        // IntRef is a mutable holder that the listener lambda can capture, carrying the starting
        // count into animateStepText.
        oldValue.element = currentValue;
        if (currentValue == -1) {
            return;
        }
        if (currentValue == targetSteps) {
            return;
        }
        final int diffValue = targetSteps - currentValue;
        // Only increases animate: showing 120 with a target of 100 gives a diff of -20 and leaves
        // the text unchanged.
        if (diffValue <= 0) {
            return;
        }

        // A gap of exactly one step is written directly: showing 120 with a target of 121 sets
        // "121" with no animation; oldValue still holds 120.
        if (++currentValue == targetSteps) {
            TextView walkNumberView = (TextView) findCachedView(R.id.walk_number);
            if (walkNumberView != null) {
                walkNumberView.setText(String.valueOf(targetSteps));
            }
            return;
        }
        // Runs for 2.7 s; the listener gets the total difference and the starting count.
        labelAnimator.setDuration(2700);
        labelAnimator.start();
        labelAnimator.addUpdateListener(animation -> animateStepText(diffValue, StepSummaryFragment.this, oldValue, animation));
    }

    public static final void animateStepText(int diffValue, StepSummaryFragment page, Ref.IntRef oldValue, ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        // The animated 0..100 value scales the difference: start 100, target 300, diff 200, at 50
        // this gives 100 and the text shows 200; at 100 it reaches the full diff.
        int nowValue = (int) ((value / 100f) * diffValue);
        TextView walkNumberView = (TextView) page.findCachedView(R.id.walk_number);
        if (walkNumberView != null) {
            walkNumberView.setText(String.valueOf(oldValue.element + nowValue));
        }
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        // 运动目标设置
        TextView targetView = (TextView) findCachedView(R.id.target);
        if (targetView != null) {
            targetView.setOnClickListener(v -> {
                // The dialog's callback receives the old and new numbers; the new one becomes
                // stepGoal on this fragment and the ring is recomputed. Returning Unit.INSTANCE
                // satisfies a callback typed as a Kotlin function returning Unit.
                new NumberInputDialog(getAttachedActivity(), (oldValue, newValue) -> {
                    stepGoal = newValue;
                    refreshProgress(StepSummaryFragment.this);
                    return Unit.INSTANCE;
                }, null, 4, null).show();
            });
        }
        // 概览——热量
        ConstraintLayout caloriesContainer = (ConstraintLayout) findCachedView(R.id.container_calorie);
        if (caloriesContainer != null) {
            // Each static opener takes a View, so the method reference fits View.OnClickListener
            // directly.
            caloriesContainer.setOnClickListener(StepSummaryFragment::openCaloriesPage);
        }
        // 概览——睡眠
        ConstraintLayout sleepContainer = (ConstraintLayout) findCachedView(R.id.container_sleep);
        if (sleepContainer != null) {
            sleepContainer.setOnClickListener(StepSummaryFragment::openSleepPage);
        }
        // 概览——心率
        ConstraintLayout heartRateContainer = (ConstraintLayout) findCachedView(R.id.container_heart_rate);
        if (heartRateContainer != null) {
            heartRateContainer.setOnClickListener(StepSummaryFragment::openHeartRatePage);
        }
        // 概览——详情
        ConstraintLayout detailContainer = (ConstraintLayout) findCachedView(R.id.container_detail);
        if (detailContainer != null) {
            // The detail area opens a CountdownDialog on the attached activity instead of
            // navigating.
            detailContainer.setOnClickListener(v -> showDetailDialog(StepSummaryFragment.this, v));
        }
        // 概览——距离
        ConstraintLayout walkContainer = (ConstraintLayout) findCachedView(R.id.container_walk);
        if (walkContainer != null) {
            walkContainer.setOnClickListener(StepSummaryFragment::openDistancePage);
        }
    }

    /**
     * 刷新运动进度
     */
    public static final void refreshProgress(StepSummaryFragment page) {
        // Delegates to updateProgress, so the ring moves only if the percent actually changed.
        page.updateProgress();
    }

    /**
     * 显示详情弹窗
     */
    public static final void showDetailDialog(StepSummaryFragment page, View v) {
        CountdownDialog dialog = new CountdownDialog(page.getAttachedActivity());
        dialog.show();
    }

    public static final void openDistancePage(View v) {
        // Each opener builds an ARouter route from a path string produced by StringDecryptor and
        // navigates with no extra arguments.
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final void openCaloriesPage(View v) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final void openSleepPage(View v) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final void openHeartRatePage(View v) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    /**
     * 运动进度设置
     */
    public final void updateProgress() {
        int target, percentage;

        // Despite its name, target holds the live step count from the counter channel.
        target = ChannelRegistry.getStepCounterChannel().getStepCount();
        // Integer division truncates: 2600 steps with a goal of 5000 gives 52; 7500 steps gives
        // 150, which is passed on as it is.
        percentage = target * 100 / stepGoal;

        // Skipping an unchanged percent stops repeated refreshes from restarting the ring
        // animation each time.
        if (percentage != lastPercent) {
            lastPercent = percentage;
            animateProgress(lastPercent);
        }
    }

    /**
     * 运动圈数设置
     */
    public final void animateProgress(int value) {
        // Cancelling first keeps two animators from writing to the ring at once.
        if (animator != null) {
            // 取消上一次动画
            animator.cancel();
        }
        animator = null;
        // Each run sweeps from 0 up to the new percent, not from the previous value, over 1.5 s.
        animator = ValueAnimator.ofInt(0, value);
        if (animator != null) {
            animator.addUpdateListener(seekBarMotion -> updateRingProgress(StepSummaryFragment.this, seekBarMotion));
        }
        // 设置动画时长
        if (animator != null) animator.setDuration(1500);
        // 开始动画
        if (animator != null) animator.start();
    }

    /**
     * 更新圆环
     */
    public static final void updateRingProgress(StepSummaryFragment page, ValueAnimator animation) {
        Object v = animation != null ? animation.getAnimatedValue() : null;
        // Values from ofInt arrive as Integer; anything else, or a null animation, leaves the ring
        // untouched.
        if (v instanceof Integer) {
            ProgressRingView progressRingView = (ProgressRingView) page.findCachedView(R.id.progress_ring_view);
            if (progressRingView != null) {
                progressRingView.setProgress((int) v);
            }
        }
    }

    /**
     * 处理运动目标事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTargetEvent(Triple event) {
        // Delivered on the main thread, so the new goal from the event's first value can update
        // views directly.
        stepGoal = event.getFirst();
        updateProgress();
    }

    /**
     * 步数刷新事件，重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStepsCountRefreshedEvent(TimedPair event) {
        // A step refresh reloads the count animation, labels and chart together.
        loadChartData();
    }

    /**
     * 处理时间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimeEvent(TimeEvent event) {
        Integer eventValue = event.getSeconds();
        // A null seconds value is treated as 0.
        int time = (eventValue != null ? eventValue : 0);
        TextView time_hr_view = (TextView) findCachedView(R.id.time_hr);
        TextView hrState = (TextView) findCachedView(R.id.hr_state);
        // Integer division keeps whole hours only, so 5400 seconds shows 1.
        long hr = time / 3600;
        if (time_hr_view != null) {
            time_hr_view.setText(String.valueOf(hr));
        }
        if (hrState != null) {
            hrState.setText(describeStatus(hr));
        }
    }

    /**
     *
     * @param hr 小时数
     * @return 状态描述
     */
    public final String describeStatus(float hr) {
        // Reapplies the same stored visibility flag initViews uses, so each time event also
        // refreshes whether hr_state is shown.
        boolean stateVisible = MmkvStore.getBoolean(StringDecryptor.decrypt(""), false);
        if (stateVisible) {
            TextView hrState = (TextView) findCachedView(R.id.hr_state);
            if (hrState != null) hrState.setVisibility(View.VISIBLE);
        } else {
            TextView hrState = (TextView) findCachedView(R.id.hr_state);
            if (hrState != null) hrState.setVisibility(View.GONE);
        }
        // Four texts from StringDecryptor by distance to the hour goal: at or past it, within 1
        // hour, within 1.5 hours, or further; with a goal of 8, 7 hours picks the second and 6
        // hours the last.
        if (hr >= ChannelRegistry.getGoals().getHourGoal()) {
            return StringDecryptor.decrypt("");
        } else if (ChannelRegistry.getGoals().getHourGoal() - hr <= 1) {
            return StringDecryptor.decrypt("");
        } else if (ChannelRegistry.getGoals().getHourGoal() - hr <= 1.5) {
            return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    public final void updateValueLabels(int totalSteps) {
        // Shared by loadChartData with the live count and by the chart listener with the selected
        // day's value.
        TextView calorieNum = (TextView) findCachedView(R.id.calorie);
        if (calorieNum != null) {
            calorieNum.setText(String.format(StringDecryptor.decrypt(""), DurationConverter.instance.stepsToCalories(totalSteps)));
        }
        TextView distanceNum = (TextView) findCachedView(R.id.walk_distance);
        if (distanceNum != null) {
            distanceNum.setText(String.format(StringDecryptor.decrypt(""), DurationConverter.instance.stepsToKilometers(totalSteps)));
        }
        // 刷新步数进度显示
        updateProgress();
    }

    /**
     * Static entry point that lets the anonymous chart listener reach the instance method.
     */
    public static final void applyValueLabels(StepSummaryFragment page, int totalSteps) {
        page.updateValueLabels(totalSteps);
    }

    /**
     * 加载折线图数据与历史数据
     */
    public final void loadChartData() {
        // The count animation runs before the labels and ring are updated from the same count.
        int currentSteps = ChannelRegistry.getStepCounterChannel().getStepCount();
        // 步数动画
        animateStepCount(currentSteps);
        // 卡路里和距离数字
        updateValueLabels(currentSteps);

        // History maps formatted date strings to counts; dates from getRecentDates must use the
        // same format for lookups to hit.
        Map<String, Integer> historical = ChannelRegistry.getStepCounterChannel().getStepHistory();

        List<Entry> entries = new ArrayList<>();
        float index = 0;
        final String[] xValues = getRecentDates();
        for (String date : xValues) {
            // Entries get x values 0..6 from oldest to newest; a date missing from history plots
            // as 0.
            entries.add(new Entry(index++, historical.get(date) != null ? historical.get(date) : 0));
        }

        // 图表对象
        LineChart lineChart = (LineChart) findCachedView(R.id.chart);
        if (lineChart != null) {
            XAxis xAxis = lineChart.getXAxis();
            // The formatter gets the same date array, so each entry's x value indexes its own date
            // label.
            xAxis.setValueFormatter(new WeekAxisFormatter(xValues));
            // Y轴标签格式化
            lineChart.getAxisLeft().setValueFormatter(new IntAxisFormatter());
            // If a dataset already exists its values are swapped in place, and both the data and
            // the chart are notified so ranges and axes are recomputed; otherwise a styled dataset
            // is built the first time.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(entries);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                // 折线图数据集，包含原始数据，图表数据集作为数据的可视化表示
                LineDataSet set1 = new LineDataSet(entries, StringDecryptor.decrypt(""));
                set1.setDrawIcons(false);
                set1.setColor(-44514);
                // 折线图的模式，圆滑
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                set1.setCircleColor(-44513);
                set1.setDrawCircleHole(false);
                // Line width and circle radius are given in dp and converted to pixels.
                set1.setLineWidth((float) ResourceUtilsKt.dpToPx(1.5f));
                set1.setCircleRadius((float) ResourceUtilsKt.dpToPx(1.0f));
                // 显示值自定义格式化程序
                set1.setValueFormatter(new IntValueFormatter());

                // 用于保存该折线图所有数据
                LineData data = new LineData(set1);
                data.setValueTextSize(9f);

                lineChart.setData(data);
            }
            // Replaced on each load; tapping a point shows that day's calories and distance, and a
            // null entry is treated as 0 steps.
            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    applyValueLabels(StepSummaryFragment.this, (entry != null ? (int) entry.getY() : 0));
                }

                @Override
                public void onNothingSelected() {
                    // 空实现
                }
            });
            // Redraws the chart with the new or updated data.
            lineChart.invalidate();
        }
    }

    /**
     * 获x轴值，近7天日期
     */
    public final String[] getRecentDates() {
        String[] dates = new String[7];
        // The date pattern comes from StringDecryptor; WeekAxisFormatter later splits these same
        // strings.
        SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            // A fresh Calendar each pass keeps the offsets from adding up across iterations.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DATE, -i);
            // i = 0 (today) lands at index 6 and i = 6 (six days ago) at index 0, so the array
            // runs oldest to newest.
            dates[6 - i] = format.format(instance.getTime());
        }
        return dates;
    }

    @Override
    public void markDataLoaded() {
        super.markDataLoaded();
        // Runs after the base class has finished its own loaded-state handling.
        ChannelRegistry.getStepCounterChannel().updateStepTime(30000L);
    }

    public View findCachedView(int id) {
        View v;
        // On a miss the current fragment view is searched; if there is no view or no match, null
        // is returned and nothing is cached, so a later call tries again.
        if ((v = viewCache.get(id)) == null) {
            View v1 = getView();
            if (v1 == null) return null;
            if ((v = v1.findViewById(id)) == null) return null;
            // A found view stays cached until clearViewCache, even if it is later removed from the
            // layout.
            viewCache.put(id, v);
        }
        return v;
    }

    @Override
    public void clearViewCache() {
        // Called from onDestroyView so a recreated view is never served from the old cache.
        viewCache.clear();
    }
}
