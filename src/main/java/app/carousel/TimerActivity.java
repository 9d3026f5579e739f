/*
 * Shows a dialog-style window counting down to the next whole hour. onCreate sets the layout,
 * centers the window, and picks one of two background sets from HourlyTaskManager's current-hour
 * state. It starts the countdown and button pulse, binds the clicks, and logs a display event.
 * isDarkMode is set during theming and later chooses the event names and the launch parameter, so
 * setupThemeAndCountdown must run before logging or any click. A start click logs, sets
 * ActivityRouter state 1, launches through the router and finishes. onDestroy always calls
 * onToggle(false).
 */
package app.carousel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.events.CacheInfo;
import app.activity.ActivityStack.ActivityTracker;
import app.bootstrap.StringDecryptor;
import app.core.feature.router.ActivityRouter;
import app.core.feature.router.DrawableIds;
import app.core.feature.router.LayoutIds;
import app.core.feature.router.ViewIds;
import app.task.hourly.HourlyTaskManager;
import app.ui.animation.ViewScaleAnimator;
import app.ui.secure.SecureActivity;
import app.sdk.util.AppInfo;

import kotlin.jvm.internal.Intrinsics;
import cn.iwgang.countdownview.CountdownView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 定时器Activity - 显示到下一个整点的倒计时
 * <p>
 * 根据当前状态切换两套背景资源，并记录显示和开始按钮点击事件。
 */
public final class TimerActivity extends SecureActivity {
    
    /**
     * Holds the result of isCurrentHourDone, not a system theme setting.
     */
    public boolean isDarkMode;
    /**
     * Lookups are cached per id for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 为性能通过ID缓存并检索视图
     * @param resId 视图的资源ID
     * @return 缓存的视图或null如果未找到
     */
    public View findCachedView(int resId) {
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(resId);
        // Only found views are cached; an id missing from the layout is searched again on every
        // call.
        if (cachedView == null) {
            Object foundView = this.findViewById(resId);
            if (foundView != null) {
                cache.put(resId, (View) foundView);
                cachedView = (View) foundView;
            } else {
                cachedView = null;
            }
        }
        return cachedView;
    }

    /**
     * 关闭此Activity
     */
    public final void closeActivity() {
        finish();
    }

    /**
     * 使用居中定位配置窗口
     */
    public final void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Intrinsics.checkNotNullExpressionValue(params, StringDecryptor.decrypt(""));
        // 17 is Gravity.CENTER, the sum of the vertical and horizontal center flags.
        params.gravity = 17; // 居中Gravity
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        getWindow().setLayout(-1, -2); // 填充宽度，包裹内容高度
        getWindow().setAttributes(params);
        // With FLAG_NOT_TOUCH_MODAL set, touches outside this window go to the windows behind it.
        getWindow().setFlags(32, 32); // FLAG_NOT_TOUCH_MODAL
    }

    /**
     * 为交互元素绑定点击监听器
     */
    public final void bindClickListeners() {
        ImageView closeButton = (ImageView) this.findCachedView(ViewIds.closeButton);
        if (closeButton != null) {
            // Handlers are static and receive the activity explicitly, which they null-check
            // before use.
            closeButton.setOnClickListener(view -> onCloseClick(this, view));
        }

        ImageView startButton = (ImageView) this.findCachedView(ViewIds.startButton);
        if (startButton != null) {
            startButton.setOnClickListener(view -> onStartClick(this, view));
        }
    }

    /**
     * 根据当前状态设置背景资源并
     * 设置倒计时和按钮动画
     */
    public final void setupThemeAndCountdown() {
        // 根据当前状态选择背景资源
        isDarkMode = HourlyTaskManager.instance.isCurrentHourDone();
        
        // 为支持的视图应用主题背景细节
        ConstraintLayout rootLayout = (ConstraintLayout) this.findCachedView(ViewIds.rootLayout);
        // Each view is null-checked because findCachedView returns null for ids absent from the
        // layout.
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(
                    isDarkMode ? DrawableIds.bg_dialog_dark : DrawableIds.bg_dialog_light
            );
        }

        ImageView leftIcon = (ImageView) this.findCachedView(ViewIds.leftIcon);
        if (leftIcon != null) {
            leftIcon.setBackgroundResource(
                    isDarkMode ? DrawableIds.bg_circle_icon_dark : DrawableIds.bg_circle_icon_light
            );
        }

        TextView titleText = (TextView) this.findCachedView(ViewIds.timerTitleText);
        if (titleText != null) {
            titleText.setBackgroundResource(
                    isDarkMode ? DrawableIds.bg_rect_button_dark : DrawableIds.bg_rect_button_light
            );
        }

        ImageView cornerIcon = (ImageView) this.findCachedView(ViewIds.cornerIcon);
        if (cornerIcon != null) {
            cornerIcon.setBackgroundResource(
                    isDarkMode ? DrawableIds.bg_circle_corner_dark : DrawableIds.bg_circle_corner_light
            );
        }

        // 计算到下一个整点的毫秒数并交给倒计时视图
        long currentTime = System.currentTimeMillis();
        // Example: a remainder of 1,500,000 ms (25 minutes past) leaves 2,100,000 ms, or 35
        // minutes. Exactly on the hour, the result is a full 3,600,000 ms. Hours count from the
        // epoch, so the boundary falls on a whole UTC hour.
        long millisUntilNextHour = 3600000L - (currentTime % 3600000L);
        CountdownView countdownView = (CountdownView) this.findCachedView(ViewIds.countdownView);
        if (countdownView != null) {
            countdownView.start(millisUntilNextHour);
        }

        // 为开始按钮添加动画
        ImageView startButton = (ImageView) this.findCachedView(ViewIds.startButton);
        if (startButton != null) {
            ViewScaleAnimator.startPulseAnimation$default(startButton, 0L, null, 3, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.timer_layout);
        // setContentView must come before any findCachedView call, and theming must come before
        // the log call below because it sets isDarkMode.
        setupWindow();
        setupThemeAndCountdown();
        bindClickListeners();
        
        // 跟踪器启用时关闭
        if (ActivityTracker.getInstance().getEnabled()) {
            // finish does not stop onCreate, so the display event below is still logged even when
            // the tracker closes the activity.
            closeActivity();
        }
        
        // 记录定时器显示事件
        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(
                        isDarkMode ? "" : ""
                ), null, null, null,
                null, null, null, null,
                null, null, null,
                2046, null
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every exit path, including the close button, the start button and the
        // tracker-triggered close.
        ActivityRouter.INSTANCE.onToggle(false);
    }

    /**
     * 关闭按钮点击的处理程序
     */
    public static final void onCloseClick(TimerActivity timerActivity, View view) {
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(timerActivity, StringDecryptor.decrypt(""));
        timerActivity.closeActivity();
    }

    /**
     * 开始按钮点击的处理程序
     * 记录点击事件，并携带Intent中的附加值跳转
     */
    public static final void onStartClick(TimerActivity timerActivity, View view) {
        Intrinsics.checkNotNullParameter(timerActivity, StringDecryptor.decrypt(""));
        
        // 记录扩展的启动交互事件
        CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(
                        timerActivity.isDarkMode ? "" :
                                ""
                ), null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                131070, null
        );
        
        // The launch parameter follows the same isDarkMode choice as the logged event name.
        String startEventParam = StringDecryptor.decrypt(
                timerActivity.isDarkMode ? "" :
                        ""
        );
        
        // 设置状态并跳转
        ActivityRouter.INSTANCE.setState(1);
        ActivityRouter router = ActivityRouter.INSTANCE;
        Context context = AppInfo.getContext();
        Intrinsics.checkNotNullExpressionValue(context,
                StringDecryptor.decrypt("")
        );
        
        // 如果可用则提取附加值，否则使用空字符串
        Intent intent = timerActivity.getIntent();
        // Falls back to an empty string when the launching intent or its extra is missing.
        String extraValue = "";
        if (intent != null) {
            String value = intent.getStringExtra(StringDecryptor.decrypt(""));
            if (value != null) {
                extraValue = value;
            }
        }
        
        // The router launch happens before finishing; the resulting onDestroy then calls
        // onToggle(false) after setState(1).
        router.launchActivity(context, startEventParam, extraValue);
        timerActivity.closeActivity();
    }
}
