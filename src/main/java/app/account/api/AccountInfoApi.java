/*
 * Builds the Retrofit call for the basic account info request. It creates an AccountService proxy
 * and posts the base class's parameter map to the basic-info endpoint, expecting an AccountInfo
 * payload.
 */
package app.account.api;

import app.bootstrap.StringDecryptor;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import com.weldeza.bridge.mine.bean.AccountInfo;

public final class AccountInfoApi extends BaseRequestTask<AccountInfo> {

    @Override
    public Call<ApiResponse<AccountInfo>> createCall(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        return retrofit.create(AccountService.class).fetchBasicInfo(getParams2());
    }
}
