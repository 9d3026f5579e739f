package app.coin.channel;

import app.core.feature.coin.dialog.ActionDialog;
import app.core.feature.coin.dialog.TaskCountdownDialog;
import app.core.feature.coin.dialog.RewardCountdownDialog;
import app.ui.dialog2.RewardDialog;
import app.ui.dialog3.AmountDialog;
import app.ui.dialog3.ConfirmDialog;
import relation.task.SignRelationTask;
import relation.task.WithDrawTask;
import relation.task.WithdrawRelationTask;
import app.config.AppContextHolder;
import app.bootstrap.StringDecryptor;
import app.data.store.StoreProvider;
import app.core.http.callback.Callback2;
import app.coin.task.TaskHolder;
import app.core.shared.model.ad.AdPlacement;
import api.response.ApiResponse;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;
import OU.OOQO.OQOUQDD.DQODQDOOO_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import QQQ.DDDUUDDU.OQCOQ.OQOUQDD;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.SignRelationTaskBean;

@Route(path = "")
public final class CoinChannel implements ICoinChannel {
    public TaskCountdownDialog taskDialog;
    public RewardCountdownDialog rewardDialog;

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

    @Override
    public void init(Context context) {
    }

    @Override
    public void showRewardDialog(Context context, OQCOQ<CO_2> callback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        new RewardDialog(context, callback).show();
    }

    @Override
    public void showTaskDialog(Context context, AdPlacement adPlacement, final OQCOQ<CO_2> callback, final OQCOQ<CO_2> errorCallback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(adPlacement, StringDecryptor.decrypt(""));

        boolean showing = false;
        if (taskDialog != null) {
            TaskCountdownDialog countdownDialog = taskDialog;
            if (countdownDialog.isShowing()) {
                showing = true;
            }
        }
        if (showing) {
            TaskCountdownDialog countdownDialog2 = taskDialog;
            if (countdownDialog2 != null) {
                countdownDialog2.dismiss();
            }
        }
        taskDialog = null;
        taskDialog = new TaskCountdownDialog(context, adPlacement, callback, errorCallback);
        TaskCountdownDialog countdownDialog3 = taskDialog;
        if (countdownDialog3 != null) {
            countdownDialog3.show();
        }
    }

    @Override
    public void setCountText(int values) {
        if (taskDialog != null) {
            taskDialog.setCountText(values);
        }
    }

    @Override
    public void showActionDialog(Context context, final OQCOQ<CO_2> callback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        final ActionDialog actionDialog = new ActionDialog(context, callback);
        actionDialog.show();
    }

    @Override
    public void showRewardCountdown(Context context, AdPlacement adPlacement, final OQCOQ<CO_2> callback, final OQCOQ<CO_2> errorCallback, final OQCOQ<CO_2> cancelCallback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(adPlacement, StringDecryptor.decrypt(""));

        boolean showing = false;
        if (rewardDialog != null) {
            RewardCountdownDialog countdownDialog2 = rewardDialog;
            if (countdownDialog2.isShowing()) {
                showing = true;
            }
        }
        if (showing) {
            RewardCountdownDialog countdownDialog = rewardDialog;
            if (countdownDialog != null) {
                countdownDialog.dismiss();
            }
        }
        rewardDialog = null;
        rewardDialog = new RewardCountdownDialog(context, adPlacement, callback, errorCallback, cancelCallback);
        RewardCountdownDialog countdownDialog3 = rewardDialog;
        if (countdownDialog3 != null) {
            countdownDialog3.show();
        }
    }

    @Override
    public void updateCountdownValue(int values) {
        if (rewardDialog != null) {
            rewardDialog.updateCountdownValue(values);
        }
    }

    @Override
    public void showAmountDialog(Context context, double amount, final CQCQUCQQ_2<? super Dialog, CO_2> selectAmount, OQCOQ<CO_2> change) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(selectAmount, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(change, StringDecryptor.decrypt(""));
        new AmountDialog(context, amount, selectAmount, change).show();
    }

    @Override
    public void showConfirmDialog(Context context, OQCOQ<CO_2> confirm, CQCQUCQQ_2<? super Dialog, CO_2> callback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(confirm, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(callback, StringDecryptor.decrypt(""));
        new ConfirmDialog(context, confirm, callback).show();
    }

    @Override
    public void showCountdownDialog(Context context, boolean showRed, long time, OQCOQ<CO_2> callback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        app.core.feature.coin.countdown.CountdownDialog countdownDialog = new app.core.feature.coin.countdown.CountdownDialog(context, showRed, time, callback);
        countdownDialog.show();
    }

    @Override
    public void showCountdownDialogWithResult(Context context, boolean showRed, long time, OQCOQ<CO_2> callback, DQODQDOOO_2<? super Dialog, ? super Boolean, CO_2> cancelCallback) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
        app.core.feature.coin.countdown.CountdownDialog2 countdownDialog = new app.core.feature.coin.countdown.CountdownDialog2(context, showRed, time, callback, cancelCallback);
        countdownDialog.show();
    }

    @Override
    public void requestSignRelation(String signOpenId, double amount, String professionCode, final CQCQUCQQ_2<? super SignRelationTaskBean, CO_2> callback) {
        DQ_2.OQOUQDD(signOpenId, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(professionCode, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(callback, StringDecryptor.decrypt(""));

        Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            StoreProvider.INSTANCE.getStore(context).enqueue(new SignRelationTask(amount, professionCode, signOpenId), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    if (success) {
                        OQOUQDD.DCUQDOCU().OQCOQ(new TaskHolder());
                    }
                    callback.invoke(response != null ? response.getData() : null);
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    callback.invoke(null);
                }
            });
        }

    }

    @Override
    public void requestWithdraw(double amount, String type, String roomType, String openId, String nickName, int level, String withdrawAccount, final CQCQUCQQ_2<? super SignRelationTaskBean, CO_2> callback) {
        DQ_2.OQOUQDD(type, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(roomType, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(openId, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(nickName, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(withdrawAccount, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(callback, StringDecryptor.decrypt(""));

        Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            StoreProvider.INSTANCE.getStore(context).enqueue(new WithDrawTask(amount, type, roomType, openId, nickName, level, withdrawAccount, 0, null, 0, 896, null), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    if (success) {
                        OQOUQDD.DCUQDOCU().OQCOQ(new TaskHolder());
                        callback.invoke(response.getData());
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    callback.invoke(null);
                }
            });
        }
    }

    @Override
    public void requestWithdrawRelation(double amount, String relationOpenId, String roomType, String openId, String nickName, int level, final CQCQUCQQ_2<? super SignRelationTaskBean, CO_2> callback) {
        DQ_2.OQOUQDD(relationOpenId, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(roomType, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(openId, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(nickName, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(callback, StringDecryptor.decrypt(""));

        final Context context = AppContextHolder.instance.getContext();

        if (context != null) {
            StoreProvider.INSTANCE.getStore(context).enqueue(new WithdrawRelationTask(amount, relationOpenId, roomType, openId, nickName, level, 0, null, 0, 448, null), new Callback2<ApiResponse<SignRelationTaskBean>>() {
                @Override
                public void onResult(final ApiResponse<SignRelationTaskBean> response) {
                    boolean success = false;
                    if (response != null && response.getCode() == 1) {
                        success = true;
                    }
                    if (success) {
                        OQOUQDD.DCUQDOCU().OQCOQ(new TaskHolder());
                        callback.invoke(response.getData());
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void onError(ApiResponse<SignRelationTaskBean> response, int errorCode, String errorMessage) {
                    callback.invoke(null);
                }
            });
        }
    }
}
