/*
 * Inflates the station_top3 layout and keeps its list and back button as final fields found once
 * at binding time; getRoot returns the LinearLayout root.
 */
package app.core.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout station_top3, as the build's view-binding step would generate it.
 */
public final class PhraseHistory implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView backButton;

    /**
     * A lookup by id yields null for a view missing from the layout.
     */
    private PhraseHistory(LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.backButton = rootView.findViewById(R.id.backButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhraseHistory inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhraseHistory inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; the view joins parent only when attachToParent is
        // true, and the root must be a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.station_top3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhraseHistory((LinearLayout) root);
    }
}
