package app.charge.main;

import com.stepandroid.gocts.R;

/** Style ids (DelayedCloseDialog's theme), named in the app's R. */
public final class ThemeStyles {
    public static final int SMS = R.style.DelayedCloseDialog;
}
