/*
 * Adds a view model to BaseActivity: initViewModel asks the subclass for a class, gets the
 * instance from ViewModelProviders, registers it as a lifecycle observer and passes it this
 * activity. onCreate does that before super.onCreate, so the view model exists when initView and
 * initData run. After that, observeData routes the view model's error and result LiveData to
 * showError and onResult. onDestroy removes the observer again.
 */
package app.base.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.pribetix.garlafen.base.BaseViewModel;

import kotlinx.coroutines.TimeoutCancellationException;

public abstract class BaseVmActivity<VM extends BaseViewModel> extends BaseActivity {

    /**数据绑定**/
    public VM viewModel;

    public final VM getViewModel() {
        if (viewModel == null) {
            // This call always throws UninitializedPropertyAccessException; the throw below never
            // runs and only lets the method end without a return.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    public final void setViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Subclasses must return a non-null class, because observeData and onDestroy call
     * getViewModel, which throws when initViewModel skipped creation.
     */
    public Class<VM> getViewModelClass(){
        return null;
    }

    public final void initViewModel(){
        Class<VM> vmClass = getViewModelClass();
        if(vmClass != null){
            // ViewModelProviders scopes the instance to this activity, so the same view model is
            // returned when the activity is recreated after a configuration change.
            viewModel = ViewModelProviders.of(this).get(vmClass);
            getLifecycle().addObserver(getViewModel());
            getViewModel().getContext(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initViewModel();
        super.onCreate(savedInstanceState);
        observeData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(getViewModel());
    }

    //region 绑定数据相关
    public final void observeData() {
        VM viewModel1 = getViewModel();

        // Observers are tied to this activity's lifecycle, so LiveData delivers values only while
        // it is started and drops the observers on destroy.
        viewModel1.getErrorLiveData().observe(this, e -> onErrorChanged(this, e));
        viewModel1.getIntLiveData().observe(this, result -> onResultChanged(this, result));
    }

    public static final void onErrorChanged(BaseVmActivity<?> baseVmActivity, Exception e) {
        baseVmActivity.showError(e);
    }

    public static final void onResultChanged(BaseVmActivity<?> baseVmActivity, Integer result) {
        baseVmActivity.onResult(result);
    }

    public void showError(Exception e) {
        if (e != null) {
            // Only a coroutine timeout produces a message; null and every other exception are
            // ignored unless a subclass overrides this.
            if (e instanceof TimeoutCancellationException) {
                showToast("请求超时");
            }
        }
    }

    /**
     * 请求结果
     *
     * @param result
     */
    public void onResult(Integer result) {

    }
    //endregion 绑定数据相关

}
