/*
 * Wraps the fragment_often_go layout: inflate builds it, the constructor finds its three rows and
 * two lists by id once, and getRoot returns the outer LinearLayout for the fragment to show.
 */
package app.home.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout fragment_often_go, as the build's view-binding step would generate it.
 */
public final class FragmentOftenGoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llTop3;
    public final LinearLayout llRecord;
    public final RecyclerView rvContent;
    public final LinearLayout llNotData;
    public final RecyclerView rvTop3;

    /**
     * Each view is found only here; a missing id leaves its field null, and a view whose type
     * differs from its field throws ClassCastException.
     */
    private FragmentOftenGoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.llTop3 = rootView.findViewById(R.id.llTop3);
        this.llRecord = rootView.findViewById(R.id.llRecord);
        this.rvContent = rootView.findViewById(R.id.rvContent);
        this.llNotData = rootView.findViewById(R.id.llNotData);
        this.rvTop3 = rootView.findViewById(R.id.rvTop3);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOftenGoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent by hand, so the result wraps the
     * layout's own LinearLayout; parent must be non-null if attachToParent is true.
     */
    public static FragmentOftenGoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_often_go, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentOftenGoBinding((LinearLayout) root);
    }
}
