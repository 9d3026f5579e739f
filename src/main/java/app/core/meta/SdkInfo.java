package app.core.meta;

/** The version code of the app's analytics core. */
public final class SdkInfo {
    private SdkInfo() {
    }

    public static int getCode() {
        return 1;
    }
}
