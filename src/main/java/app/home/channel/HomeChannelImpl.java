/*
 * Implements the home channel bridge by delegating to shared preference flags, a key-value store,
 * task state and dialog launchers. Most boolean getters invert a flag read from
 * SignPrefsHelper.prefs, and the sync time is written and read through MmkvStore. setTaskCallback
 * fetches promotion task data, updates task progress with any entity it gets, then hands that
 * entity to the caller, or null on error. Ad and task dialogs go through DialogLauncher and
 * TaskDialogLauncher after null checks on their arguments.
 */
package app.home.channel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import api.response.ApiResponse;

import app.bootstrap.StringDecryptor;
import app.carousel.MainActivity3;
import app.coin.task.TaskProgressUpdater;
import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.coin.ui.ResourceIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.task.TaskDialogLauncher;
import app.config.AppContextHolder;
import app.kv.store.MmkvStore;
import app.data.store.StoreProvider;
import app.promotion.api.PromotionApiImpl;
import app.toast.ToastUtil;
import app.ui.dialogs.DialogLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.home.IHomeChannel;

@Route(path = "")
public final class HomeChannelImpl implements IHomeChannel {
    {
        // Runs on every construction, and the returned value is discarded.
        StringDecryptor.decrypt("");
    }


    @Override
    public void setStepCount(int step) {
        SignPrefsHelper.prefs.setStepCount(step);
    }

    @Override
    public void setUpdateTime(long time) {
        MmkvStore.accessor.putLong(StringDecryptor.decrypt(""), time);
    }

    @Override
    public boolean isTaskCompleted() {
        return !SignPrefsHelper.prefs.isTaskUnfinished();
    }

    @Override
    public boolean isTaskEnabled() {
        return !SignPrefsHelper.prefs.isTaskDisabled();
    }

    @Override
    public boolean isLoggedIn() {
        return !SignPrefsHelper.prefs.isLoggedOut();
    }

    @Override
    public Class<?> getHomeActivityClass() {
        return MainActivity3.class;
    }

    @Override
    public boolean isAdReady(Context context) {
        // With no tasks left, a toast is shown and the ad counts as not ready, so callers must not
        // show it.
        if (TaskStateHolder.INSTANCE.getLeftCount() <= 0) {
            ToastUtil.show$default(context, ResourceIds.fourthResId, 0, 2, null);
            return false;
        }
        return true;
    }

    @Override
    public long getLastSyncTime() {
        // 0 is the default, so before any setUpdateTime write the result is 0.
        return MmkvStore.accessor.getLong(StringDecryptor.decrypt(""), 0L);
    }

    @Override
    public boolean isNewUser() {
        // True once at least five of the daily limit are used: a limit of 10 with 4 left gives 6 ≥
        // 5, so true; with 6 left it gives 4, so false.
        return SignPrefsHelper.prefs.getDailyLimit() - TaskStateHolder.INSTANCE.getLeftCount()  >=  5;
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 读取任务数据接口回调函数
     */
    @Override
    public void setTaskCallback(Function1<? super TaskInfoEntity, Unit> callback) {

        // Without a context no request is made and the callback is never invoked.
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {

            StoreProvider.INSTANCE.getStore(context).request(new PromotionApiImpl(), new app.net.call.Callback2<ApiResponse<TaskInfoEntity>>() {
                @Override
                public void onResult(final ApiResponse<TaskInfoEntity> response) {
                    // Task progress is updated only when both the response and its data are
                    // present, but the callback below still runs with whatever data exists,
                    // possibly null.
                    if (response != null) {
                        final TaskInfoEntity upd = response.getData();
                        if (upd != null) {
                            TaskProgressUpdater.updateState(upd);
                        }
                    }

                    // Runs after updateState, so shared task state already reflects the entity
                    // when the caller receives it.
                    final Function1<? super TaskInfoEntity, Unit> cb = callback;
                    if (cb != null) {
                        cb.invoke(response != null ? response.getData() : null);
                    }
                }

                @Override
                public void onError(ApiResponse<TaskInfoEntity> response, int errorCode, String errorMsg) {
                    // Errors reach the caller as null, the same as a response without data, so the
                    // caller cannot tell the two apart.
                    final Function1<? super TaskInfoEntity, Unit> cb = callback;
                    if (cb != null) {
                        cb.invoke(null);
                    }
                }
            });
        }
    }

    @Override
    public void showAd(Context context, Function0<Unit> action) {
        // Throws if context is null, before any flag is read.
        Intrinsics.checkNotNullParameter(context,StringDecryptor.decrypt(""));
        // When ads are disabled the action is never run, so callers must not rely on it for
        // follow-up work.
        if (SignPrefsHelper.prefs.isAdDisabled()) {
            return;
        }
        DialogLauncher.INSTANCE.show(context, action);

    }

    @Override
    public void showTaskDialog(Context context,AdPlacement adPlacement,Function0<Unit> action, Function2<? super Double, ? super String, Unit> callback, Function0<Unit> action1, Function0<Unit> action2, boolean flag) {
        Intrinsics.checkNotNullParameter(context,StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(adPlacement,StringDecryptor.decrypt(""));
        // All arguments, including the flag, are forwarded unchanged.
        TaskDialogLauncher.INSTANCE.showTaskDialog(context,adPlacement,action,callback,action1,action2,flag);
    }
}
