/*
 * Lets the user pick a charging station for a week that arrives in the launching intent, then
 * stores that pick in the local database and closes. initView reads the week extra, opens the
 * database and wires the search button. initData then builds the adapter, whose click handler
 * writes the record, and observes search results into items. The click handler uses week and room,
 * which are set in initView, so initView must run before any click.
 */
package com.pribetix.garlafen.ui;

import SOLVENIA.DCUQDOCU.CCC.adapters.ClickableChargingStationBinder;
import app.base.ui.BaseVmActivity;
import app.db.entity.WeeklyRecord;
import SOLVENIA.DCUQDOCU.CCC.util.ToastHelper;
import app.core.layout.databinding.CacheInfo;
import app.multitype.AdapterObserver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pribetix.garlafen.RecordDatabase;
import com.pribetix.garlafen.bean.ChargingBean;
import com.pribetix.garlafen.vm.CommonVM;

import java.util.ArrayList;
import java.util.Objects;

public final class SelectActivity
  extends BaseVmActivity<CommonVM>
{
  public static final SelectActivity.Companion Companion = new SelectActivity.Companion();

  /**
   * The week string is stored under the extra key week, which initView reads back.
   */
  public static Intent createIntent(Context context, String week)
  {
    return Companion.createIntent(context, week);
  }
  /**
   * Starts empty and is overwritten in initView, which stops if the extra is absent.
   */
  public String week = "";
  public CacheInfo bindind;
  public ArrayList<ChargingBean> items = new ArrayList();
  public RecordDatabase room;
  
  public static final class Companion
  {
    public final Intent createIntent(Context context, String week)
    {
      Intent localIntent = new Intent(context, SelectActivity.class);
      localIntent.putExtra("week", week);
      return localIntent;
    }
    
    public Companion() {}
  }
  
  public void bindLayout()
  {
    CacheInfo localCacheInfo = CacheInfo.inflate(getLayoutInflater());
    this.bindind = localCacheInfo;
    View localView = localCacheInfo.getRoot();
    setContentView(localView);
  }
  
  public void initView()
  {
    String str = getIntent().getStringExtra("week");
    // A launch without the week extra stops here with a NullPointerException, so no record can be
    // stored without a week.
    Objects.requireNonNull(str);
    this.week = str;
    RecordDatabase localDatabase = RecordDatabase.getDatabase(this);
    this.room = localDatabase;
    getViewModel().search();
    CacheInfo localCacheInfo = this.bindind;
    localCacheInfo.searchButton.setOnClickListener(v -> {
      String keyword = this.bindind.searchInput.getText().toString();
      // an empty keyword starts no search
      if (keyword.length() != 0) {
        // The text is read again from the field rather than reusing keyword.
        getViewModel().search(this.bindind.searchInput.getText().toString());
      }
    });
  }
  
  public void initData()
  {
    final AdapterObserver localAdapterObserver = new AdapterObserver(this.items);
    // Each row click stores a WeeklyRecord pairing that station's company with the current week.
    localAdapterObserver.register(ChargingBean.class, new ClickableChargingStationBinder()
    {
      @Override
      public void onChargingBeanClick(ChargingBean item)
      {
        // stores the picked company for the selected week and returns to the caller
        SelectActivity.this.room.getRecordDao().insertRecords(new WeeklyRecord(item.getCompany(), SelectActivity.this.week));
        // Result code 1001 is set with no data intent, and the activity then closes.
        SelectActivity.this.setResult(1001);
        SelectActivity.this.finish();
      }
    });
    CacheInfo localCacheInfo = this.bindind;
    localCacheInfo.recyclerView.setAdapter(localAdapterObserver);
    // A null or empty result shows a toast and keeps the previous items. Otherwise items is
    // refilled and the whole adapter is redrawn.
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
  
  public Class<CommonVM> getViewModelClass()
  {
    return CommonVM.class;
  }
}
