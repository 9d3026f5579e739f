/*
 * Wraps the home layout: inflate builds it, the constructor looks up its three buttons and the
 * station list once, and getRoot gives the LinearLayout to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout home, as the build's view-binding step would generate it.
 */
public final class HomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnAddFromList;
    public final Button btnAddInfo;
    public final Button btnSearch;
    public final RecyclerView rvStations;

    /**
     * Lookups run only here; an id missing from the layout leaves its field null.
     */
    private HomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnAddFromList = rootView.findViewById(R.id.btnAddFromList);
        this.btnAddInfo = rootView.findViewById(R.id.btnAddInfo);
        this.btnSearch = rootView.findViewById(R.id.btnSearch);
        this.rvStations = rootView.findViewById(R.id.rvStations);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the caller must attach the returned root itself.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and then adding the view by hand makes the returned root the layout
     * itself, never parent; parent must be non-null when attachToParent is true.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeBinding((LinearLayout) root);
    }
}
