/*
 * Holds one fixed integer constant and nothing else.
 */
package app.launch;

public final class ResourceIds {
    public static final int resourceId = 2131034133;
}
