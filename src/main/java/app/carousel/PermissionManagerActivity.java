/*
 * Routes to a screen whose behaviour comes from ResourceListActivity; it overrides only
 * findCachedView, backing it with a per-activity cache.
 */
package app.carousel;

import app.resource.list.ResourceListActivity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/OQOUQDDwp/PermissionManagerActivity")
public final class PermissionManagerActivity extends ResourceListActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Found views are kept by id. Null results are not stored, so an absent id is searched again
     * on each call.
     */
    @Override
    public View findCachedView(int resId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                map.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
