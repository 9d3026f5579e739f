/*
 * Inflates layout activity_my_record and keeps its LinearLayout root together with the recycler
 * and back button found in it, so callers reach those views without looking them up.
 */
package com.step.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout activity_my_record, as the build's view-binding step would generate it.
 */
public final class ActivityMyRecordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recycler;
    public final TextView backButton;

    private ActivityMyRecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.recycler = rootView.findViewById(R.id.recycler);
        this.backButton = rootView.findViewById(R.id.backButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root comes back; it is added by hand
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout or this cast throws.
        return new ActivityMyRecordBinding((LinearLayout) root);
    }
}
