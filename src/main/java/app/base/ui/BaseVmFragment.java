/*
 * Fragment counterpart of BaseVmActivity: the subclass supplies the view in createContentView.
 * onViewCreated then creates the view model and calls setupViews, initData and onViewReady in that
 * order, before the framework's own onViewCreated. The view model comes from getViewModelClass
 * through ViewModelProviders, scoped to this fragment, is registered as a lifecycle observer and
 * is given the host activity. The views map is emptied when the view is destroyed, and on destroy
 * the observer is removed only if a view model was made.
 */
package app.base.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.pribetix.garlafen.base.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVmFragment<VM extends BaseViewModel> extends Fragment {

    /**
     * Emptied in onDestroyView, so entries never outlive the fragment's current view.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();


    private String TAG = getClass().getSimpleName();


    /**数据绑定**/
    public VM viewModel;

    public final VM getViewModel() {
        if(viewModel != null){
            return viewModel;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public final void setViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returning null leaves viewModel unset; onDestroy then skips the observer removal, but any
     * getViewModel call still throws.
     */
    public Class<VM> getViewModelClass(){
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {;
        // The view model is created first so that setupViews and initData can already use it.
        initViewModel();
        setupViews();
        initData();

        onViewReady();

        super.onViewCreated(view, savedInstanceState);
    }

    public  void onViewReady(){};

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(viewModel != null){
            getLifecycle().removeObserver(getViewModel());
        }
    }

    public abstract void setupViews();

    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public void clearViews(){
        this.views.clear();
    }

    /**===========================MVVM===========================**/

    public final void initViewModel() {
        Class<VM> vmClass = getViewModelClass();
        if(vmClass != null){
            viewModel = ViewModelProviders.of(this).get(vmClass);
            getLifecycle().addObserver(getViewModel());
            // The view model gets the host activity, not the fragment itself.
            getViewModel().getContext(requireActivity());
        }
    }
}
