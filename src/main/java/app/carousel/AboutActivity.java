/*
 * Shows the about screen on top of the inherited agreement screen. Once creation finishes, it
 * fills the app-name text view with the name from AppInfo.
 */
package app.carousel;

import app.tabs.IdResourceIds;
import app.screens.AgreementActivity;

import app.sdk.util.AppInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/OQOUQDDwa/AboutActivity")
public final class AboutActivity extends AgreementActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches each view found by id so later lookups skip the hierarchy search. A missing view is
     * returned as null and not cached, so it is searched again on the next call.
     */
    @Override
    public View findView(int resId) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appNameView = (TextView) findView(IdResourceIds.app_name_text);
        if (appNameView != null) {
            appNameView.setText(AppInfo.getAppName());
        }
    }
}
