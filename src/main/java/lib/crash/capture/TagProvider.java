package lib.crash.capture;

/**
 * Gives the crash capture the tag it writes its reports under (see app.crash.core.CrashBridge).
 */
public abstract class TagProvider {

    public abstract String getTag();
}
