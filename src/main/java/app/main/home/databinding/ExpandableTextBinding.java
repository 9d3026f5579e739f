/*
 * Wraps the expandable_text layout: inflate builds it, the constructor finds its three button and
 * text pairs by id once, and getRoot returns the outer LinearLayout.
 */
package app.main.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout expandable_text, as the build's view-binding step would generate it.
 */
public final class ExpandableTextBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView firstButton;
    public final TextView firstText;
    public final TextView secondButton;
    public final TextView secondText;
    public final TextView thirdButton;
    public final TextView thirdText;

    /**
     * Each view is found only here; a missing id leaves its field null, and a view of another type
     * than its field throws ClassCastException.
     */
    private ExpandableTextBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.firstButton = rootView.findViewById(R.id.firstButton);
        this.firstText = rootView.findViewById(R.id.firstText);
        this.secondButton = rootView.findViewById(R.id.secondButton);
        this.secondText = rootView.findViewById(R.id.secondText);
        this.thirdButton = rootView.findViewById(R.id.thirdButton);
        this.thirdText = rootView.findViewById(R.id.thirdText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is left for the caller to attach.
     */
    public static ExpandableTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, then added to parent when asked, so the root is
     * the layout itself; parent must be non-null if attachToParent is true.
     */
    public static ExpandableTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expandable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExpandableTextBinding((LinearLayout) root);
    }
}
