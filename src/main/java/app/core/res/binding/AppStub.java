/*
 * Binds the station_add_info layout. inflate loads it and optionally attaches it to a parent. The
 * constructor then resolves the input field and the confirm and back buttons by id once, so
 * callers use the fields directly.
 */
package app.core.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.stepandroid.gocts.R;

/**
 * View binding of layout station_add_info, as the build's view-binding step would generate it.
 */
public final class AppStub implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText inputEdit;
    public final TextView confirmButton;
    public final TextView backButton;

    private AppStub(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout has no view with that id, so a renamed id shows
        // up later as a null field rather than as an error here.
        this.inputEdit = rootView.findViewById(R.id.inputEdit);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.backButton = rootView.findViewById(R.id.backButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppStub inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppStub inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.station_add_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AppStub((LinearLayout) root);
    }
}
