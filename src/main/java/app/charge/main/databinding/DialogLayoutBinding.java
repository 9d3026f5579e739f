package app.charge.main.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.stepandroid.gocts.R;

/** The view binding of layout dialog_layout (DelayedCloseDialog), written as the build would generate it. */
public final class DialogLayoutBinding {
    private final View rootView;

    private DialogLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return new DialogLayoutBinding(inflater.inflate(R.layout.dialog_layout, null, false));
    }
}
