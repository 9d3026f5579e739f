package app.core.ui.mine.withdraw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import api.response.ApiResponse;
import app.data.store.callback.ResultCallback;
import app.ui.withdraw.WithdrawState;
import app.viewmodel.BaseViewModel;
import app.withdraw.api.WithdrawDetailApi;

/**
 * The withdraw history page's data: the user's withdrawals from the server (first page). While the
 * request runs the state is Idle (the page's loading state), a failure is Loading (its error state).
 */
public final class WithdrawViewModel extends BaseViewModel {
    public final MutableLiveData<WithdrawState> state = new MutableLiveData<>();

    public LiveData<WithdrawState> getState() {
        return state;
    }

    public void load() {
        state.setValue(WithdrawState.Idle.INSTANCE);
        dataSource.request(new WithdrawDetailApi(), new ResultCallback<WithdrawDetailEntity>() {
            @Override
            public void onResult(ApiResponse<WithdrawDetailEntity> response) {
                WithdrawDetailEntity entity = response == null ? null : response.getData();
                state.setValue(entity == null ? WithdrawState.Loading.INSTANCE : new WithdrawState.Loaded(false, entity));
            }
        });
    }
}
