/*
 * Requests the withdrawal details. initParams puts two fixed integer parameters into the request
 * map, and createCall posts that map through WithdrawInfoService to the withdraw-infos endpoint,
 * expecting a WithdrawDetailEntity.
 */
package app.withdraw.api;

import app.bootstrap.StringDecryptor;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

public final class WithdrawDetailApi extends BaseRequestTask<WithdrawDetailEntity> {

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        Intrinsics.checkNotNullParameter(params, StringDecryptor.decrypt(""));
        // Both numbers are constants, so every request sends 1 and 10 under the same two keys.
        params.put(StringDecryptor.decrypt(""), 1);
        params.put(StringDecryptor.decrypt(""), 10);
    }

    @Override
    public Call<ApiResponse<WithdrawDetailEntity>> createCall(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        return retrofit.create(WithdrawInfoService.class).fetchWithdrawInfos(getParams2());
    }
}
