/*
 * Shows a fixed list of charging stations that arrives as a JSON string in the list extra. It does
 * no search, and it calls no view model methods. initView parses the string into ChargingBean
 * objects and sets an adapter rendered with ChargingStationBinder. bindLayout must have run first
 * so that binding is set.
 */
package com.pribetix.garlafen.ui;

import SOLVENIA.DCUQDOCU.CCC.adapters.ChargingStationBinder;
import app.base.ui.BaseVmActivity;
import SOLVENIA.DCUQDOCU.CCC.util.JsonParser;
import app.core.layout.databinding.PhraseHistory;
import app.multitype.AdapterObserver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pribetix.garlafen.bean.ChargingBean;
import com.pribetix.garlafen.vm.CommonVM;

import java.util.ArrayList;

public final class Top3Activity
  extends BaseVmActivity<CommonVM>
{
  public static final Companion Companion = new Companion();

  /**
   * ct becomes the list extra, which initView parses as a list of ChargingBean.
   */
  public static Intent createIntent(Context context, String ct)
  {
    return Companion.createIntent(context, ct);
  }
  public PhraseHistory binding;
  
  public void bindLayout()
  {
    PhraseHistory localPhraseHistory = PhraseHistory.inflate(getLayoutInflater());
    this.binding = localPhraseHistory;
    View localView = localPhraseHistory.getRoot();
    setContentView(localView);
  }
  
  public void initView()
  {
    String str = getIntent().getStringExtra("list");
    // Without the list extra no adapter is set, so the list stays empty but the back button still
    // works.
    if (str != null)
    {
      // The parsed list is passed straight to the adapter and is not kept in any field of this
      // activity.
      ArrayList data = JsonParser.parseList(str, ChargingBean.class);
      AdapterObserver localAdapterObserver = new AdapterObserver(data);
      localAdapterObserver.register(ChargingBean.class, new ChargingStationBinder());
      PhraseHistory localObject = this.binding;
      localObject.recyclerView.setAdapter(localAdapterObserver);
    }
    PhraseHistory localPhraseHistory = this.binding;
    localPhraseHistory.backButton.setOnClickListener(v -> finish());
  }
  
  /**
   * All content comes from the intent in initView, so there is nothing to load here.
   */
  public void initData() {}
  
  public Class<CommonVM> getViewModelClass()
  {
    return CommonVM.class;
  }
  
  public static final class Companion
  {
    public final Intent createIntent(Context context, String ct)
    {
      Intent localIntent = new Intent(context, Top3Activity.class);
      localIntent.putExtra("list", ct);
      return localIntent;
    }
    
    public Companion() {}
  }
}
