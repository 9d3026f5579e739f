/*
 * Declares, as an ARouter provider, the calls other modules make into the coin module: reward,
 * task, amount, confirm and countdown dialogs, updates to the counts shown, and server requests
 * for signing and withdrawing. Callbacks are Kotlin function types returning Unit. The three
 * requests hand their result to a callback as a SignRelationTaskBean.
 */
package com.weldeza.bridge.coin;

import android.app.Dialog;
import android.content.Context;

import app.coin.task.ad.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 金币模块对外接口 (implemented by app.coin.channel.CoinChannel).
 */
public interface ICoinChannel extends IProvider {

    void destroy();

    void showRewardDialog(Context context, Function0<Unit> callback);

    void showTaskDialog(Context context, AdPlacement adPlacement, Function0<Unit> callback, Function0<Unit> errorCallback);

    void setCountText(int values);

    void showActionDialog(Context context, Function0<Unit> callback);

    void showRewardCountdown(Context context, AdPlacement adPlacement, Function0<Unit> callback,
                             Function0<Unit> errorCallback, Function0<Unit> cancelCallback);

    void updateCountdownValue(int values);

    /**
     * selectAmount is given the Dialog; change is given nothing.
     */
    void showAmountDialog(Context context, double amount, Function1<? super Dialog, Unit> selectAmount, Function0<Unit> change);

    void showConfirmDialog(Context context, Function0<Unit> confirm, Function1<? super Dialog, Unit> callback);

    void showCountdownDialog(Context context, boolean showRed, long time, Function0<Unit> callback);

    /**
     * cancelCallback is given the dialog and a Boolean along with it.
     */
    void showCountdownDialogWithResult(Context context, boolean showRed, long time, Function0<Unit> callback,
                                       Function2<? super Dialog, ? super Boolean, Unit> cancelCallback);

    void requestSignRelation(String signOpenId, double amount, String professionCode,
                             Function1<? super SignRelationTaskBean, Unit> callback);

    void requestWithdraw(double amount, String type, String roomType, String openId, String nickName, int level,
                         String withdrawAccount, Function1<? super SignRelationTaskBean, Unit> callback);

    void requestWithdrawRelation(double amount, String relationOpenId, String roomType, String openId, String nickName,
                                 int level, Function1<? super SignRelationTaskBean, Unit> callback);

    /**
     * 带默认参数的调用，被置位的回调传 null.
     */
    final class DefaultImpls {
        public static void showRewardCountdown$default(ICoinChannel instance, Context context, AdPlacement adPlacement,
                                                       Function0 callback, Function0 errorCallback,
                                                       Function0 cancelCallback, int mask, Object marker) {
            // Bits 4, 8 and 16 of mask pass null for callback, errorCallback and cancelCallback;
            // other bits and the marker are ignored. With mask 24 the callback is kept and the
            // other two become null.
            instance.showRewardCountdown(context, adPlacement, (mask & 4) != 0 ? null : callback,
                    (mask & 8) != 0 ? null : errorCallback, (mask & 16) != 0 ? null : cancelCallback);
        }
    }
}
