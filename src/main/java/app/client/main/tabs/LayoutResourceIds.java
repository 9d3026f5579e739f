package app.client.main.tabs;

/** Layouts of the step-targets screen, named in the app's R. */
public final class LayoutResourceIds {
    public static final int settingsFragment = com.stepandroid.gocts.R.layout.fragment_targets;
}
