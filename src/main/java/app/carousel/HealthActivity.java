/*
 * Shows layout stringRes02 and uses the idRes079 image as a back button that forwards clicks to
 * onBackPressed. findCachedView memoizes view lookups in viewCache.
 */
package app.carousel;

import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.secure.SecureActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(
        path = "/OQOUQDDwh/HealthActivity"
)
public final class HealthActivity extends SecureActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Delegates to the activity's own back handling, so the button and the system back key behave
     * the same.
     */
    public static final void onBackClick(HealthActivity activity, View it) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(StringResourceIds.stringRes02);
        ImageView backView = (ImageView)this.findCachedView(IdResourceIds.idRes079);
        if (backView != null) {
            backView.setOnClickListener(view -> onBackClick(this, view));
        }

    }

    /**
     * Caches only views that were found; an id with no view triggers a fresh findViewById on each
     * call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewsMap = viewCache;
        View viewCached = viewsMap.get(id);
        if (viewCached == null) {
            viewCached = findViewById(id);
            if (viewCached != null) {
                viewsMap.put(id, viewCached);
            }
        }
        return viewCached;
    }
}
