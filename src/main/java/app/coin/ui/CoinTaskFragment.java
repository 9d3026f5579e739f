/*
 * Runs a coin task page: three bouncing reward bubbles, a six-day sign-in row, an animated step
 * count, a progress bar and a countdown to the next hour, plus the reward-video flows behind them.
 * When data is marked loaded, refreshTaskState starts a chain: login reward (receiveReward), then
 * sign-in reward (claimTask), then the sign popup, then the coin popup. Each video flow shares Ref
 * holders: the reward callback fills them and a later callback sends them with
 * requestSignRelation, whose answer reaches handleSignRelation. A landed reward triggers a coin
 * burst: computeFlyPositions stores start and end points in fields and posts message 0, and
 * delayHandler releases one icon per message, 100 ms apart. View lookups go through a cache that
 * onDestroyView clears, along with the EventBus registration and pending coin messages.
 */
package app.coin.ui;

import app.ui.lazy.LazyFragment;
import app.coin.base.popup.Popup;
import app.coin.base.popup.PopupBuilder;
import app.ads.reward.dialog.AdDialogLauncher;
import app.coin.ui.guide.GuideDialogHelper;
import app.ui.pages.BouncePage;
import app.ui.pages.LoadingPage;
import app.task.tracker.TaskStatusChecker;
import app.countdown.BaseCountdownTimer;
import app.bootstrap.StringDecryptor;
import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.coin.ui.task.TaskDialogLauncher;
import app.coin.dialog.CoinDialogHelper;
import rewards.dialog.AdDialogHelper;
import app.values.Flag;
import app.timing.TimedPair;
import app.livedata.LiveDataKt;
import app.data.store.StoreProvider;
import app.home.ui2.ViewModelStoreProvider;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币任务页
 */
public final class CoinTaskFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Cancelled and set to null in onDestroy.
     */
    public BaseCountdownTimer countDownTimer;
    /**
     * Bounce set for bubble 2, built by setupBounceAnimators. It never ends on its own, so
     * onDestroy cancels it.
     */
    public AnimatorSet bounceAnimatorB;
    /**
     * End point of the coin flight, relative to the root layout. computeFlyPositions sets endX,
     * endY, startX and startY together before it posts the first coin message, and every coin in a
     * burst reads the same four values.
     */
    public float endX;
    /**
     * The six day labels in order, tvDay1 first. updateStepLevel indexes this list from 0, so the
     * order decides which days are marked.
     */
    public ArrayList<TextView> textViews;
    /**
     * Kept so the next updateProgressBar can cancel a move that is still running before it starts
     * a new one toward the new width.
     */
    public ObjectAnimator progressAnimator;                // 进度条动画
    /**
     * True when index 2 of the task flags is 0. It is passed unchanged to the stage-reward dialog.
     */
    public boolean canClaim;
    /**
     * Set by the coin popup's show and dismiss callbacks. reportShownDialogs logs an event while
     * it is true.
     */
    public boolean rewardPopupShowing;                     // 奖励弹窗显示状态
    /**
     * Index 3 of the task flags, stored by updateStepLevel and passed to the stage-reward dialog.
     */
    public int stepLevel;                                  // 当前阶段
    /**
     * Holds only the latest coin's set, because each flyIcon call replaces it. onDestroy can
     * therefore cancel only the last coin launched.
     */
    public AnimatorSet flyAnimator;
    public AnimatorSet bounceAnimatorC;
    /**
     * Set by the sign popup's callbacks and by its page-close action. reportShownDialogs logs an
     * event while it is true.
     */
    public boolean signPopupShowing;                       // 签到弹窗显示状态
    /**
     * Kept so that the page-close action and the popup-action handler can dismiss the sign popup
     * after showSignPopup returns.
     */
    public Popup signPopup;
    public float startY;
    public float endY;
    /**
     * Bounce set for bubble 1. It is started with the other two in startBounceAnimators.
     */
    public AnimatorSet bounceAnimatorA;
    public float startX;
    /**
     * Latest task entity from the view model, and null until the first one arrives. Reward
     * callbacks treat null as "no flags" and fall back to flag value 0.
     */
    public TaskInfoEntity taskInfo;
    /**
     * View id to view. It is filled lazily by findCachedView and emptied by clearViewCache.
     */
    public Map<Integer, View> viewCache;
    /**
     * Starts true. onBecomeVisible sets it true and onBecomeHidden sets it false. onFrontEvent
     * does nothing while it is false, so a hidden page keeps its 30-minute step interval.
     */
    public boolean isForeground;                           // 页面是否在前台
    /**
     * Created lazily: the factory and the owner run only on the first getViewModel call.
     */
    public final Lazy viewModelLazy;
    @SuppressLint("HandlerLeak")
    public final Handler delayHandler;
    /**
     * The six ImageViews added to the root layout by createFlyIcons. Each burst reuses them: an
     * icon becomes visible when it flies and is hidden again when its path ends.
     */
    public final List<ImageView> flyingIcons;              // 飞币图标列表
    public final List<Integer> iconResIds;                 // 飞币图标资源ID
    /**
     * One x,y buffer shared by every coin in flight. moveFlyIcon overwrites it on each frame and
     * reads it back at once, so no frame keeps a value from another coin.
     */
    public final float[] positionBuffer;                   // 飞币位置计算缓存
    public final int flyMessageWhat;                       // 飞币消息标识
    /**
     * Runs from 0 to 100 and is read as a percentage of the step difference. One instance serves
     * every call to animateCountTo.
     */
    public final ValueAnimator countAnimator;

    public CoinTaskFragment() {
        super();
        // Created before anything else, so findCachedView can run as soon as a view exists.
        viewCache = new LinkedHashMap<>();
        StringDecryptor.decrypt("");
        // Set true at construction so onFrontEvent is not ignored before the first visibility
        // callback.
        isForeground = true;
        // Factory for the view model store. Because it calls requireContext, it must not run
        // before the fragment is attached, or requireContext throws IllegalStateException.
        final class CoinTaskViewModelFactory extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public CoinTaskViewModelFactory() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreProvider provider = StoreProvider.INSTANCE;
                Context requireContext = CoinTaskFragment.this.requireContext();
                return provider.createStore(requireContext);
            }
        }
        CoinTaskViewModelFactory factoryProducer = new CoinTaskViewModelFactory();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // Nothing is built here. The view model is created on the first getValue, using the owner
        // that FragmentProvider supplies and the factory above.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new ViewModelStoreProvider(ownerProducer),
            factoryProducer
        );
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 每条消息放出一个飞币，再延时放出下一个
                if (msg.what == flyMessageWhat) {
                    // The index travels boxed in msg.obj, as sendFlyMessage and
                    // computeFlyPositions put it there.
                    int index = (Integer) msg.obj;
                    // Stops the chain once every icon has flown. Without this check, get would
                    // throw on index 6.
                    if (index < CoinTaskFragment.this.flyingIcons.size()) {
                        flyIcon(startX, startY, endX, endY, flyingIcons.get(index), false);
                        // Schedules the next coin, 100 ms later.
                        sendFlyMessage(index + 1);
                    }
                }
            }
        };
        flyingIcons = new ArrayList<>();
        iconResIds = new ArrayList<>();
        positionBuffer = new float[2];
        // Message code for coin steps. onDestroyView removes every pending message anyway,
        // whatever its code.
        flyMessageWhat = 99;
        countAnimator = ValueAnimator.ofFloat(0.0F, 100.0F);
    }

    public static final int access$getFlyMessageWhat$p(CoinTaskFragment fragment) {
        return fragment.flyMessageWhat;
    }

    public static final void access$updateStepLevel(CoinTaskFragment fragment, int level) {
        fragment.updateStepLevel(level);
    }

    public static final void access$setRewardPopupShowing$p(CoinTaskFragment fragment, boolean showing) {
        fragment.rewardPopupShowing = showing;
    }

    public static final Activity access$getAttachedActivity(CoinTaskFragment fragment) {
        return fragment.getAttachedActivity();
    }

    public static final void access$reportTaskStatus(CoinTaskFragment fragment) {
        fragment.reportTaskStatus();
    }

    public static final float access$getEndY$p(CoinTaskFragment fragment) {
        return fragment.endY;
    }

    public static final TaskInfoEntity access$getTaskInfo$p(CoinTaskFragment fragment) {
        return fragment.taskInfo;
    }

    public static final float access$getStartX$p(CoinTaskFragment fragment) {
        return fragment.startX;
    }

    public static final void access$onClaimClicked(CoinTaskFragment fragment) {
        fragment.onClaimClicked();
    }

    /**
     * Starts the three bubble bounce sets. A set is null when its bubble view was missing at
     * setup, and that set is skipped.
     */
    public static final void startBounceAnimators(CoinTaskFragment fragment) {
        AnimatorSet animatorA = fragment.bounceAnimatorA;
        if (animatorA != null) {
            animatorA.start();
        }
        AnimatorSet animatorB = fragment.bounceAnimatorB;
        if (animatorB != null) {
            animatorB.start();
        }
        AnimatorSet animatorC = fragment.bounceAnimatorC;
        if (animatorC != null) {
            animatorC.start();
        }
    }

    public static final List access$getFlyingIcons$p(CoinTaskFragment fragment) {
        return fragment.flyingIcons;
    }

    /**
     * Maps the animator's 0 to 100 value onto the step difference. Example: start 1000, totalValue
     * 250, animated value 40 gives 40 / 100 × 250 = 100, so the text shows 1100. At 100 it shows
     * 1250. The int cast truncates the fraction.
     */
    public static final void updateCountText(int totalValue, CoinTaskFragment fragment,
                                             Ref.IntRef startValue, ValueAnimator animation) {
        int currentValue = (int) ((Float) animation.getAnimatedValue() / 100.0F * totalValue);
        TextView textView = (TextView) fragment.findCachedView(ViewIds.tvStepCount);
        if (textView != null) {
            textView.setText(String.valueOf(startValue.element + currentValue));
        }
    }

    public static final void access$flyIcon(CoinTaskFragment fragment, float startX, float startY,
                                             float endX, float endY, ImageView icon, boolean flag) {
        fragment.flyIcon(startX, startY, endX, endY, icon, flag);
    }

    public static final void access$sendFlyMessage(CoinTaskFragment fragment, int index) {
        fragment.sendFlyMessage(index);
    }

    public static final void access$claimTask(CoinTaskFragment fragment, int loggedIn, int taskStatus,
                                              Function0 callback) {
        fragment.claimTask(loggedIn, taskStatus, callback);
    }

    // 未传目标值时取当前步数
    public static void animateCountTo$default(CoinTaskFragment fragment, int targetValue, int mask, Object marker) {
        // Bit 1 of the mask means no target was given, so the 0 passed in is ignored and the step
        // counter channel's current count becomes the target. markDataLoaded and the step event
        // both call it this way.
        fragment.animateCountTo((mask & 1) != 0 ? ChannelRegistry.getStepCounterChannel().getStepCount() : targetValue);
    }

    /**
     * A content click opens the target page and then dismisses. A close click only dismisses. When
     * both views are null, the popup stays open.
     */
    public static final void onCoinPopupAction(CoinTaskFragment fragment, Popup popup, View contentView, View closeView) {
        if (contentView != null) {
            fragment.openTargetPage();
        } else if (closeView == null) {
            return;
        }
        popup.dismiss();
    }

    /**
     * A content click opens the bubble reward flow, and a close click logs two events. Both then
     * dismiss the sign popup if it still exists. When both views are null, nothing happens.
     */
    public static final void onSignPopupAction(CoinTaskFragment fragment, View contentView, View closeView) {
        Popup popup;
        if (contentView != null) {
            fragment.showRewardPopup();
            popup = fragment.signPopup;
            if (popup == null) {
                return;
            }
        } else {
            if (closeView == null) {
                return;
            }
            CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            popup = fragment.signPopup;
            if (popup == null) {
                return;
            }
        }
        popup.dismiss();
    }

    public static final void access$computeFlyPositions(CoinTaskFragment fragment, View startView, View endView,
                                                        ViewGroup container) {
        fragment.computeFlyPositions(startView, endView, container);
    }

    // 倒计时结束后重新计到下一个整点
    public static final void onCountdownEnd(CoinTaskFragment fragment, CountdownView view) {
        long hour = 3600000;
        // Milliseconds left until the next hour boundary of epoch time. Example: 1,234,567 ms into
        // the hour leaves 3,600,000 − 1,234,567 = 2,365,433 ms.
        long countdown = hour - System.currentTimeMillis() % hour;
        CountdownView countdownView = (CountdownView) fragment.findCachedView(ViewIds.countdownView);
        if (countdownView != null) {
            countdownView.start(countdown);
        }
    }

    public static final void access$handleSignRelation(CoinTaskFragment fragment, SignRelationTaskBean bean) {
        fragment.handleSignRelation(bean);
    }

    public static final void access$bindTaskInfo(CoinTaskFragment fragment, TaskInfoEntity info) {
        fragment.bindTaskInfo(info);
    }

    public static final void access$setSignPopupShowing$p(CoinTaskFragment fragment, boolean showing) {
        fragment.signPopupShowing = showing;
    }

    /**
     * Converts the animated distance along the path into a point on the path through getPosTan,
     * then moves the icon there by translation. Only the position is read; the tangent is not
     * requested.
     */
    public static final void moveFlyIcon(PathMeasure pathMeasure, CoinTaskFragment fragment,
                                         ImageView icon, float endX, ValueAnimator animator) {
        float length = (Float) animator.getAnimatedValue();
        pathMeasure.getPosTan(length, fragment.positionBuffer, null);
        icon.setTranslationX(fragment.positionBuffer[0]);
        icon.setTranslationY(fragment.positionBuffer[1]);
        icon.setAlpha(endX / length);
    }

    public static final Popup access$getSignPopup$p(CoinTaskFragment fragment) {
        return fragment.signPopup;
    }

    public static final void access$setCanClaim$p(CoinTaskFragment fragment, boolean value) {
        fragment.canClaim = value;
    }

    public static final int access$getStepLevel$p(CoinTaskFragment fragment) {
        return fragment.stepLevel;
    }

    public static final void access$showSignPopup(CoinTaskFragment fragment) {
        fragment.showSignPopup();
    }

    public static final float access$getStartY$p(CoinTaskFragment fragment) {
        return fragment.startY;
    }

    public static final void access$openTargetPage(CoinTaskFragment fragment) {
        fragment.openTargetPage();
    }

    /**
     * Registered as the sign popup's dismiss action. It logs one event each time the popup closes.
     */
    public static final void reportSignPopupDismissed() {
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
    }

    public static final float access$getEndX$p(CoinTaskFragment fragment) {
        return fragment.endX;
    }

    /**
     * Plays two animators of the given view in sequence: 0 to 10 to 0, then 0 to −10 to 0.
     * setDuration on the set gives each child 1500 ms. The second child repeats forever, so the
     * set never finishes and must be cancelled when the page is destroyed.
     */
    public final AnimatorSet createBounceAnimator(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator forwardAnimator = ObjectAnimator.ofFloat(
            target,
            StringDecryptor.decrypt(""),
            new float[]{0.0F, 10.0F, 0.0F}
        );
        ObjectAnimator backwardAnimator = ObjectAnimator.ofFloat(
            target,
            StringDecryptor.decrypt(""),
            new float[]{0.0F, -10.0F, 0.0F}
        );
        backwardAnimator.setRepeatMode(2); // 反向播放
        backwardAnimator.setRepeatCount(-1); // 无限循环

        animatorSet.setDuration(1500L);
        animatorSet.playSequentially(forwardAnimator, backwardAnimator);

        return animatorSet;
    }

    public final void sendFlyMessage(int index) {
        // Taken from the message pool rather than allocated. The handler gets the index boxed in
        // obj.
        Message message = Message.obtain();
        message.what = flyMessageWhat;
        message.obj = index;
        delayHandler.sendMessageDelayed(message, 100L);
    }

    /**
     * Handles the sign-in step. With taskStatus 0 it records the sign date, marks today signed
     * once, and continues the chain with no video. Otherwise it shows one of two reward videos,
     * chosen by whether today is already signed. In both branches the reward callback fills the
     * holders, the shown callback sends them, and the closed callback flies coins and continues
     * the chain. The loggedIn argument is not read.
     */
    public final void claimTask(int loggedIn, int taskStatus, Function0<Unit> callback) {
        if (taskStatus == 0) {
            SignPrefsHelper.prefs.saveSignDate();
            // Marks today only once, so a repeated claim on the same day leaves the mark
            // unchanged.
            if (!SignPrefsHelper.prefs.isSignedToday()) {
                SignPrefsHelper.prefs.markSignedToday();
            }
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        // Shared by the three callbacks below. Until the reward callback runs, they hold 0.0 and
        // an empty key, and any request sent earlier carries those values.
        Ref.DoubleRef valueRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = "";
        // Picks the dialog by sign state: showRewardDialog if today is not yet signed,
        // showAltRewardDialog otherwise. Both branches have the same callback structure.
        if (!SignPrefsHelper.prefs.isSignedToday()) {
            final class SignAdShown extends Lambda implements Function0 {
                public SignAdShown() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                            null, null, null, null, null, null, null, 2046, null);
                    int[] flags;
                    if (access$getTaskInfo$p(CoinTaskFragment.this) != null) {
                        TaskStatusChecker checker = TaskStatusChecker.INSTANCE;
                        TaskInfoEntity entity = access$getTaskInfo$p(CoinTaskFragment.this);
                        flags = checker.getTaskFlags(entity);
                    } else {
                        flags = null;
                    }
                    Integer flag;
                    int value;
                    // Uses flag index 1. A missing taskInfo or an array shorter than two entries
                    // gives 0. Either callback passes the answer to handleSignRelation.
                    if (flags != null && (flag = ArraysKt.getOrNull(flags, 1)) != null) {
                        value = flag;
                    } else {
                        value = 0;
                    }
                    if (value == 1) {
                        ChannelRegistry.getCoinChannel()
                                .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                                keyRef.element, new SignAdShownSubmitCallback(CoinTaskFragment.this));
                    } else {
                        ChannelRegistry.getCoinChannel()
                                .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                                keyRef.element, new SignAdShownAltSubmitCallback(CoinTaskFragment.this));
                    }
                }
            }
            final class SignAdClosed extends Lambda implements Function0 {
                public SignAdClosed() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    // Resets the shared task status to 0 before the coins fly and the chain
                    // continues.
                    TaskStatusChecker.INSTANCE.setStatus(0);
                    CoinTaskFragment fragment = CoinTaskFragment.this;
                    // Returns quietly if the start animation, the coin text or the root layout is
                    // missing, and then no coins fly.
                    access$computeFlyPositions(fragment, (LottieAnimationView) fragment.findCachedView(ViewIds.lottieFlyStart),
                            (TextView) CoinTaskFragment.this.findCachedView(ViewIds.tvCoin),
                            (ConstraintLayout) CoinTaskFragment.this.findCachedView(ViewIds.layoutRoot));
                    // Continues the chain. From refreshTaskState this callback is
                    // AfterRewardSignDone, which opens the sign popup.
                    Function0<Unit> next = callback;
                    if (next != null) {
                        next.invoke();
                    }
                }
            }
            AdDialogLauncher.instance.showRewardDialog(
                getAttachedActivity(),
                taskStatus,
                new SignAdReward(valueRef, keyRef),
                new SignAdShown(),
                new SignAdClosed()
            );
        } else {
            // Same flow as the unsigned branch, but through showAltRewardDialog and its own
            // callback classes.
            final class SignAltAdShown extends Lambda implements Function0 {
                public SignAltAdShown() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                            null, null, null, null, null, null, null, 2046, null);
                    int[] flags;
                    if (access$getTaskInfo$p(CoinTaskFragment.this) != null) {
                        TaskStatusChecker checker = TaskStatusChecker.INSTANCE;
                        TaskInfoEntity entity = access$getTaskInfo$p(CoinTaskFragment.this);
                        flags = checker.getTaskFlags(entity);
                    } else {
                        flags = null;
                    }
                    Integer flag;
                    int value;
                    // Uses flag index 1 again. The value 1 selects the first answer callback;
                    // anything else, including a missing flag, selects the second.
                    if (flags != null && (flag = ArraysKt.getOrNull(flags, 1)) != null) {
                        value = flag;
                    } else {
                        value = 0;
                    }
                    if (value == 1) {
                        ChannelRegistry.getCoinChannel()
                                .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                                keyRef.element, new SignAltAdShownSubmitCallback(CoinTaskFragment.this));
                    } else {
                        ChannelRegistry.getCoinChannel()
                                .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                                keyRef.element, new SignAltAdShownAltSubmitCallback(CoinTaskFragment.this));
                    }
                }
            }
            final class SignAltAdClosed extends Lambda implements Function0 {
                public SignAltAdClosed() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    // As in the unsigned branch, the status is reset, coins fly, and the chain
                    // continues.
                    TaskStatusChecker.INSTANCE.setStatus(0);
                    CoinTaskFragment fragment = CoinTaskFragment.this;
                    access$computeFlyPositions(fragment, (LottieAnimationView) fragment.findCachedView(ViewIds.lottieFlyStart),
                            (TextView) CoinTaskFragment.this.findCachedView(ViewIds.tvCoin),
                            (ConstraintLayout) CoinTaskFragment.this.findCachedView(ViewIds.layoutRoot));
                    Function0<Unit> next = callback;
                    if (next != null) {
                        next.invoke();
                    }
                }
            }
            AdDialogLauncher.instance.showAltRewardDialog(
                getAttachedActivity(),
                taskStatus,
                new SignAltAdReward(valueRef, keyRef),
                new SignAltAdShown(),
                new SignAltAdClosed()
            );
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 空实现，视图初始化在 onViewCreated 中完成
    }

    @Override
    public void markDataLoaded() {
        super.markDataLoaded();
        // The order matters: first the foreground flag, then a 30-second step polling interval,
        // then the count animation toward the channel's step count, then the home info load (task
        // info comes back through the observer set in setupListeners), and last the reward chain.
        isForeground = true;

        // 更新步数统计间隔
        ChannelRegistry.getStepCounterChannel().updateStepTime(30000L);

        // 动画目标步数
        animateCountTo$default(this, 0, 1, null);

        // 加载首页信息
        getViewModel().loadHomeInfo();

        // 刷新任务数据
        refreshTaskState();
    }

    /**
     * Reads a 0 to 100 percent and sets the bar, the text, and the indicator's target position.
     * Example: 40 percent on a bar measured 500 px wide moves the indicator to 200 px. Before
     * layout, the measured width is 0, so the target is 0.
     */
    public final void updateProgressBar() {
        int progress = TaskStateHolder.INSTANCE.getPercent();
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        // The bar is looked up again here without a null check, so the layout must contain it.
        float progressWidth = (float) progress * ((ProgressBar) findCachedView(ViewIds.progressBar)).getMeasuredWidth() / 100;

        ObjectAnimator animator = progressAnimator;
        if (animator != null) {
            animator.cancel();
        }

        TextView progressText = (TextView) findCachedView(ViewIds.tvProgress);
        if (progressText != null) {
            progressText.setText(StringDecryptor.decrypt("") + progress + "%");
        }

        FrameLayout progressIndicator = (FrameLayout) findCachedView(ViewIds.layoutProgressIndicator);
        if (progressIndicator != null) {
            // Only an end value is given, so the animator starts from the indicator's current
            // value of that property and glides to the new width.
            ObjectAnimator indicatorAnimator = ObjectAnimator.ofFloat(
                progressIndicator,
                StringDecryptor.decrypt(""),
                new float[]{progressWidth}
            );
            progressAnimator = indicatorAnimator;
            if (indicatorAnimator != null) {
                indicatorAnimator.start();
            }
        }
    }

    public final void initViewsAndCountdown() {
        // Text views are collected first because updateStepLevel indexes them. Bounce animators
        // and fly icons follow, and then the countdown to the next hour starts.
        collectTextViews();
        setupBounceAnimators();
        initFlyIcons();

        // 初始化倒计时
        long hour = 3600000;
        long countdown = hour - System.currentTimeMillis() % hour;
        CountdownView countdownView = (CountdownView) findCachedView(ViewIds.countdownView);
        if (countdownView != null) {
            // When it reaches zero, the countdown restarts for a full hour measured from the
            // current time.
            countdownView.setOnCountdownEndListener(view -> onCountdownEnd(this, view));
        }

        CountdownView countdownView2 = (CountdownView) findCachedView(ViewIds.countdownView);
        if (countdownView2 != null) {
            countdownView2.start(countdown);
        }
    }

    public final HomeViewModel getViewModel() {
        // The first call creates the view model through the store factory, which needs an attached
        // context.
        return (HomeViewModel) viewModelLazy.getValue();
    }

    /**
     * If sign-in is available, the sign popup is skipped: the coin popup opens directly, unless
     * the sign popup was already shown, in which case nothing opens. Otherwise it builds a
     * non-cancelable popup anchored at bubble 1. Its show callback marks the popup shown, and its
     * dismiss callback opens the coin popup. Without bubble 1, nothing opens.
     */
    public final void showSignPopup() {
        if (SignPrefsHelper.prefs.isSignAvailable()) {
            if (SignPrefsHelper.prefs.isSignPopupShown()) {
                return;
            }
            showCoinPopup();
            return;
        }
        ImageView signIcon = (ImageView) findCachedView(ViewIds.ivBubble1);
        if (signIcon != null) {
            PopupBuilder builder = new PopupBuilder();
            builder.setAnchorView(signIcon);
            builder.setDuration(200);
            builder.setOffset(20);
            builder.setCancelable(false);

            builder.setCallback(new PopupBuilder.PopupCallback() {
                @Override
                public void onShow() {
                    access$setSignPopupShowing$p(CoinTaskFragment.this, true);
                    CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null,
                            null, null, null, null, null, null, null, null, 2046, null);
                    SignPrefsHelper.prefs.markSignPopupShown();
                }

                @Override
                public void onDismiss() {
                    access$setSignPopupShowing$p(CoinTaskFragment.this, false);
                    CoinTaskFragment.this.showCoinPopup();
                }
            });

            LoadingPage page = new LoadingPage();
            // Close action of the popup's page. It clears the showing flag, opens the coin popup
            // and dismisses the sign popup.
            final class SignPageClose extends Lambda implements Function0 {
                public SignPageClose() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    access$setSignPopupShowing$p(CoinTaskFragment.this, false);
                    CoinTaskFragment.this.showCoinPopup();
                    Popup popup = access$getSignPopup$p(CoinTaskFragment.this);
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            }
            page.setCallback(new SignPageClose());
            builder.setContent(page);

            // The result is checked for null before every use below. A null build leaves signPopup
            // null, so later dismiss calls do nothing.
            Popup popup = builder.build();
            signPopup = popup;
            if (popup != null) {
                popup.setOnPopupAction((contentView, closeView) -> onSignPopupAction(this, contentView, closeView));
            }

            Popup popup2 = signPopup;
            if (popup2 != null) {
                popup2.setOnDismissAction(CoinTaskFragment::reportSignPopupDismissed);
            }

            FragmentActivity activity = getActivity();
            // The popup is shown only while an activity is attached. Otherwise it is built and
            // stored but never shown.
            if (activity != null) {
                Popup popup3 = signPopup;
                if (popup3 != null) {
                    popup3.show(activity);
                }
            }
        }
    }

    /**
     * Reads the number shown now and counts up to the target. It stops if the text is missing or
     * not a plain integer (sentinel −1), or if the target is not larger. Exactly one more step is
     * written directly. A larger gap animates over 2.7 s. Example: shown 1000, target 1250 gives a
     * diff of 250, handled by updateCountText.
     */
    public final void animateCountTo(int targetValue) {
        Ref.IntRef startValue = new Ref.IntRef();
        int current;

        try {
            TextView textView = (TextView) findCachedView(ViewIds.tvStepCount);
            String text = String.valueOf(textView != null ? textView.getText() : null);
            Integer value = StringsKt.toIntOrNull(text);
            current = value != null ? value : -1;
        } catch (Exception e) {
            current = -1;
        }
        startValue.element = current;

        // The value −1 means the text could not be read. A label that really shows −1 also stops
        // here.
        if (startValue.element == -1) return;
        if (startValue.element == targetValue) return;

        int diff = targetValue - startValue.element;
        // The count only goes up. A lower target, for example after the counter resets, leaves the
        // old number on screen.
        if (diff <= 0) return;

        int next = startValue.element + 1;
        if (next == targetValue) {
            TextView textView = (TextView) findCachedView(ViewIds.tvStepCount);
            if (textView != null) {
                textView.setText(String.valueOf(targetValue));
            }
            return;
        }

        countAnimator.setDuration(2700L);
        countAnimator.start();
        // The diff is captured at each call. Every frame adds the fraction of it to startValue.
        countAnimator.addUpdateListener(animation -> updateCountText(diff, this, startValue, animation));
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        isForeground = true;
        // While the page is visible, steps are polled every 30 seconds.
        ChannelRegistry.getStepCounterChannel().updateStepTime(30000L);
    }

    public final void setupBounceAnimators() {
        ImageView bubble1 = (ImageView) findCachedView(ViewIds.ivBubble1);
        if (bubble1 != null) {
            bounceAnimatorA = createBounceAnimator(bubble1);
        }

        ImageView bubble2 = (ImageView) findCachedView(ViewIds.ivBubble2);
        if (bubble2 != null) {
            bounceAnimatorB = createBounceAnimator(bubble2);
        }

        ImageView bubble3 = (ImageView) findCachedView(ViewIds.ivBubble3);
        if (bubble3 != null) {
            bounceAnimatorC = createBounceAnimator(bubble3);
        }

        ViewGroup signPanel = (ConstraintLayout) findCachedView(ViewIds.layoutSignPanel);
        if (signPanel != null) {
            // Posting starts the bounce after the panel's current layout pass, not during view
            // creation.
            signPanel.post(() -> startBounceAnimators(this)); // 启动跳动动画
        }
    }

    public final void collectTextViews() {
        // Slots stay null for labels missing from the layout, and updateStepLevel skips them.
        TextView[] views = new TextView[6];
        TextView tv1 = (TextView) findCachedView(ViewIds.tvDay1);
        views[0] = tv1;
        TextView tv2 = (TextView) findCachedView(ViewIds.tvDay2);
        views[1] = tv2;
        TextView tv3 = (TextView) findCachedView(ViewIds.tvDay3);
        views[2] = tv3;
        TextView tv4 = (TextView) findCachedView(ViewIds.tvDay4);
        views[3] = tv4;
        TextView tv5 = (TextView) findCachedView(ViewIds.tvDay5);
        views[4] = tv5;
        TextView tv6 = (TextView) findCachedView(ViewIds.tvDay6);
        views[5] = tv6;
        textViews = CollectionsKt.arrayListOf(views);
    }

    public final void initFlyIcons() {
        createFlyIcons();
    }

    public final void refreshTaskState() {
        // Derives the two inputs of the chain. taskStatus is 1 when the user is new or tasks are
        // enabled. Example: not logged in, no tasks: receiveReward calls back at once, then
        // claimTask with status 0 records the sign and calls back, and the sign popup follows.
        int isLoggedIn = ChannelRegistry.getHomeChannel().isLoggedIn() ? 1 : 0;
        boolean hasNewTask = ChannelRegistry.getHomeChannel().isNewUser() ||
                           ChannelRegistry.getHomeChannel().isTaskEnabled();
        int taskStatus = hasNewTask ? 1 : 0;

        reportPageView();
        // Stored before any dialog opens, so that checks made during the chain see this status.
        TaskStatusChecker.INSTANCE.setStatus(taskStatus);

        final class AfterReward extends Lambda implements Function0 {
            public AfterReward() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * Runs after the login step: reports status, then the sign-in step, then
             * AfterRewardSignDone opens the sign popup.
             */
            public final void invoke_2() {
                access$reportTaskStatus(CoinTaskFragment.this);
                CoinTaskFragment fragment = CoinTaskFragment.this;
                access$claimTask(fragment, isLoggedIn, taskStatus, new AfterRewardSignDone(fragment));
            }
        }
        receiveReward(isLoggedIn, taskStatus, new AfterReward());
    }

    /**
     * Returns the cached view for the id when present. Otherwise it searches the fragment's
     * current view and caches only a found view. It returns null when there is no view, for
     * example after onDestroyView, or when the id is absent, and nothing is cached in those cases.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                view = fragmentView.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Cleared when the view is destroyed, so a new view never gets views from the old one.
        viewCache.clear();
    }

    /**
     * Flies one icon along a quadratic curve from start to end. delayHandler always passes false:
     * the control point is then (midpoint x, startY). Example: start (100, 800) and end (500, 100)
     * give control (300, 800), so the path leaves flat and bends toward the end. With true, the
     * control point is (600, 425).
     */
    public final void flyIcon(float startX, float startY, float endX, float endY,
                              ImageView icon, boolean shouldAnimate) {
        // Null icons are ignored, and a null icon does not stop the rest of the burst.
        if (icon == null) return;

        icon.setVisibility(View.VISIBLE);

        Path path = new Path();
        path.moveTo(startX, startY);

        float controlX = shouldAnimate ? startX + endX : (startX + endX) / 2;
        float controlY = shouldAnimate ? (startY + endY - 50) / 2 : startY;

        path.quadTo(controlX, controlY, endX, endY);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its full length, linearly over 700 ms, so
        // the coin moves at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.getLength());
        valueAnimator.setDuration(700L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        // Two 900 ms property animators with the values 0.4, 1, 0. They outlast the 700 ms
        // movement by 200 ms.
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(
            icon,
            StringDecryptor.decrypt(""),
            new float[]{0.4f, 1.0f, 0.0f}
        );
        iconAnimator.setDuration(900L);

        ObjectAnimator iconAnimator2 = ObjectAnimator.ofFloat(
            icon,
            StringDecryptor.decrypt(""),
            new float[]{0.4f, 1.0f, 0.0f}
        );
        iconAnimator2.setDuration(900L);

        // The two property animators and the path animator play together, started as one set.
        flyAnimator = new AnimatorSet();
        if (flyAnimator != null) {
            AnimatorSet.Builder builder = flyAnimator.play(iconAnimator2);
            if (builder != null) {
                AnimatorSet.Builder with = builder.with(iconAnimator);
                if (with != null) {
                    with.with(valueAnimator);
                }
            }
        }

        if (flyAnimator != null) {
            flyAnimator.start();
        }

        valueAnimator.addUpdateListener(animation -> moveFlyIcon(pathMeasure, this, icon, endX, animation));
        // Hides the icon when the 700 ms path animation ends, so a later burst can show it again.
        valueAnimator.addListener(new FlyEndListener(icon));
    }

    /**
     * Handles the login step. When not logged in, it calls the callback at once with no video.
     * Otherwise it shows the reward video: the reward callback fills the holders, the shown
     * callback sends them, and LoginAdClosed continues the chain.
     */
    public final void receiveReward(int isLoggedIn, int taskStatus, Function0<Unit> callback) {
        if (isLoggedIn == 0) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }

        Ref.DoubleRef valueRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = "";

        final class LoginAdShown extends Lambda implements Function0 {
            public LoginAdShown() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null,
                        null, null, null, null, null, null, null, 2046, null);
                int[] flags;
                if (access$getTaskInfo$p(CoinTaskFragment.this) != null) {
                    TaskStatusChecker checker = TaskStatusChecker.INSTANCE;
                    TaskInfoEntity entity = access$getTaskInfo$p(CoinTaskFragment.this);
                    flags = checker.getTaskFlags(entity);
                } else {
                    flags = null;
                }
                // Uses flag index 0, with 0 as the default. The value 0 picks the first answer
                // callback, and any other value picks the second.
                int value = 0;
                if (flags != null) {
                    Integer flag = ArraysKt.getOrNull(flags, 0);
                    if (flag != null) {
                        value = flag;
                    }
                }
                if (value == 0) {
                    ChannelRegistry.getCoinChannel()
                            .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                            keyRef.element, new LoginAdShownSubmitCallback(CoinTaskFragment.this));
                } else {
                    ChannelRegistry.getCoinChannel()
                            .requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                            keyRef.element, new LoginAdShownAltSubmitCallback(CoinTaskFragment.this));
                }
            }
        }

        AdDialogHelper.INSTANCE.showRewardDialog(
            getAttachedActivity(),
            new LoginAdReward(valueRef, keyRef),
            new LoginAdShown(),
            new LoginAdClosed(callback)
        );
    }

    /**
     * Needs all three views, or it returns without any coins flying. Window positions are made
     * relative to the container, and each view's center is shifted by fixed offsets. Example:
     * start view at window (300, 900), size 200×100, container at (0, 200): startX = 300 + 100 −
     * 110 = 290 and startY = 700 + 50 − 120 = 630.
     */
    public final void computeFlyPositions(View startView, View endView, ViewGroup container) {
        if (startView == null) return;
        if (endView == null) return;
        if (container == null) return;

        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);

        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);

        int[] containerLocation = new int[2];
        container.getLocationInWindow(containerLocation);

        startX = (float) (startLocation[0] - containerLocation[0] + startView.getWidth() / 2 - 110);
        startY = (float) (startLocation[1] - containerLocation[1] + startView.getHeight() / 2 - 120);
        endX = (float) (endLocation[0] - containerLocation[0] + endView.getWidth() / 2 - 50);
        endY = (float) (endLocation[1] - containerLocation[1] + endView.getHeight() / 2 - 75);

        // Sent without delay: coin 0 flies at once, and each later coin follows 100 ms after the
        // one before it.
        Message message = Message.obtain();
        message.what = flyMessageWhat;
        message.obj = 0;
        delayHandler.sendMessage(message);
    }

    /**
     * Handles the answer of a reward request. It resets the sign cache, takes the value of the
     * first incentive item (0 if the bean, the promotion, the list or the item is missing), sends
     * it to the coin channel, and starts a coin burst from the start animation to the coin text.
     */
    public final void handleSignRelation(SignRelationTaskBean bean) {
        SignPrefsHelper.prefs.resetSignCache();

        int rewardValue = 0;
        if (bean != null) {
            SignPromotionBean promotion = bean.getPromotion();
            if (promotion != null) {
                ArrayList<IncentContentsItemBean> contents = promotion.getIncentContents();
                if (contents != null) {
                    IncentContentsItemBean item = CollectionsKt.getOrNull(contents, 0);
                    if (item != null) {
                        rewardValue = item.getValue();
                    }
                }
            }
        }

        ChannelRegistry.getCoinChannel().updateCountdownValue(rewardValue);

        computeFlyPositions(
            (LottieAnimationView) findCachedView(ViewIds.lottieFlyStart),
            (TextView) findCachedView(ViewIds.tvCoin),
            (ConstraintLayout) findCachedView(ViewIds.layoutRoot)
        );
    }

    /**
     * Stores the entity, refreshes the header, and reads the task flags. The array must have at
     * least four entries. Example: flags {a, b, 0, 3} set canClaim true and mark the first three
     * day labels.
     */
    public final void bindTaskInfo(TaskInfoEntity info) {
        taskInfo = info;
        refreshHeaderInfo();

        int[] taskFlags = TaskStatusChecker.INSTANCE.getTaskFlags(info);
        canClaim = taskFlags[2] == 0;

        updateStepLevel(taskFlags[3]);

        int coinAmount = taskFlags[0];
        int rewardValue = taskFlags[1];
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentCoinTask;
    }

    /**
     * The level must be 0 to 7. Levels 1 to 6 mark that many labels, and 7 marks all six and gives
     * the panel its done background. Example: level 3 rewrites labels 0, 1 and 2. A level of 8 or
     * more would index past the six labels. Labels above the level are not reset.
     */
    public final void updateStepLevel(int level) {
        stepLevel = level;
        // 最多只有 6 个文本
        int activeSteps = level == 7 ? 6 : level;

        for (int i = 0; i < activeSteps; i++) {
            ArrayList<TextView> list = textViews;
            TextView textView;
            if (list != null) {
                textView = list.get(i);
            } else {
                textView = null;
            }
            if (textView != null) {
                textView.setText(StringDecryptor.decrypt(""));
            }
        }

        if (level == 7) {
            ViewGroup signPanel = (ConstraintLayout) findCachedView(ViewIds.layoutSignPanel);
            if (signPanel != null) {
                signPanel.setBackground(ContextCompat.getDrawable(getAttachedActivity(), DrawableIds.bgSignPanelDone));
            }
        }
    }

    @Override
    public void onBecomeHidden() {
        super.onBecomeHidden();
        isForeground = false;
        // While hidden, steps are polled only every 30 minutes.
        ChannelRegistry.getStepCounterChannel().updateStepTime(1800000L); // 30分钟
    }

    public final void createFlyIcons() {
        // Clears both lists first, so a new view gets six fresh icons rather than twelve.
        iconResIds.clear();
        flyingIcons.clear();
        for (int i = 0; i < 6; i++) {
            iconResIds.add(DrawableIds.icFlyCoin);
        }

        int count = iconResIds.size();
        for (int i = 0; i < count; i++) {
            // Each icon starts hidden, with fixed 100×150 layout params, in the root layout. The
            // root must exist, because the cast result is used without a null check.
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconResIds.get(i));
            icon.setVisibility(View.GONE);
            flyingIcons.add(icon);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(100, 150);
            ((ConstraintLayout) findCachedView(ViewIds.layoutRoot)).addView(icon, params);
        }
    }

    public final void reportPageView() {
        // The second event argument depends on whether the user is logged in.
        CacheInfo.logDetailedEvent$default(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(ChannelRegistry.getHomeChannel().isLoggedIn() ? "" : ""),
            null, null, null, null, null, null, null, null, null, 2044, null
        );
    }

    public final void openTargetPage() {
        // Navigates with no transition animation, and then also suppresses the pending transition
        // on the host activity when the context is one.
        ARouter.getInstance()
            .build(StringDecryptor.decrypt(""))
            .withTransition(0, 0)
            .navigation();

        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public final void refreshHeaderInfo() {
        TextView coinText = (TextView) findCachedView(ViewIds.tvCoin);
        if (coinText != null) {
            // The coin label wraps the panel value in fixed text. The amount label appends fixed
            // text. Both are skipped if their view is missing.
            coinText.setText(StringDecryptor.decrypt("") +
                TaskStateHolder.INSTANCE.getPanelValue() +
                StringDecryptor.decrypt("")
            );
        }

        TextView amountText = (TextView) findCachedView(ViewIds.tvAmount);
        if (amountText != null) {
            amountText.setText(TaskStateHolder.INSTANCE.getAmount() +
                StringDecryptor.decrypt("")
            );
        }

        // The progress bar is refreshed with the header, so every task data or user data update
        // also moves the indicator.
        updateProgressBar();
    }

    /**
     * Logs one event for each popup that is currently showing. Each flag is checked on its own.
     */
    public final void reportShownDialogs() {
        if (signPopupShowing) {
            CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, 131070, null
            );
        }

        if (rewardPopupShowing) {
            CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, 131070, null
            );
        }
    }

    public final void reportTaskStatus() {
        // The status is chosen in order: new user first, then task enabled, then the remaining
        // case.
        String status = StringDecryptor.decrypt(ChannelRegistry.getHomeChannel().isNewUser() ? "" :
                        ChannelRegistry.getHomeChannel().isTaskEnabled() ? "" : "");

        CacheInfo.logDetailedEvent$default(
            StringDecryptor.decrypt(""),
            status, null, null, null, null,
            null, null, null, null, null, 2044, null
        );
    }

    /**
     * The bubble reward flow. It logs the click, resets the launcher, and shows the COIN_BUBBLE
     * video. The reward callback fills the holders and BubbleAdVerify sends them. On show, the
     * guide opens if tasks are enabled and the guide was not shown yet. On close, coins fly.
     */
    public final void showRewardPopup() {
        CacheInfo.logExtendedEvent$default(
            StringDecryptor.decrypt(""),
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, 131070, null
        );

        Ref.DoubleRef valueRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = "";

        // Reset before each show, so a previous bubble video cannot affect this one.
        TaskDialogLauncher.INSTANCE.reset();

        final class BubbleAdShown extends Lambda implements Function0 {
            public BubbleAdShown() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (ChannelRegistry.getHomeChannel().isTaskEnabled() && !SignPrefsHelper.prefs.isGuideShown()) {
                    GuideDialogHelper.show$default(GuideDialogHelper.INSTANCE, access$getAttachedActivity(CoinTaskFragment.this), null, 2, null);
                }
            }
        }
        final class BubbleAdClosed extends Lambda implements Function0 {
            public BubbleAdClosed() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                CoinTaskFragment fragment = CoinTaskFragment.this;
                access$computeFlyPositions(fragment, (LottieAnimationView) fragment.findCachedView(ViewIds.lottieFlyStart),
                        (TextView) CoinTaskFragment.this.findCachedView(ViewIds.tvCoin),
                        (ConstraintLayout) CoinTaskFragment.this.findCachedView(ViewIds.layoutRoot));
            }
        }

        TaskDialogLauncher.show$default(
            TaskDialogLauncher.INSTANCE,
            getAttachedActivity(),
            AdPlacement.COIN_BUBBLE,
            new BubbleAdShown(),
            new BubbleAdReward(valueRef, keyRef),
            new BubbleAdVerify(valueRef, keyRef),
            new BubbleAdClosed(),
            false,
            64,
            null
        );
    }

    /**
     * The stage reward flow. It logs the click, refreshes the balance, and shows the dialog for
     * the current stage and claim state. StageAdReward fills the value, key and count holders, and
     * ClaimTaskAction receives the same holders together with this fragment.
     */
    public final void onClaimClicked() {
        CacheInfo.logExtendedEvent$default(
            StringDecryptor.decrypt(""),
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, 131070, null
        );

        Ref.DoubleRef valueRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = "";
        Ref.IntRef countRef = new Ref.IntRef();

        CoinDialogHelper.INSTANCE.refreshBalance();
        CoinDialogHelper.INSTANCE.showRewardDialog(
            getAttachedActivity(),
            stepLevel,
            canClaim,
            new StageAdReward(valueRef, keyRef, countRef),
            new ClaimTaskAction(countRef, this, valueRef, keyRef)
        );
    }

    /**
     * Shows the non-cancelable coin popup at the entry animation. It is skipped once the guide was
     * shown or when the anchor is missing. onShow marks the reward as shown, and a content click
     * opens the target page.
     */
    public final void showCoinPopup() {
        if (SignPrefsHelper.prefs.isGuideShown()) return;

        LottieAnimationView anchor = (LottieAnimationView) findCachedView(ViewIds.lottieEntry);
        if (anchor == null) return;

        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(anchor);
        builder.setDuration(200);
        builder.setOffset(20);
        builder.setCancelable(false);

        builder.setCallback(new PopupBuilder.PopupCallback() {
            @Override
            public void onShow() {
                access$setRewardPopupShowing$p(CoinTaskFragment.this, true);
                CacheInfo.logDetailedEvent$default(
                    StringDecryptor.decrypt(""),
                    null, null, null, null, null, null, null,
                    null, null, null, 2046, null
                );
                SignPrefsHelper.prefs.markRewardShown();
            }

            @Override
            public void onDismiss() {
                access$setRewardPopupShowing$p(CoinTaskFragment.this, false);
            }
        });

        builder.setContent(new BouncePage());

        Popup popup = builder.build();
        popup.setOnPopupAction((contentView, closeView) -> onCoinPopupAction(this, popup, contentView, closeView));

        // An event is logged only when the popup is actually shown, that is, while an activity is
        // attached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, 131070, null
            );
            popup.show(activity);
        }
    }

    public final void setupListeners() {
        // Registered once per view and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);

        // Every clickable view uses this fragment as its listener, and onClick dispatches by view
        // id.
        ImageView bubble1 = (ImageView) findCachedView(ViewIds.ivBubble1);
        if (bubble1 != null) bubble1.setOnClickListener(this);

        ImageView bubble2 = (ImageView) findCachedView(ViewIds.ivBubble2);
        if (bubble2 != null) bubble2.setOnClickListener(this);

        ImageView bubble3 = (ImageView) findCachedView(ViewIds.ivBubble3);
        if (bubble3 != null) bubble3.setOnClickListener(this);

        ViewGroup stageReward = (ConstraintLayout) findCachedView(ViewIds.layoutStageReward);
        if (stageReward != null) stageReward.setOnClickListener(this);

        ViewGroup entry = (ConstraintLayout) findCachedView(ViewIds.layoutEntry);
        if (entry != null) entry.setOnClickListener(this);

        LottieAnimationView lottie = (LottieAnimationView) findCachedView(ViewIds.lottieEntry);
        if (lottie != null) lottie.setOnClickListener(this);

        CountdownView countdown = (CountdownView) findCachedView(ViewIds.countdownView);
        if (countdown != null) countdown.setOnClickListener(this);

        // 任务信息监听
        final class TaskInfoObserver extends Lambda implements Function1 {
            public TaskInfoObserver() {
                super(1);
            }

            public final void invoke(TaskInfoEntity entity) {
                access$bindTaskInfo(CoinTaskFragment.this, entity);
            }

            @Override
            public Object invoke(Object o) {
                invoke((TaskInfoEntity) o);
                return Unit.INSTANCE;
            }
        }
        // Each task entity the view model delivers goes to bindTaskInfo, which needs the day
        // labels collected before this call.
        LiveDataKt.observeEvent(this, getViewModel().getTaskInfo(), new TaskInfoObserver());
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, and no branch runs.
        Integer viewId = view != null ? view.getId() : null;
        boolean isBubble = viewId != null && (viewId == ViewIds.ivBubble1
                || viewId == ViewIds.ivBubble2 || viewId == ViewIds.ivBubble3);

        if (isBubble) {
            showRewardPopup();
        } else if (viewId != null && viewId == ViewIds.layoutStageReward) {
            onClaimClicked();
        } else if (viewId != null && (viewId == ViewIds.layoutEntry || viewId == ViewIds.lottieEntry)) {
            CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, 131070, null
            );
            openTargetPage();
        } else if (viewId != null && viewId == ViewIds.countdownView) {
            // Tapping the countdown navigates with one int extra set to 1.
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 1)
                .navigation();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the page-wide resources: the countdown, four dialog helpers, the bounce sets
        // (they never end by themselves), the timer, the last coin set, and the ads channel. The
        // fields are set to null after cancelling.
        super.onDestroy();

        CountdownView countdownView = (CountdownView) findCachedView(ViewIds.countdownView);
        if (countdownView != null) {
            countdownView.stop();
        }

        AdDialogHelper.INSTANCE.destroy2();
        AdDialogLauncher.instance.destroyAd();
        TaskDialogLauncher.INSTANCE.destroy();
        CoinDialogHelper.INSTANCE.release();

        // 取消所有动画
        if (bounceAnimatorA != null) bounceAnimatorA.cancel();
        bounceAnimatorA = null;
        if (bounceAnimatorB != null) bounceAnimatorB.cancel();
        bounceAnimatorB = null;
        if (bounceAnimatorC != null) bounceAnimatorC.cancel();
        bounceAnimatorC = null;

        // 取消倒计时
        CountDownTimer timer = countDownTimer;
        if (timer != null) timer.cancel();
        countDownTimer = null;

        // 取消飞币动画
        if (flyAnimator != null) flyAnimator.cancel();
        flyAnimator = null;

        ChannelRegistry.getAdsChannel().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in setupListeners. Removing all pending messages stops a
        // coin burst from touching icons of a destroyed view.
        EventBus.getDefault().unregister(this);
        delayHandler.removeCallbacksAndMessages(null);
        clearViewCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFrontEvent(Flag event) {
        // Ignored while the page is hidden, so the 30-minute interval set in onBecomeHidden stays
        // in place.
        if (!isForeground) {
            return;
        }

        IStepCounterChannel channel = ChannelRegistry.getStepCounterChannel();
        // The event's value selects a 30-second interval when true and a 30-minute interval when
        // false.
        long interval = event.getValue() ? 30000L : 1800000L;
        channel.updateStepTime(interval);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStepsCountRefreshedEvent(TimedPair event) {
        // Counts up to the channel's current step count.
        animateCountTo$default(this, 0, 1, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserDataUpdate(TaskStateHolder holder) {
        // A left count of exactly 50 is stored as the daily limit. Other values leave it
        // unchanged, and the header is refreshed either way.
        if (holder.getLeftCount() == 50) {
            SignPrefsHelper.prefs.setDailyLimit(holder.getLeftCount());
        }

        refreshHeaderInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views, animators, icons and countdown first, then listeners and the task observer, which
        // can call bindTaskInfo on those views.
        initViewsAndCountdown();
        setupListeners();
    }

    // Keeps the reward the sign-in reward video reports, for the request that claims it.
    public static final class SignAdReward extends Lambda implements Function2 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;

        public SignAdReward(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef) {
            super(2);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
        }

        @Override
        public Object invoke(Object value, Object key) {
            // Any boxed number is accepted and converted to double. The key is stored as given.
            // The holders are read later by the shown callback.
            valueRef.element = ((Number) value).doubleValue();
            keyRef.element = key;
            return Unit.INSTANCE;
        }
    }

    // Keeps the reward the sign-in reward video (signed today) reports, for the request that claims it.
    public static final class SignAltAdReward extends Lambda implements Function2 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;

        public SignAltAdReward(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef) {
            super(2);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
        }

        @Override
        public Object invoke(Object value, Object key) {
            // Same as SignAdReward, for the dialog used when today is already signed.
            valueRef.element = ((Number) value).doubleValue();
            keyRef.element = key;
            return Unit.INSTANCE;
        }
    }

    // Keeps the reward the login reward video reports, for the request that claims it.
    public static final class LoginAdReward extends Lambda implements Function2 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;

        public LoginAdReward(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef) {
            super(2);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
        }

        @Override
        public Object invoke(Object value, Object key) {
            // Filled before LoginAdShown reads the holders for its request.
            valueRef.element = ((Number) value).doubleValue();
            keyRef.element = key;
            return Unit.INSTANCE;
        }
    }

    // Keeps the reward a reward bubble's video reports, for the request that claims it.
    public static final class BubbleAdReward extends Lambda implements Function2 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;

        public BubbleAdReward(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef) {
            super(2);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
        }

        @Override
        public Object invoke(Object value, Object key) {
            // Filled before BubbleAdVerify sends the holders.
            valueRef.element = ((Number) value).doubleValue();
            keyRef.element = key;
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class SignAdShownSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public SignAdShownSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            // A null bean is passed through, and handleSignRelation then uses a reward value of 0.
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class SignAdShownAltSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public SignAdShownAltSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class SignAltAdShownSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public SignAltAdShownSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class SignAltAdShownAltSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public SignAltAdShownAltSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class LoginAdShownSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public LoginAdShownSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // The claimed reward's answer: the page shows it.
    public static final class LoginAdShownAltSubmitCallback extends Lambda implements Function1 {
        public final CoinTaskFragment fragment;

        public LoginAdShownAltSubmitCallback(CoinTaskFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object bean) {
            access$handleSignRelation(fragment, (SignRelationTaskBean) bean);
            return Unit.INSTANCE;
        }
    }

    // When a reward bubble's video closes, claims the reward it reported.
    public static final class BubbleAdVerify extends Lambda implements Function0 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;

        public BubbleAdVerify(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef) {
            super(0);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
        }

        @Override
        public Object invoke() {
            // Sends whatever the holders contain when it runs, and ShowRewardAction handles the
            // answer.
            ChannelRegistry.getCoinChannel().requestSignRelation(StringDecryptor.decrypt(""), valueRef.element,
                    (String) keyRef.element, ShowRewardAction.INSTANCE);
            return Unit.INSTANCE;
        }
    }

    // Keeps the reward and the stage the stage-reward dialog reports, for ClaimTaskAction.
    public static final class StageAdReward extends Lambda implements Function3 {
        public final Ref.DoubleRef valueRef;
        public final Ref.ObjectRef keyRef;
        public final Ref.IntRef countRef;

        public StageAdReward(Ref.DoubleRef valueRef, Ref.ObjectRef keyRef, Ref.IntRef countRef) {
            super(3);
            this.valueRef = valueRef;
            this.keyRef = keyRef;
            this.countRef = countRef;
        }

        @Override
        public Object invoke(Object value, Object key, Object count) {
            valueRef.element = ((Number) value).doubleValue();
            keyRef.element = key;
            // The third value becomes the count that ClaimTaskAction reads.
            countRef.element = ((Number) count).intValue();
            return Unit.INSTANCE;
        }
    }

    // After the login reward, goes on with what was to follow.
    public static final class LoginAdClosed extends Lambda implements Function0 {
        public final Function0<Unit> callback;

        public LoginAdClosed(Function0<Unit> callback) {
            super(0);
            this.callback = callback;
        }

        @Override
        public Object invoke() {
            // A null callback simply ends the chain here.
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    // After the sign-in step, the sign-in guide.
    public static final class AfterRewardSignDone extends Lambda implements Function0 {
        public final CoinTaskFragment fragment;

        public AfterRewardSignDone(CoinTaskFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Opens the sign popup, the last step of the chain started in refreshTaskState.
            access$showSignPopup(fragment);
            return Unit.INSTANCE;
        }
    }

    // A flying coin disappears when it lands.
    public static final class FlyEndListener extends AnimatorListenerAdapter {
        public final ImageView icon;

        public FlyEndListener(ImageView icon) {
            this.icon = icon;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only hides the icon. The icon stays in the layout and in flyingIcons for the next
            // burst.
            icon.setVisibility(View.GONE);
        }
    }
}
