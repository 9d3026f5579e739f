/*
 * Binds the station_main layout. inflate loads the layout and adds it to a parent when asked. The
 * private constructor then looks up the pager, the radio group and the first tab's button by id
 * once, so callers read these fields instead of calling findViewById again.
 */
package app.core.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.stepandroid.gocts.R;

/**
 * View binding of layout station_main, as the build's view-binding step would generate it.
 * radioButton is the tab button checked first (rbFirstTab).
 */
public final class AppHolder implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager viewPager;
    public final RadioGroup radioGroup;
    public final RadioButton radioButton;

    private AppHolder(LinearLayout rootView) {
        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.radioGroup = rootView.findViewById(R.id.radioGroup);
        this.radioButton = rootView.findViewById(R.id.rbFirstTab);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added below. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.station_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
        return new AppHolder((LinearLayout) root);
    }
}
