/*
 * A lazily loaded fragment that shows layoutThird and sets up no views; its view cache map is
 * emptied each time its view is destroyed.
 */
package app.coin.ui;

import app.ui.lazy.LazyFragment;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewCacheFragment extends LazyFragment {
	/**
	 * Keyed by view id; LinkedHashMap keeps insertion order.
	 */
	public Map<Integer, View> viewCache10 = new LinkedHashMap<>();

	@Override
	public int getLayoutId() {
		return LayoutIds.layoutThird;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	@Override
	public void clearViewCache() {
		viewCache10.clear();
	}
}
