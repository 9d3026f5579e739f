/*
 * Shows a grid of coin tasks with coin and reward totals, and opens countdown or exchange dialogs
 * when a task is tapped. bindViews wires the views and listeners, and loadTaskList registers a
 * TaskListCallback. That callback fills the adapter, restarts the one-second tick timer from the
 * first record's time and schedules an automatic click on the first task. handleTaskClick compares
 * a task's wait against elapsedMillis: a pending wait opens a countdown that reloads the list, and
 * a finished wait opens an exchange dialog that leads into startExchange, an ad and a reward
 * report. The resumed flag is set and cleared by lifecycle callbacks and gates the automatic
 * click, and a switch saves a calendar choice after asking for calendar permission.
 */
package app.coin.task.ui;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.analytics.events.ResourceUtilsKt;
import app.config2.Config;
import app.coin.task.TaskProgressUpdater;
import app.coin.task.TaskRecord;
import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.ui.lazy.LazyFragment;
import app.coin.task.base.widget.ItemSpacingDecoration;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import SOLVENIA.UQOUQQ.SOLVENIA.UQOUDCDOQ.calendar.CalendarHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.didiglobal.booster.instrument.ShadowTimer;
import com.kyleduo.switchbutton.SwitchButton;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public final class CoinTaskFragment extends LazyFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only emptied, by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache12 = new LinkedHashMap();

    /**
     * Built in the constructor with 4 dp gaps both ways and added to the task grid in bindViews.
     */
    public ItemSpacingDecoration spacingDecoration;

    /**
     * Created in bindViews; clickFirstTask checks it for null because the auto-click can run
     * before or without a bound view.
     */
    public MakeMoneyAdapter taskAdapter;

    public RecyclerView taskList;

    public TextView coinCountText;

    public TextView rewardText;

    public Group rewardGroup;

    public SwitchButton switchButton;

    /**
     * Created on the first exchange and reused afterwards; Config.clear dismisses it once the ad
     * flow ends.
     */
    public PromptDialog loadingDialog;

    /**
     * Non-null only between startTicking and stopTicking; a cancelled Timer cannot be scheduled
     * again, so each start builds a new one.
     */
    public Timer tickTimer;

    public TimerTask tickTask;

    /**
     * Stops startTicking from creating a second timer while one is running; stopTicking clears it.
     */
    public boolean timerRunning;
    /**
     * Milliseconds since the timer last started, raised by 1000 on each tick and reset to 0 by
     * startTicking, so it also measures time since the last non-empty list load.
     */
    public long elapsedMillis;
    /**
     * Time of the first sorted record, read with getNowTime; adding elapsedMillis gives the
     * current position used for the hourly boundary.
     */
    public long baseTime;
    /**
     * True after resume, data load or becoming visible; false after pause, hiding, or once an
     * automatic click has fired.
     */
    public boolean resumed;

    static {
        StringDecryptor.decrypt("");
        new Companion(null);
    }

    @Override
    public int getLayoutId() {
        return StringIds.emptyText;
    }

    public CoinTaskFragment() {
        // The same 4 dp value is used for horizontal and vertical spacing.
        spacingDecoration = new GridSpacingDecoration(
                ResourceUtilsKt.dpToPx(4),
                ResourceUtilsKt.dpToPx(4)
        );
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        View rootView = getRootView();
        // When there is no root view, nothing is bound and every view field stays null.
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    public final void bindViews(View root) {
        View switchView = root.findViewById(ViewIds.rootView);
        SwitchButton switchButton = (SwitchButton) switchView;

        this.switchButton = switchButton;
        // The saved state is restored by toggling before the listener is attached below, so
        // restoring it does not call onCheckedChanged or request permission again.
        if (MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false)) {
            switchButton.toggle();
        }

        switchButton.setOnCheckedChangeListener(this);
        View rewardView = root.findViewById(ViewIds.rewardView);
        Group rewardGroup = (Group) rewardView;

        this.rewardGroup = rewardGroup;

        View progressView = root.findViewById(ViewIds.progressView);
        RecyclerView taskList = (RecyclerView) progressView;

        this.taskList = taskList;

        // Four tasks per row.
        this.taskList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        this.taskList.setHasFixedSize(true);
        this.taskList.addItemDecoration((RecyclerView.ItemDecoration)
                this.spacingDecoration);
        this.taskList.setFocusableInTouchMode(false);
        this.taskList.requestFocus();

        MakeMoneyAdapter makeMoneyAdapter = new MakeMoneyAdapter();

        this.taskAdapter = makeMoneyAdapter;
        this.taskList.setAdapter(this.taskAdapter);
        // AutoClickAction also calls this listener, so the guard below applies to automatic clicks
        // as well.
        this.taskAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Object item = baseQuickAdapter.getData().get(position);
            TaskRecord taskRecord = (TaskRecord) item;
            // tasks with a negative wait time are not clickable
            if (taskRecord.getLeftCount() < 0) {
                return;
            }
            this.handleTaskClick(baseQuickAdapter, view, position);
        });
        View coinView = root.findViewById(ViewIds.coinView);
        TextView coinCountText = (TextView) coinView;

        this.coinCountText = coinCountText;

        View badgeView = root.findViewById(ViewIds.badgeView);
        TextView rewardText = (TextView) badgeView;

        this.rewardText = rewardText;

        TextView detailButton = (TextView) root.findViewById(ViewIds.actionView);
        detailButton.setOnClickListener(view -> this.openDetailPage());
        // Makes onUserDataUpdate receive TaskStateHolder events; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void markDataLoaded() {
        super.markDataLoaded();
        // Setting resumed before loading lets the scheduleAutoClick from TaskListCallback go
        // ahead.
        this.resumed = true;
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        this.loadTaskList();
    }

    public final void openDetailPage() {
        // Navigates with zero enter and exit animations, then also clears the host activity's
        // pending transition when the context is an Activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(StringDecryptor.decrypt("")).withTransition(0, 0).navigation();
        Context context = this.getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public final void stopTicking() {
        Timer timer = this.tickTimer;
        // Does nothing when no timer exists, so it can be called before the first start.
        if (timer != null) {
            this.timerRunning = false;
            timer.cancel();
            this.tickTimer = null;
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        this.resumed = true;
        // Posts an automatic click on the first task if the list is already filled; an empty list
        // leaves resumed set for the click after loading.
        this.scheduleAutoClick(false);
    }

    public final void refreshTasks() {
        this.loadTaskList();
    }

    public final void startTicking() {
        // A call while the timer runs is ignored, which is why TaskListCallback stops the timer
        // first so elapsedMillis restarts at 0 for the new baseTime.
        if (!this.timerRunning) {
            this.timerRunning = true;
            this.elapsedMillis = 0L;
            this.tickTimer = new ShadowTimer(StringDecryptor.decrypt(""));
            this.tickTask = (TimerTask) (new TimerTask() {
                @Override
                public void run() {
                    CoinTaskFragment.this.elapsedMillis = CoinTaskFragment.this.elapsedMillis + 1000L;
                    // Example: baseTime 3,599,500 and elapsedMillis 1,000 give now 3,600,500,
                    // remainder 500, untilNextHour 3,599,500, which is above 3,599,000, so the
                    // list reloads; with steps of exactly 1000 ms, one tick per hour lands in that
                    // window.
                    long now = CoinTaskFragment.this.baseTime + CoinTaskFragment.this.elapsedMillis;
                    // time left until the next full hour
                    long untilNextHour = 3600000 - now % 3600000;
                    // the first tick after the full hour reloads the page
                    if (untilNextHour > 3600000 - 1000L) {
                        CoinTaskFragment.this.loadTaskList();
                    }

                }
            });
            Timer timer = this.tickTimer;
            // First tick after one second, then one every second.
            timer.schedule(this.tickTask, 1000L, 1000L);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache12.clear();
    }

    public final void startExchange(Dialog dialog, boolean doubleCoin, String taskId) {
        // Nothing happens unless the home channel reports an ad ready and the fragment still has a
        // context.
        if (ChannelRegistry.getHomeChannel().isAdReady(this.getContext())) {

            Context context = this.getContext();
            if (context != null) {
                PromptDialog promptDialog = this.loadingDialog;
                this.loadingDialog = promptDialog != null ? promptDialog : new PromptDialog(context, null, null, 6, null);

                this.loadingDialog.show();

                // The Config callbacks close both the loading dialog and the dialog handed over by
                // the exchange callback.
                ChannelRegistry.getAdsChannel().showDialog(this.getActivity(), new Config() {
                    @Override
                    public void clear() {
                        super.clear();
                        BaseDialog shownDialog = loadingDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onReward(String amount, String extra) {
                        super.onReward(amount, extra);
                        ICoinChannel coinChannel = ChannelRegistry.getCoinChannel();

                        // The reward countdown receives a ReportRewardAction holding the task id
                        // and the amount and extra from this reward.
                        ICoinChannel.DefaultImpls.showRewardCountdown$default(coinChannel, context, AdPlacement.DEFAULT, null, new ReportRewardAction(taskId, amount, extra), null, 20, null);
                    }
                });

            }
        }
    }

    public final void handleTaskClick(BaseQuickAdapter<?, ?> adapter, View view, int index) {
        Object item = adapter.getItem(index);
        // A null or non-TaskRecord item ends the click with no effect.
        TaskRecord task = item instanceof TaskRecord ? (TaskRecord) item : null;
        if (task != null) {
            // leftCount is treated as seconds; the cast to long before multiplying keeps large
            // counts from overflowing int.
            long waitMillis = (long) task.getLeftCount() * (long) 1000;
            boolean isSpeedUp = task.isDoubleFlag();
            long elapsed = this.elapsedMillis;
            long remaining = waitMillis - elapsed;
            // Milliseconds until the next hour boundary; for example, baseTime plus elapsed
            // 5,400,000 gives 3,600,000 minus 1,800,000, which is 1,800,000.
            long nextReset = 3600000 - (this.baseTime + elapsed) % (long) 3600000;
            // Example: leftCount 90 with 30,000 ms elapsed leaves 60,000 ms, so a countdown opens;
            // leftCount 0, or 20 with 30,000 ms elapsed, goes to the exchange dialog instead.
            if (waitMillis != 0L && remaining > 0L) {
                if (remaining > 0L) {

                    ICoinChannel coinChannel = ChannelRegistry.getCoinChannel();

                    Context context = this.requireContext();
                    // ReloadAction reloads the task list through refreshTasks.
                    coinChannel.showCountdownDialog(context, isSpeedUp, remaining, new ReloadAction(this));
                }
            } else {
                // Logs one of two events, chosen by isSpeedUp.
                CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(isSpeedUp ? "" : ""), null, null, null, null, null, null, null, null, null, null, 2046, null);

                ICoinChannel coinChannel = ChannelRegistry.getCoinChannel();

                Context context = this.requireContext();

                final class ExchangeCallback extends Lambda implements Function2 {

                    ExchangeCallback() {
                        super(2);
                    }

                    public final void onResult(Dialog dialog, boolean doubleCoin) {
                        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(doubleCoin ? "" : ""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                        // The task name is what becomes the task id for startExchange and, later,
                        // ReportRewardAction.
                        startExchange(dialog, doubleCoin, task.getTaskName());
                    }

                    @Override
                    public Object invoke(Object dialog, Object doubleCoin) {
                        onResult((Dialog) dialog, (Boolean) doubleCoin);
                        return Unit.INSTANCE;
                    }
                }

                // Shows the time to the next hour boundary; RefreshAction reloads the list and
                // ExchangeCallback handles the user's choice.
                coinChannel.showCountdownDialogWithResult(context, isSpeedUp, nextReset, new RefreshAction(this), new ExchangeCallback());
            }
        }
    }

    public final void scheduleAutoClick(boolean immediate) {
        // When not resumed, no click is posted.
        if (this.resumed) {

            // clicks the first task once the list has data
            final class AutoClickAction extends Lambda implements kotlin.jvm.functions.Function0 {

                AutoClickAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    clickFirstTask();
                    return Unit.INSTANCE;
                }

                public final void clickFirstTask() {
                    // Rechecked when the post runs because the fragment may have paused or been
                    // hidden during the delay.
                    if (resumed && taskAdapter != null) {
                        if (taskAdapter.getData().size() > 0) {
                            OnItemClickListener onItemClickListener = taskAdapter.getOnItemClickListener();
                            if (onItemClickListener != null) {
                                // Going through the item listener instead of handleTaskClick keeps
                                // the negative leftCount guard in force.
                                onItemClickListener.onItemClick(taskAdapter, taskAdapter.getRecyclerView(), 0);
                            }
                            // Cleared only after a click on a non-empty list, so the automatic
                            // click fires once until resumed is set again.
                            resumed = false;
                        }
                    }
                }
            }

            // Runs AutoClickAction 200 ms later through postUntilLifecycleEvent.
            HandlerUtilsKt.postUntilLifecycleEvent(this, 200L, null, new AutoClickAction(), 2, null);
        }
    }

    @Override
    public void onBecomeHidden() {
        super.onBecomeHidden();
        this.resumed = false;
    }

    public final void bindCoinTexts() {
        Activity activity = this.getActivity();
        // The fragment must still belong to a live activity and be attached, because getString
        // below needs a resources context.
        boolean finishing = activity != null && activity.isFinishing();

        if (!finishing) {
            activity = this.getActivity();
            boolean destroyed = activity != null && activity.isDestroyed();

            if (!destroyed && !this.isDetached() && this.isAdded()) {
                TaskStateHolder holder = TaskStateHolder.INSTANCE;
                TextView view = this.coinCountText;

                String text = getString(StyleIds.dialogStyle);
                // Fills the format resource with TaskStateHolder's panel value; the next text uses
                // its amount.
                text = String.format(text, Arrays.copyOf(new Object[]{holder.getPanelValue()}, 1));
                view.setText(text);
                view = this.rewardText;

                text = getString(StyleIds.fullscreenStyle);
                text = String.format(text, Arrays.copyOf(new Object[]{holder.getAmount()}, 1));
                view.setText(text);
            }
        }
    }

    public final void loadTaskList() {
        // Each call registers a new TaskListCallback, which handles the next task info result.
        ChannelRegistry.getHomeChannel().setTaskCallback(new TaskListCallback());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            XXPermissions request = XXPermissions.with(this);
            // The whole calendar permission group is requested together.
            request.permission(new String[][]{Permission.Group.CALENDAR});
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    try {
                        CalendarHelper.Companion calendarHelper = CalendarHelper.Companion;
                        Context context = CoinTaskFragment.this.requireContext();
                        // Any exception from adding the calendar is ignored, and the choice is
                        // still saved as true.
                        calendarHelper.addCalendar(context);
                    } catch (Exception ignored) {
                    }

                    MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    CompoundButton button = switchButton;
                    // Turning the switch back off calls onCheckedChanged with false, which saves
                    // false.
                    button.toggle();
                }
            });
        } else {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), false);
        }

    }

    private final class TaskListCallback extends Lambda implements Function1 {

        TaskListCallback() {
            super(1);
        }

        /**
         * Refreshes the coin texts first, then rebuilds the grid; a null entity or null task info
         * leaves records null.
         */
        public final void onTaskInfoLoaded(TaskInfoEntity taskInfoEntity) {
            bindCoinTexts();

            ArrayList<TaskInfoItemBean> infoItems = taskInfoEntity != null ? taskInfoEntity.getTaskInfo() : null;
            List<TaskRecord> records = infoItems != null ? TaskProgressUpdater.buildSortedRecords(infoItems) : null;
            boolean topTaskEnabled;
            if (records != null && !records.isEmpty()) {
                // The timer must be stopped first, because startTicking ignores calls while it
                // runs.
                stopTicking();
                baseTime = ((TaskRecord) records.get(0)).getNowTime();
                startTicking();
            }

            if (records != null && !records.isEmpty()) {
                topTaskEnabled = true;
            } else {
                topTaskEnabled = false;
            }

            if (topTaskEnabled) {
                // The reward group is shown only when at least one record exists.
                rewardGroup.setVisibility(View.VISIBLE);
            } else {
                rewardGroup.setVisibility(View.GONE);
            }

            // 更新列表
            taskAdapter.setList(records);
            // Retries the automatic click now that the list may have data.
            scheduleAutoClick(true);
        }

        @Override
        public Object invoke(Object taskInfoEntity) {
            onTaskInfoLoaded((TaskInfoEntity) taskInfoEntity);
            return Unit.INSTANCE;
        }
    }

    /**
     * Delivered on the main thread, so bindCoinTexts can update views directly.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUserDataUpdate(TaskStateHolder holder) {
        this.bindCoinTexts();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Ending the timer stops hourly reloads after destruction.
        this.stopTicking();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
