/*
 * Implements the coin bridge by showing dialogs and sending sign and withdraw requests. The two
 * fields are the only dialogs kept between calls. showTaskDialog and showRewardCountdown replace
 * the dialog in their field; setCountText and updateCountdownValue send numbers to the current
 * one; destroy dismisses both. Every other dialog is built, shown and then forgotten. Each request
 * method takes the application context from AppContextHolder and sends a task through the store.
 * When the response code is 1 it posts a TaskHolder event on EventBus, then hands the result, or
 * null, to the caller's callback.
 */
package app.coin.channel;

import app.ui.dialogs.OptionDialog;
import app.ui.dialog2.CountdownDialog;
import app.ui.dialog2.CountdownDialog2;
import app.ui.dialog2.RewardDialog;
import app.ui.dialog3.AmountDialog;
import app.ui.dialog3.ConfirmDialog;
import relation.task.SignRelationTask;
import relation.task.WithDrawTask;
import relation.task.WithdrawRelationTask;
import app.config.AppContextHolder;
import app.bootstrap.StringDecryptor;
import app.data.store.StoreProvider;
import app.net.call.Callback2;
import app.coin.task.TaskHolder;
import app.coin.task.ad.AdPlacement;
import api.response.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.SignRelationTaskBean;

@Route(path = "")
public final class CoinChannel implements ICoinChannel {
    /**
     * Current task countdown, kept so setCountText can reach it and destroy can dismiss it. It is
     * null before the first showTaskDialog and after destroy.
     */
    public CountdownDialog taskDialog;
    /**
     * Current reward countdown, kept the same way for updateCountdownValue and destroy.
     */
    public CountdownDialog2 rewardDialog;

    /**
     * Nulling the fields makes later count updates no-ops until a new dialog is shown. A second
     * call does nothing harmful because each dismiss is behind a null check.
     */
    @Override
    public void destroy() {
        if (taskDialog != null) {
            taskDialog.dismiss();
        }
        taskDialog = null;

        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
        rewardDialog = null;
    }

    /**
     * No setup is done here, so the other methods do not depend on this being called first.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * The reward dialog is not stored, so destroy cannot dismiss it.
     */
    @Override
    public void showRewardDialog(Context context, Function0<Unit> callback) {
        // checkNotNullParameter throws before any dialog is built if context is null.
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        new RewardDialog(context, callback).show();
    }

    @Override
    public void showTaskDialog(Context context, AdPlacement adPlacement, final Function0<Unit> callback, final Function0<Unit> errorCallback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(adPlacement, StringDecryptor.decrypt(""));

        // Only a dialog that is currently showing gets dismissed; a tracked dialog that is hidden
        // is simply dropped. Afterwards the field holds the new dialog, so this class has at most
        // one live task countdown at a time.
        boolean showing = false;
        if (taskDialog != null) {
            CountdownDialog countdownDialog = taskDialog;
            if (countdownDialog.isShowing()) {
                showing = true;
            }
        }
        if (showing) {
            CountdownDialog countdownDialog2 = taskDialog;
            if (countdownDialog2 != null) {
                countdownDialog2.dismiss();
            }
        }
        taskDialog = null;
        // The field is set before show so that setCountText calls made while the dialog opens
        // reach this instance and not the old one.
        taskDialog = new CountdownDialog(context, adPlacement, callback, errorCallback);
        CountdownDialog countdownDialog3 = taskDialog;
        if (countdownDialog3 != null) {
            countdownDialog3.show();
        }
    }

    /**
     * With no current task dialog, such as before showTaskDialog or after destroy, the value is
     * silently dropped.
     */
    @Override
    public void setCountText(int values) {
        if (taskDialog != null) {
            taskDialog.setCountText(values);
        }
    }

    @Override
    public void showActionDialog(Context context, final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // Not stored in a field, so destroy leaves this dialog alone.
        final OptionDialog actionDialog = new OptionDialog(context, callback);
        actionDialog.show();
    }

    @Override
    public void showRewardCountdown(Context context, AdPlacement adPlacement, final Function0<Unit> callback, final Function0<Unit> errorCallback, final Function0<Unit> cancelCallback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(adPlacement, StringDecryptor.decrypt(""));

        // Same dismiss, replace and show order as showTaskDialog, applied to the reward field. The
        // new dialog also gets the cancel callback.
        boolean showing = false;
        if (rewardDialog != null) {
            CountdownDialog2 countdownDialog2 = rewardDialog;
            if (countdownDialog2.isShowing()) {
                showing = true;
            }
        }
        if (showing) {
            CountdownDialog2 countdownDialog = rewardDialog;
            if (countdownDialog != null) {
                countdownDialog.dismiss();
            }
        }
        rewardDialog = null;
        // Assigned before show so that updateCountdownValue calls made during display reach the
        // new dialog.
        rewardDialog = new CountdownDialog2(context, adPlacement, callback, errorCallback, cancelCallback);
        CountdownDialog2 countdownDialog3 = rewardDialog;
        if (countdownDialog3 != null) {
            countdownDialog3.show();
        }
    }

    /**
     * Ignored when no reward countdown exists, for example after destroy.
     */
    @Override
    public void updateCountdownValue(int values) {
        if (rewardDialog != null) {
            rewardDialog.updateCountdownValue(values);
        }
    }

    @Override
    public void showAmountDialog(Context context, double amount, final Function1<? super Dialog, Unit> selectAmount, Function0<Unit> change) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(selectAmount, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(change, StringDecryptor.decrypt(""));
        // The callbacks are handed straight to the dialog, and the dialog is not tracked.
        // selectAmount is typed to receive a Dialog.
        new AmountDialog(context, amount, selectAmount, change).show();
    }

    @Override
    public void showConfirmDialog(Context context, Function0<Unit> confirm, Function1<? super Dialog, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(confirm, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringDecryptor.decrypt(""));
        // As with the amount dialog, callback is typed to receive the Dialog, and destroy does not
        // track this dialog.
        new ConfirmDialog(context, confirm, callback).show();
    }

    @Override
    public void showCountdownDialog(Context context, boolean showRed, long time, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // Uses a different CountdownDialog class from the taskDialog field. It is not stored, so
        // setCountText and destroy never touch it.
        app.ui.countdown2.CountdownDialog countdownDialog = new app.ui.countdown2.CountdownDialog(context, showRed, time, callback);
        countdownDialog.show();
    }

    @Override
    public void showCountdownDialogWithResult(Context context, boolean showRed, long time, Function0<Unit> callback, Function2<? super Dialog, ? super Boolean, Unit> cancelCallback) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // The cancel callback takes the Dialog and a Boolean. This dialog is not tracked either.
        app.ui.countdown2.CountdownDialog2 countdownDialog = new app.ui.countdown2.CountdownDialog2(context, showRed, time, callback, cancelCallback);
        countdownDialog.show();
    }

    @Override
    public void requestSignRelation(String signOpenId, double amount, String professionCode, final Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(signOpenId, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(professionCode, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringDecryptor.decrypt(""));

        // The request uses the application-wide context, not one from the caller. If the holder
        // has none, no request is sent and callback is never invoked.
        Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            StoreProvider.INSTANCE.getStore(context).request(new SignRelationTask(amount, professionCode, signOpenId), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    // Code 1 counts as success, and only a successful response posts the
                    // TaskHolder event to EventBus subscribers.
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    if (success) {
                        EventBus.getDefault().post(new TaskHolder());
                    }
                    // Unlike the two withdraw methods, this passes the response data even when the
                    // code is not 1. A non-null bean here does not by itself mean success. Null
                    // comes from a null response, a null data field, or onError.
                    callback.invoke(response != null ? response.getData() : null);
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    // Errors reach the caller only as null; errorCode and errorMessage are not
                    // passed on.
                    callback.invoke(null);
                }
            });
        }

    }

    @Override
    public void requestWithdraw(double amount, String type, String roomType, String openId, String nickName, int level, String withdrawAccount, final Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(type, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(roomType, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(openId, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(nickName, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(withdrawAccount, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringDecryptor.decrypt(""));

        // As in requestSignRelation, a missing context means nothing is sent and the callback is
        // never called.
        Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            // The trailing constructor arguments are constants set here, not values from the
            // caller.
            StoreProvider.INSTANCE.getStore(context).request(new WithDrawTask(amount, type, roomType, openId, nickName, level, withdrawAccount, 0, null, 0, 896, null), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    // Data is delivered only on code 1. Any other code, or a null response, gives
                    // the callback null, so null covers both failure and missing data.
                    if (success) {
                        EventBus.getDefault().post(new TaskHolder());
                        callback.invoke(response.getData());
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    // Error details are dropped; the callback sees the same null as an
                    // unsuccessful result.
                    callback.invoke(null);
                }
            });
        }
    }

    @Override
    public void requestWithdrawRelation(double amount, String relationOpenId, String roomType, String openId, String nickName, int level, final Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(relationOpenId, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(roomType, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(openId, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(nickName, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringDecryptor.decrypt(""));

        final Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            // Same flow as requestWithdraw, but it sends relationOpenId and has no type or
            // account. Its trailing constructor arguments are also constants fixed here.
            StoreProvider.INSTANCE.getStore(context).request(new WithdrawRelationTask(amount, relationOpenId, roomType, openId, nickName, level, 0, null, 0, 448, null), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    // Success handling matches requestWithdraw: event and data on code 1, null
                    // otherwise.
                    if (success) {
                        EventBus.getDefault().post(new TaskHolder());
                        callback.invoke(response.getData());
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    // Error details are not forwarded to the callback.
                    callback.invoke(null);
                }
            });
        }
    }
}
