package app.withdraw.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weldeza.bridge.coin.PanelsItemBean;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import api.response.ApiResponse;
import app.account.api.WithdrawStatusApi;
import app.coin.task.TaskStateHolder;
import app.data.store.callback.ResultCallback;
import app.ui.resources.withdraw.Outcome;
import app.viewmodel.BaseViewModel;

/**
 * The wallet page's data: the withdraw levels and the balance from the server's relation status.
 * The answer updates the coin state the page reads (coins, rate, amount, levels withdrawn today).
 */
public final class WithdrawViewModel extends BaseViewModel {
    public final MutableLiveData<Outcome> withdrawState = new MutableLiveData<>();

    public LiveData<Outcome> getWithdrawState() {
        return withdrawState;
    }

    public void loadWithdrawInfo() {
        withdrawState.setValue(new Outcome.Placeholder());
        dataSource.request(new WithdrawStatusApi(), new ResultCallback<WithdrawEntity>() {
            @Override
            public void onResult(ApiResponse<WithdrawEntity> response) {
                WithdrawEntity entity = response == null ? null : response.getData();
                if (entity == null) {
                    withdrawState.setValue(new Outcome.Flag(false));
                    return;
                }
                applyToState(entity);
                withdrawState.setValue(new Outcome.Tagged<>(true, entity));
            }
        });
    }

    static void applyToState(WithdrawEntity entity) {
        TaskStateHolder holder = TaskStateHolder.INSTANCE;
        for (PanelsItemBean panel : entity.getPanels()) {
            if (panel.getType() == 1) {
                holder.setPanelValue(panel.getValue());
            }
        }
        if (entity.getStatus() != null) {
            // the status rate is given per hundredth, as the home tab's task rate is
            holder.setRate(entity.getStatus().getRate() * 100);
            holder.setExtraData(entity.getStatus().getWithdrawn());
        }
        holder.setAmount(BigDecimal.valueOf(Double.parseDouble(holder.getPanelValue())).divide(BigDecimal.valueOf(holder.getRate()), 2, RoundingMode.DOWN));
    }
}
