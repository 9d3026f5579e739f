/*
 * Defines the home module's ARouter service for step and sync data, task state and dialogs, ads,
 * and the home activity class. Callbacks use Kotlin function types that return Unit.
 * HomeChannelDefaults adds static helpers that forward to the instance. Each helper takes an int
 * bitmask that chooses which optional arguments are replaced by null or false before the real call
 * is made.
 */
package com.weldeza.bridge.home;

import app.coin.task.ad.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.weldeza.bridge.coin.TaskInfoEntity;

public interface IHomeChannel extends IProvider {

    /**
     * 设置步数
     */
    void setStepCount(int stepCount);

    /**
     * 更新 时间.
     */
    void setUpdateTime(long long1);

    boolean isTaskCompleted();

    boolean isTaskEnabled();

    boolean isLoggedIn();

    /**
     * 获取首页HomeActivity的类.
     */
    Class<?> getHomeActivityClass();

    /**
     * 设置首页任务的回调
     */
    void setTaskCallback(Function1<? super TaskInfoEntity, Unit> cb);


    /**
     * 展示首页任务弹窗.
     */
    void showTaskDialog(
            Context context,

            AdPlacement phandler,

            Function0<Unit> postAction,
            Function2<? super Double, ? super String, Unit> rewardAction,
            Function0<Unit> closeAction,
            Function0<Unit> onFailAction,
            boolean useFullScreen
    );

    void showAd(Context context, Function0<Unit> closeAction);

    boolean isAdReady(Context context);

    long getLastSyncTime();

    boolean isNewUser();


    /**
     * 带默认参数的调用，被置位的参数传 null 或 false.
     */
    final class HomeChannelDefaults {
        /**
         * Bit 1 of callCount drops the supplied callback. For example, callCount 1 registers null
         * and callCount 0 registers tempCallBack.
         */
        public static void setTaskCallbackDefault(IHomeChannel instance, Function1 tempCallBack, int callCount, Object obj) {
            // A non-null trailing argument is rejected with UnsupportedOperationException before
            // any delegation, so callers must pass null there.
            if (obj != null) {
                throw new UnsupportedOperationException((app.bootstrap.StringDecryptor.decrypt("")));
            }
            instance.setTaskCallback(((callCount & 1) != 0) ? null : tempCallBack);
        }

        /**
         * Context and placement are always passed through. Bits 4, 8, 16 and 32 null out
         * postAction, callAction, closeAction and onFailAction, and bit 64 forces useFullScreen to
         * false.
         */
        public static void showTaskDialogDefault(IHomeChannel instance, Context context,
                                                 AdPlacement placement,
                                                 Function0 postAction,
                                                 Function2 callAction,
                                                 Function0 closeAction,
                                                 Function0 onFailAction,
                                                 boolean useFullScreen, int calCode, Object adObj) {
            if (adObj != null) {
                throw new UnsupportedOperationException((app.bootstrap.StringDecryptor.decrypt("")));
            }
            // Example: calCode 12 (4 + 8) sends null for postAction and callAction and passes
            // closeAction, onFailAction and useFullScreen unchanged. calCode 64 turns a true
            // useFullScreen into false.
            instance.showTaskDialog(context, placement, (((calCode & 4) != 0) ? null : postAction), (((calCode & 8) != 0) ? null : callAction), (((calCode & 16) != 0) ? null : closeAction), (((calCode & 32) != 0) ? null : onFailAction), (((calCode & 64) != 0) ? false : useFullScreen));
        }

        /**
         * Only bit 2 of actionCode matters here. If it is set, showAd receives a null close
         * action, and any other bits are ignored.
         */
        public static void showAdDefault(IHomeChannel instance, Context context, Function0 onCloseAction, int actionCode, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException((app.bootstrap.StringDecryptor.decrypt("")));
            }
            instance.showAd(context, (((actionCode & 2) != 0) ? null : onCloseAction));
        }
    }
}
