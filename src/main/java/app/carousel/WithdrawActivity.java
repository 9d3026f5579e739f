/*
 * Shows the withdrawal history list. It builds a WithdrawViewModel lazily, binds a back button and
 * a RecyclerView adapter, subscribes to the model's state events and then asks it to load. Each
 * state event passes through dispatchState to handleState, which picks a reaction by the state's
 * subtype. Loaded data ends in updateList, which either appends to or replaces the adapter's
 * contents and toggles an empty-data hint. Views are looked up through a per-activity id cache.
 */
package app.carousel;

import app.livedata.LiveDataKt;
import app.data.store.StoreProvider;
import app.ui.secure.SecureActivity;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import app.ui.withdraw.WithdrawDetailAdapter;
import app.ui.withdraw.WithdrawState;
import app.core.ui.mine.withdraw.WithdrawViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/OQOUQDDm/WithdrawActivity")
public final class WithdrawActivity extends SecureActivity {
    /**
     * Creates the view model on the first getValue, using this activity's ViewModelStore and a
     * factory from StoreProvider; later reads return the same instance.
     */
    public final Lazy viewModel$delegate;

    public Map<Integer, View> viewCache;
    public WithdrawDetailAdapter adapter;

    public WithdrawActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), new ViewModelStoreProducer(this), new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return StoreProvider.INSTANCE.createStore(WithdrawActivity.this);
            }
        });
    }

    /**
     * Must not be called before onCreate, because the store comes from
     * ComponentActivity.getViewModelStore, which throws while the activity is not yet attached to
     * its application.
     */
    public final WithdrawViewModel getViewModel() {
        return (WithdrawViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.headerLayoutId);
        //返回按钮
        FrameLayout lastAdReturn = (FrameLayout) findCachedView(ViewIds.buttonOk);
        if (null != lastAdReturn) {
            lastAdReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    WithdrawActivity.onBackClick(WithdrawActivity.this , v);
                }
            });
        }
        // adapter stays null if the RecyclerView is missing; updateList checks for that before
        // using it.
        RecyclerView mRecyclerView = (RecyclerView) findCachedView(ViewIds.badgeView);
        if(null != mRecyclerView){
            adapter = new WithdrawDetailAdapter();
            mRecyclerView.setAdapter(adapter);
        }
        // 监听viewModel
        LiveDataKt.observeEvent( this, getViewModel().getState(), new Function1<Object, Unit>(){
            @Override
            public Unit invoke(Object event) {
                handleStateEvent((WithdrawState) event);
                return Unit.INSTANCE;
            }

            public final void handleStateEvent(WithdrawState event) {
                WithdrawActivity.dispatchState(WithdrawActivity.this , event);
            }
        });
        getViewModel().load();
    }

    public static final void dispatchState(WithdrawActivity v, WithdrawState state) {
        v.handleState(state);
    }

    public final void handleState( WithdrawState state) {
        if (state instanceof WithdrawState.Idle) {
            showLoading();
        } else if (state instanceof WithdrawState.Loading) {
            showError();
        } else if (state instanceof WithdrawState.Loaded) {
            // isSuccess is passed as updateList's hasNext flag: true appends the items and false
            // replaces the list.
            boolean loadMore = ((WithdrawState.Loaded) state).isSuccess();
            updateList(loadMore, ((WithdrawState.Loaded) state).getEntity().getDataList());
        } else if (state instanceof WithdrawState.Flagged) {
            boolean flag = ((WithdrawState.Flagged) state).isFlag();
            setRefreshing(flag);
        }
    }

    public static final void onBackClick(WithdrawActivity activity , View view) {
        activity.onBackPressed();
    }

    /**
     * With hasNext true, the hint is hidden and non-null items are added to the end. With hasNext
     * false, the list is replaced and the hint shows only for null or empty items. For example, 10
     * rows plus a true call with 5 items gives 15 rows, while a false call with an empty list
     * makes the hint visible.
     */
    public final void updateList(boolean hasNext, List<WithdrawDetailItem> items) {
        if (hasNext) {
            TextView emptyHint = (TextView) findCachedView(ViewIds.imageView);
            if (null != emptyHint){
                emptyHint.setVisibility(View.GONE); // 隐藏“暂无数据”提示
            }
            if (items != null) {
                BaseQuickAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.addData(items);
                }
            }
        } else {
            TextView emptyHint = (TextView) findCachedView(ViewIds.imageView);
            if (null != emptyHint){
                emptyHint.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
            }
            BaseQuickAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setList(items);
            }
        }
    }

    public final void setRefreshing(boolean z) {
    }

    public final void showLoading() {
    }

    public final void showError() {
    }

    /**
     * Memoizes findViewById per id; a miss returns null and is looked up again on the next call.
     */
    public View findCachedView( int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
