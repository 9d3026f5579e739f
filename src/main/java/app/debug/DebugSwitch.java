package app.debug;

/**
 * Debug switch of the app's SDK parts; App turns it off at start.
 */
public final class DebugSwitch {
    private static boolean debug;

    private DebugSwitch() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
