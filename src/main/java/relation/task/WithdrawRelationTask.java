/*
 * Builds a withdrawal request for the relation-task endpoint, like WithDrawTask but without a
 * remark. initParams adds to the base entries a fixed value obtained from StringDecryptor, a
 * five-character random string and a JSON content bean with the amount, taskCode,
 * signAndEncode(amount) and a nested WithDrawParamsBean. The dataKey travels only inside that
 * nested bean. The second constructor supports default arguments for bankCode, dataKey and
 * pageSize only.
 */
package relation.task;

import api.response.ApiResponse;
import app.bootstrap.StringDecryptor;
import app.util.random.RandomStringGenerator;
import app.call.BaseRequestTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Call;
import retrofit2.Retrofit;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;
import com.weldeza.stepcount.coin.params.WithDrawParamsBean;

public final class WithdrawRelationTask extends BaseRequestTask<SignRelationTaskBean> {
    
    public final double amount;
    
    public final String taskCode;
    
    public final String userId;
    
    public final String account;
    
    public final String accountName;
    
    public final int withdrawType;
    
    /**
     * Defaults to 4 when the defaults constructor has bit 0x40 set.
     */
    public final int bankCode;
    
    public final String dataKey;
    
    /**
     * Defaults to 1 when the defaults constructor has bit 0x100 set.
     */
    public final int pageSize;
    
    @Override
    public Call<ApiResponse<SignRelationTaskBean>> createCall(final Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        return retrofit.create(RelationTaskApi.class).postRelationTask(getParams2());
    }
    
    public WithdrawRelationTask(final double amount, final String taskCode, final String userId, final String account, final String accountName, final int withdrawType, final int bankCode, final String dataKey, final int pageSize) {
        Intrinsics.checkNotNullParameter(taskCode, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(userId, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(account, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(accountName, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(dataKey, StringDecryptor.decrypt(""));
        this.amount = amount;
        this.taskCode = taskCode;
        this.userId = userId;
        this.account = account;
        this.accountName = accountName;
        this.withdrawType = withdrawType;
        this.bankCode = bankCode;
        this.dataKey = dataKey;
        this.pageSize = pageSize;
    }
    
    // Default-arguments constructor: set bits in the mask replace the matching argument with its default.
    public WithdrawRelationTask(final double amount, final String taskCode, final String userId, final String account, final String accountName, final int withdrawType, final int bankCode, final String dataKey, final int pageSize, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bits 0x40, 0x80 and 0x100 match the seventh, eighth and ninth parameters; for example a
        // mask of 0x140 gives bankCode 4 and pageSize 1 while keeping the passed dataKey.
        this(amount, taskCode, userId, account, accountName, withdrawType, (defaultsMask & 0x40) != 0 ? 4 : bankCode, (defaultsMask & 0x80) != 0 ? StringDecryptor.decrypt("") : dataKey, (defaultsMask & 0x100) != 0 ? 1 : pageSize);
    }
    
    @Override
    public void initParams(final ArrayMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, StringDecryptor.decrypt(""));
        super.initParams(map);
        // dataKey fills the fifth slot of the nested bean, where WithDrawTask puts its remark.
        final WithDrawParamsBean withDrawParamsBean = new WithDrawParamsBean(this.userId, this.accountName, this.bankCode, this.account, this.dataKey, this.withdrawType, this.pageSize);
        final double amount = this.amount;
        final SignTaskParamsContentBean signTaskParamsContentBean = new SignTaskParamsContentBean(amount, this.taskCode, this.signAndEncode(amount), withDrawParamsBean);
        // The first entry is the same constant on every request, unlike WithDrawTask, which sends
        // its dataKey here.
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), RandomStringGenerator.INSTANCE.randomString(5));
        // The content JSON carries the nested withdrawal bean along with the amount signature.
        map.put(StringDecryptor.decrypt(""), new Gson().toJson(signTaskParamsContentBean).toString());
    }
}
