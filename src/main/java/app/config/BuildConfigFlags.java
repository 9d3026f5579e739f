package app.config;

/**
 * The build's switch for the flavor-gated features (DailyShowGate). No build config in the tree turns it off.
 */
public final class BuildConfigFlags {
    private BuildConfigFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
