/*
 * Shows a keyword search over charging stations. The view model's search result list is copied
 * into items, which backs the RecyclerView adapter rendered with ChargingStationCardBinder.
 * bindLayout must run before initView, because initView reads binding to attach the listeners and
 * the adapter. A null or empty result only shows a toast and leaves the shown list unchanged.
 */
package com.pribetix.garlafen.ui;

import SOLVENIA.DCUQDOCU.CCC.adapters.ChargingStationCardBinder;
import app.base.ui.BaseVmActivity;
import SOLVENIA.DCUQDOCU.CCC.util.ToastHelper;
import app.core.layout.databinding.CacheInfo;
import app.multitype.AdapterObserver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pribetix.garlafen.bean.ChargingBean;
import com.pribetix.garlafen.vm.CommonVM;

import java.util.ArrayList;

/**
 * 查询那里的界面
 */
public final class SearchActivity
  extends BaseVmActivity<CommonVM>
{
  public static final Companion Companion = new Companion();

  /**
   * Static shortcut to the companion; the returned intent carries no extras.
   */
  public static Intent createIntent(Context context)
  {
    return Companion.createIntent(context);
  }
  public CacheInfo binding;
  public ArrayList<ChargingBean> items;
  
  public SearchActivity()
  {
    // The adapter is built on this same list, so results are copied into it in place and the list
    // is never replaced.
    this.items = new ArrayList();
  }
  
  public void bindLayout()
  {
    CacheInfo localCacheInfo = CacheInfo.inflate(getLayoutInflater());
    this.binding = localCacheInfo;
    View localView = localCacheInfo.getRoot();
    setContentView(localView);
  }
  
  public void initView()
  {
    // Runs the no-argument search once during setup, before the user types any keyword.
    getViewModel().search();
    CacheInfo localCacheInfo = this.binding;
    localCacheInfo.searchButton.setOnClickListener(v -> {
      String keyword = this.binding.searchInput.getText().toString();
      // an empty keyword starts no search
      if (keyword.length() != 0) {
        // The text is read again from the field here rather than reusing keyword, so both reads
        // must match.
        getViewModel().search(this.binding.searchInput.getText().toString());
      }
    });
    localCacheInfo = this.binding;
    localCacheInfo.backButton.setOnClickListener(v -> finish());
    final AdapterObserver localAdapterObserver = new AdapterObserver(this.items);
    localAdapterObserver.register(ChargingBean.class, new ChargingStationCardBinder());
    localCacheInfo = this.binding;
    localCacheInfo.recyclerView.setAdapter(localAdapterObserver);
    // The observer is tied to this activity's lifecycle. For a result of three stations, items is
    // cleared, refilled with those three, and the whole adapter is redrawn.
    getViewModel().getSearchResult().observe(this, list -> {
      if (list == null || list.isEmpty()) {
        ToastHelper.INSTANCE.show("\u6ca1\u6709\u76f8\u5173\u5185\u5bb9");
        return;
      }
      this.items.clear();
      this.items.addAll(list);
      localAdapterObserver.notifyDataSetChanged();
    });
  }
  
  /**
   * Nothing is loaded here, because initView already starts the search and observes its result.
   */
  public void initData() {}
  
  public Class<CommonVM> getViewModelClass()
  {
    return CommonVM.class;
  }
  
  public static final class Companion
  {
    public final Intent createIntent(Context context)
    {
      Intent localIntent = new Intent(context, SearchActivity.class);
      return localIntent;
    }
    
    public Companion() {}
  }
}
