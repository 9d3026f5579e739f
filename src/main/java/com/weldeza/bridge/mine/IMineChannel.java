/*
 * Defines the mine module's ARouter service for account refresh and lookup, login requests and
 * checks, record reporting, point queries, account info fetching and the mine Fragment. Results
 * come back asynchronously through Kotlin function callbacks that return Unit, not as return
 * values.
 */
package com.weldeza.bridge.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.weldeza.bridge.mine.bean.AccountInfo;

/**
 * 我的服务，对外的， 导出服务IProvider
 */
public interface IMineChannel extends IProvider {

    public void refreshAccount();

    public String getAccountValue(Context context, String environmentcc);

    /**
     * 请求
     */
    public void requestLogin(Activity activity, Function1<? super Boolean, Unit> tformRequiredCallback);


    /**
     * Reports a record with two ints, a double and a string. The outcome is delivered to the
     * Boolean callback.
     */
    public void reportRecord(Context context, int companion, int i, double babyalli, String orgin, Function1<? super Boolean, Unit> dickpantsCallback);

    /**
     * Takes the same kind of values as reportRecord plus one more string id, and reports the
     * result to a Boolean callback.
     */
    public void reportRecordWithTag(Context context, int sceneId, final int valueId, double expectId, String taskId, String discardedCoupnId, Function1<? super Boolean, Unit> safeColorsCallback);


    public void checkLogin(Context context, Function1<? super Boolean, Unit> callback);

    /**
     * @param intCallback2 回调两个整数
     */
    void queryPoints(String environmentcc, Function2<? super Integer, ? super Integer, Unit> intCallback2);

    /**
     * 拉取账户信息.
     */
    public void fetchAccountInfo(boolean isFile, Function1<? super AccountInfo, Unit> logicCallback);

    /**
     * 获取我的 Fragment.
     */
    public Fragment getMineFragment();

    public boolean isGateEnabled();
}
