/*
 * Inflates the station_search layout and looks up its search field, search and back buttons and
 * list once, keeping them as final fields so a screen needs no findViewById of its own; getRoot
 * hands back the LinearLayout root.
 */
package app.core.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout station_search, as the build's view-binding step would generate it.
 */
public final class CacheInfo implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchInput;
    public final TextView searchButton;
    public final TextView backButton;
    public final RecyclerView recyclerView;

    /**
     * findViewById gives null for an id the layout lacks, so a field can be null if the layout
     * drops that view.
     */
    private CacheInfo(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchInput = rootView.findViewById(R.id.searchInput);
        this.searchButton = rootView.findViewById(R.id.searchButton);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CacheInfo inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CacheInfo inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params; the view joins
        // parent afterwards only when attachToParent is set, otherwise the caller adds getRoot
        // itself.
        View root = inflater.inflate(R.layout.station_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CacheInfo((LinearLayout) root);
    }
}
