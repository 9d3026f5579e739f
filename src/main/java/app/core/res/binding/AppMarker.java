/*
 * Binds the station_add_information layout and exposes only its root: inflate loads it, adds it to
 * a parent when asked, and wraps it.
 */
package app.core.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout station_add_information, as the build's view-binding step would generate it.
 */
public final class AppMarker implements ViewBinding {
    private final LinearLayout rootView;

    private AppMarker(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppMarker inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppMarker inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.station_add_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws a
        // ClassCastException here.
        return new AppMarker((LinearLayout) root);
    }
}
