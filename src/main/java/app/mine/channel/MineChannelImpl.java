/*
 * Implements the "mine" channel bridge: it sets up the login SDK, checks or runs login, loads and
 * caches account info, and submits coin withdrawal tasks. Most flows start at fetchAccountInfo,
 * which runs checkLogin and then returns either the AccountInfo cached in AccountHolder or a fresh
 * one from loadAccountInfo. reportRecord and reportRecordWithTag take that account and branch. A
 * null account fails. An account with isBindWechat true is submitted at once. Any other account
 * goes through requestLogin first, but only when isWithdrawEnabled is true. Results reach callers
 * only through the Kotlin callbacks, and each failure path also shows a toast.
 */
package app.mine.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.mine.bean.AccountInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import api.response.ApiResponse;
import app.config.AppContextHolder;
import app.ui.resources.MenuIds;
import app.ui.resources.PrefsGate;
import app.account.AccountHolder;
import app.account.api.AccountInfoApi;
import app.account.api.WithdrawByKeyApi;
import app.ui.withdraw.AutoDismissDialog;
import app.home.ui2.HomeFragment;
import app.bootstrap.StringDecryptor;
import app.toast.ToastUtil;
import app.net.call.Callback2;
import app.data.store.StoreProvider;
import app.data.store.callback.ResultCallback;
import app.storage.prefs.local.flag.BooleanStore;
import app.cache.store2.CacheRecordStore;
import app.login.flow.ErrorReporter;
import app.login.flow.LoginConfig;
import app.login.flow.LoginListener;
import app.login.flow.LoginResultCallback;
import app.login.flow.LoginStepRunner;
import app.login.flow.StringKeys;
import app.cache.model.Badge;
import app.cache.model.CacheRecord;
import app.login.account.SdkConfig;
import app.login.account.SdkCore;
import app.auth.signing.RequestSigner;
import app.mine.channel.LoginCallback;
import app.login.session.LoginHelper;
import app.login.session.SessionManager;
import app.sdk.util.AppInfo;

/**
 * The routing annotation lets the bridge layer find this class, which is how the IMineChannel
 * implementation is reached.
 */
@Route(path = "")
public final class MineChannelImpl implements IMineChannel {

    /**
     * Handed to the SDK as its loader in refreshAccount; its report method does nothing, so SDK
     * reports are dropped.
     */
    public final ErrorReporter errorReporter = new ErrorReporter() {
        @Override
        @SuppressLint("WrongConstant")
        public void report(Context context, int i, String str) {
        }
    };

    /**
     * Supplies SDK settings through getter methods; refreshAccount registers it as the converter
     * before config.init().
     */
    public final LoginConfig configProvider = new LoginConfig() {
        @Override
        public Bundle getExtras() {
            return new Bundle();
        }

        @Override
        public int[] getCodes() {
            // Code 11 is also the value checkLogin passes to
            // LoginStepRunner.LoginStepFactory.create.
            return new int[]{9, 11};
        }

        @Override
        public String getSecretKey() {
            return null;
        }

        @Override
        public String getSessionId() {
            // Returns the same app key as getToken, but without getToken's try/catch, so an
            // exception from AppInfo passes to the caller.
            String appKey = AppInfo.getAppKey();
            return appKey;
        }

        @Override
        public int getLoginType() {
            return 1;
        }

        @Override
        public String getToken() {
            // Any exception while reading the app key is turned into a null token.
            try {
                return AppInfo.getAppKey();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public String getAppId() {
            return StringDecryptor.decrypt("");
        }

        @Override
        public String getChannelId() {
            // A failure is printed and returned as null, so the SDK gets a null channel instead of
            // an exception.
            try {
                return AppInfo.getChannelId();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public String getHost() {
            return StringDecryptor.decrypt("");
        }
    };

    @Override
    public void init(Context context) {
        // init only delegates, so calling it again redoes the whole token-and-SDK setup.
        refreshAccount();
    }


    @Override
    public void refreshAccount() {
        // The token is saved before the SDK is configured, so it is already stored when
        // config.init() runs.
        SessionManager.saveToken(AppInfo.getContext(), StringDecryptor.decrypt(""));

        try {
            // Every setter call comes before init(), which lets init see the provider, loader,
            // fetcher and string keys; the catch swallows failures, so a broken setup gives no
            // signal here.
            SdkConfig config = SdkCore.getInstance(AppInfo.getContext());
            config.setConverter(configProvider);
            config.setLoader(errorReporter);
            config.setFetcher(new LoginResultCallback() {
                @Override
                public void onResult(int i, Bundle bundle) {

                }
            });
            config.setStringKeys(new StringKeys() {

            });
            config.init();
        } catch (Exception e) {

        }
    }

    /**
     * Always queries the server and never reads the AccountHolder cache; fetchAccountInfo decides
     * when to come here.
     */
    public final void loadAccountInfo(Function1<? super AccountInfo, Unit> callback) {
        StoreProvider.INSTANCE.getStore(AppInfo.getContext()).request(new AccountInfoApi(), new Callback2<ApiResponse<AccountInfo>>() {

            @Override
            public void onResult(ApiResponse<AccountInfo> response) {
                // A successful response with null data also writes null to AccountHolder, so the
                // next fetchAccountInfo reloads.
                AccountHolder.INSTANCE.setAccountInfo(response == null ? null : response.getData());
                if (callback != null) {
                    callback.invoke(response == null ? null : response.getData());
                }
            }

            @Override
            public void onError(ApiResponse<AccountInfo> response, int errorCode, String msg) {
                // On error AccountHolder keeps its earlier value, and the caller only gets null.
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        });
    }

    public boolean isWithdrawEnabled() {
        // Reads a stored boolean flag whose key comes from StringDecryptor; reportRecord uses it
        // to choose between the login branch and the menuFilter toast.
        return BooleanStore.of(AppInfo.getContext(), StringDecryptor.decrypt("")).get();
    }

    @Override
    public String getAccountValue(Context context, String accountKey) {
        try {
            // A null record means no stored login, and the method returns null without signing.
            CacheRecord loadLatest = CacheRecordStore.loadLatest(context);
            if (loadLatest == null) {
                return null;
            }
            // Signs with the latest stored record and the caller's key; any exception is turned
            // into null.
            return RequestSigner.signRequest(context, loadLatest, accountKey);
        } catch (Exception e) {
            return null;
        }
    }

    public final void showCoinDialog(double amount) {
        String str = "";
        boolean z = false;
        // Only the exact amounts 0.3, 0.5, 1.0 and 3.0 log an event, each under its own event
        // string. For example, 0.5 fails the first test and sets z in the second, so its string is
        // used; 2.0 fails all four tests and returns at the last else without logging.
        if (amount == 0.3d) {
            z = true;
        }
        if (z) {
            str = "";
        } else {
            if (amount == 0.5d) {
                z = true;
            }
            if (z) {
                str = "";
            } else {
                if (amount == 1.0d) {
                    z = true;
                }
                if (z) {
                    str = "";
                } else {
                    if (amount == 3.0d) {
                        z = true;
                    }
                    if (z) {
                        str = "";
                    } else {
                        // Any amount outside the four values ends here, so the log call below
                        // never runs with the empty default string.
                        return;
                    }
                }
            }
        }
        // the trailing nulls and the mask leave the remaining parameters at their defaults
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(str), null, null, null, null, null, null, null, null,
                null, null, 2046, null);
    }

    @Override
    public void requestLogin(Activity activity, Function1<? super Boolean, Unit> callback) {
        // With a null activity nothing runs and the callback is never called; reportRecord passes
        // null whenever its context is not an Activity.
        if (activity != null) {
            new LoginHelper(activity).loginWithCallback(new LoginCallback<Badge>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(Badge contentBox) {
                    // Only onSuccess and onFailure report back, so each finished login invokes the
                    // callback once with true or false.
                    if (callback != null) {
                        callback.invoke(true);
                    }
                }

                @Override
                public void onFailure(int reason, String result) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }
            });
        }
    }

    @Override
    public void reportRecord(Context context, int taskType, int jobId, double amount, String scene, Function1<? super Boolean, Unit> callback) {
        // Passing refresh=false lets a cached AccountInfo be reused. The lambda returns
        // Unit.INSTANCE on every branch to satisfy the Kotlin Function1 type.
        ChannelRegistry.getMineChannel().fetchAccountInfo(false, accountInfo -> {
            // No account, either because login failed or loading failed, reports false and shows
            // the menuAbout toast.
            if (accountInfo == null) {
                if (callback != null) {
                    callback.invoke(false);
                }

                ToastUtil.show$default(context, MenuIds.menuAbout, 0, 2, null);
                return Unit.INSTANCE;
            }
            // An account with isBindWechat true skips login and is submitted at once.
            if (accountInfo.isBindWechat()) {
                submitCoinTask(context, taskType, jobId, amount, scene, accountInfo, callback);
                return Unit.INSTANCE;
            }

            // The login branch logs one event before login and a second one only after login
            // succeeds.
            if (isWithdrawEnabled()) {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 131070, null);

                // A context that is not an Activity becomes null here, so requestLogin does
                // nothing and this callback never fires.
                ChannelRegistry.getMineChannel().requestLogin(context instanceof Activity ? (Activity) context : null, outcome -> {
                    if (outcome) {
                        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null,
                                null, null, null, null, 2046, null);

                        // The AccountInfo fetched before login is reused for the submission; it is
                        // not fetched again after login.
                        submitCoinTask(context, taskType, jobId, amount, scene, accountInfo, callback);
                    } else {
                        if (callback != null) {
                            callback.invoke(false);
                        }

                        ToastUtil.show$default(context, MenuIds.menuAbout, 0, 2, null);
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            // The flag is off and the account is not bound, so the task fails with the menuFilter
            // toast instead of menuAbout.
            if (callback != null) {
                callback.invoke(false);
            }

            ToastUtil.show$default(context, MenuIds.menuFilter, 0, 2, null);
            return Unit.INSTANCE;
        });
    }

    public final void submitCoinTask(Context context, int taskType, int jobId, double amount, String scene, AccountInfo accountInfo, Function1<? super Boolean, Unit> callback) {
        // Null scene, nickname and mobile become empty strings, and jobId is sent as text.
        ChannelRegistry.getCoinChannel().requestWithdrawRelation(amount, scene == null ? "" : scene, accountInfo.getNickName() == null ? "" : accountInfo.getNickName(), accountInfo.getMobile() == null ? "" : accountInfo.getMobile(), String.valueOf(jobId), taskType, relationTaskBean -> {
            // Success means the response's submit code equals one expected string; a null response
            // counts as failure.
            if (Objects.equals(relationTaskBean == null ? null : relationTaskBean.getSubmitTaskCode(), StringDecryptor.decrypt(""))) {
                if (context != null) {
                    showCoinDialog(amount);

                    // The dialog shows the amount as String.valueOf text, for example 0.3 gives
                    // "0.3". With a null context no dialog or log event happens, but the callback
                    // still gets true.
                    AutoDismissDialog autoDismissDialog = new AutoDismissDialog(context, String.valueOf(amount));
                    autoDismissDialog.show();
                }

                if (callback != null) {
                    callback.invoke(true);
                }
            } else {
                // A failure whose code matches a second string shows menuDelete; a null response
                // or any other code shows menuAbout.
                int menuId = Objects.equals(relationTaskBean == null ? null : relationTaskBean.getSubmitTaskCode(), StringDecryptor.decrypt("")) ? MenuIds.menuDelete : MenuIds.menuAbout;

                if (callback != null) {
                    callback.invoke(false);
                }

                ToastUtil.show$default(context, menuId, 0, 2, null);
            }
            return Unit.INSTANCE;
        });
    }

    public final void submitCoinTaskWithCode(Context context, int taskType, int jobId, double amount, String scene, AccountInfo accountInfo, String code, Function1<? super Boolean, Unit> callback) {
        // Works like submitCoinTask but calls requestWithdraw and adds the caller's code; the
        // success and failure handling is the same.
        ChannelRegistry.getCoinChannel().requestWithdraw(amount, scene == null ? "" : scene, accountInfo.getNickName() == null ? "" : accountInfo.getNickName(), accountInfo.getMobile() == null ? "" : accountInfo.getMobile(), String.valueOf(jobId), taskType, code, relationTaskBean -> {
            if (Objects.equals(relationTaskBean == null ? null : relationTaskBean.getSubmitTaskCode(), StringDecryptor.decrypt(""))) {
                if (context != null) {
                    showCoinDialog(amount);

                    AutoDismissDialog autoDismissDialog = new AutoDismissDialog(context, String.valueOf(amount));
                    autoDismissDialog.show();
                }

                if (callback != null) {
                    callback.invoke(true);
                }
            } else {
                int menuId = Objects.equals(relationTaskBean == null ? null : relationTaskBean.getSubmitTaskCode(), StringDecryptor.decrypt("")) ? MenuIds.menuDelete : MenuIds.menuAbout;

                if (callback != null) {
                    callback.invoke(false);
                }

                ToastUtil.show$default(context, menuId, 0, 2, null);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void reportRecordWithTag(Context context, int taskType, int jobId, double amount, String scene, String tag, Function1<? super Boolean, Unit> callback) {
        // Same branching as reportRecord, with the tag passed on as the code for
        // submitCoinTaskWithCode.
        ChannelRegistry.getMineChannel().fetchAccountInfo(false, accountInfo -> {
            if (accountInfo == null) {
                if (callback != null) {
                    callback.invoke(false);
                }

                ToastUtil.show$default(context, MenuIds.menuAbout, 0, 2, null);
                return Unit.INSTANCE;
            } else {
                // Bound accounts skip login here as well.
                if (accountInfo.isBindWechat()) {
                    submitCoinTaskWithCode(context, taskType, jobId, amount, scene, accountInfo, tag, callback);
                } else {
                    if (isWithdrawEnabled()) {
                        // 登录处理
                        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 131070, null);

                        // As in reportRecord, a non-Activity context means this callback never
                        // fires.
                        ChannelRegistry.getMineChannel().requestLogin(context instanceof Activity ? (Activity) context : null, success -> {
                            if (success) {
                                CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null,
                                        null, null, null, null, null, 2046, null);

                                submitCoinTaskWithCode(context, taskType, jobId, amount, scene, accountInfo, tag, callback);
                            } else {
                                if (callback != null) {
                                    callback.invoke(false);
                                }

                                ToastUtil.show$default(context, MenuIds.menuAbout, 0, 2, null);
                            }
                            return Unit.INSTANCE;
                        });
                    } else {
                        if (callback != null) {
                            callback.invoke(false);
                        }

                        ToastUtil.show$default(context, MenuIds.menuFilter, 0, 2, null);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void checkLogin(Context context, Function1<? super Boolean, Unit> callback) {
        try {
            CacheRecord loadLatest = CacheRecordStore.loadLatest(context);
            // A stored record with a non-empty title counts as logged in, and the callback gets
            // true without running any login step.
            if (loadLatest != null && loadLatest.title.length() > 0) {
                if (callback != null) {
                    callback.invoke(true);
                }

                return;
            }
            // Otherwise a login run starts; only its success and failure callbacks report back.
            LoginStepRunner.LoginStepFactory.create(context, 11).login(new LoginListener() {
                @Override
                public void onPrePrepare(int i) {

                }

                @Override
                public void onPrepareFinish() {

                }

                @Override
                public void onPreLogin(int i) {

                }

                @Override
                public void onLoginSuccess(CacheRecord storedContact) {
                    if (callback != null) {
                        callback.invoke(true);
                    }
                }

                @Override
                public void onLoginFailed(int errorCode, String result) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while loading the record or starting login is reported as not logged
            // in.
            if (callback != null) {
                callback.invoke(false);
            }
        }
    }

    @Override
    public void queryPoints(String actionKey, Function2<? super Integer, ? super Integer, Unit> callback) {
        // This uses AppContextHolder rather than AppInfo; with a null context no request is made
        // and the callback is never called.
        Context context = AppContextHolder.getContext();

        if (context != null) {
            StoreProvider.INSTANCE.getStore(context).request(new WithdrawByKeyApi(actionKey), new ResultCallback<WithdrawEntity>() {
                @Override
                public void onResult(ApiResponse<WithdrawEntity> withdrawEntityApiResponse) {
                    WithdrawEntity data = withdrawEntityApiResponse == null ? null : withdrawEntityApiResponse.getData();

                    if (data != null) {
                        // A missing status, withdraw info or daily list gives null, so the
                        // callback is skipped.
                        ArrayList<WithdrawBean> daily = ((data.getStatus() == null || data.getStatus().getWithdrawInfo() == null) ? null : data.getStatus().getWithdrawInfo().getDaily());
                        if (daily != null && data.getStatus().getWithdrawInfo().getDaily().size() != 0) {
                            // Only the first daily entry is used; for example, with two entries
                            // only the first one's level_id and level are passed on.
                            WithdrawBean withdrawBean = data.getStatus().getWithdrawInfo().getDaily().get(0);
                            if (callback != null) {
                                callback.invoke(withdrawBean.getLevel_id(), withdrawBean.getLevel());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void fetchAccountInfo(boolean refresh, Function1<? super AccountInfo, Unit> callback) {
        Context context = AppInfo.getContext();
        checkLogin(context, isLogined -> {
            if (isLogined) {
                // A request for refresh, or an empty cache, reloads from the server; otherwise the
                // cached account is returned as it is.
                if (AccountHolder.INSTANCE.getAccountInfo() == null || refresh) {
                    loadAccountInfo(callback);
                } else {
                    if (callback != null) {
                        callback.invoke(AccountHolder.INSTANCE.getAccountInfo());
                    }
                }
            } else {
                if (callback != null) {
                    callback.invoke(null);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public HomeFragment getMineFragment() {
        // A new fragment is built on every call; none is cached.
        return new HomeFragment();
    }

    @Override
    public boolean isGateEnabled() {
        // Delegates straight to PrefsGate.DEFAULT.
        return PrefsGate.DEFAULT.isEnabled();
    }
}
