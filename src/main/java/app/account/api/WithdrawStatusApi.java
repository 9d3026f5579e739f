/*
 * Calls the same relation-status endpoint as WithdrawByKeyApi, but puts a fixed key and a fixed
 * value into the parameter map. Because nothing comes from the caller, instances need no
 * constructor arguments.
 */
package app.account.api;

import app.bootstrap.StringDecryptor;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.bean.WithdrawEntity;

public final class WithdrawStatusApi extends BaseRequestTask<WithdrawEntity> {

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        Intrinsics.checkNotNullParameter(params, StringDecryptor.decrypt(""));
        // The key and the value are both constants, so every request built by this class sends the
        // same entry.
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public Call<ApiResponse<WithdrawEntity>> createCall(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        return retrofit.create(AccountService.class).fetchRelationStatus(getParams2());
    }
}
