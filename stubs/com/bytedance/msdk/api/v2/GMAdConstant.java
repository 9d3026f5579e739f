/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * SDK constants. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2;

public final class GMAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private GMAdConstant() {
    }

    public enum ADULT_STATE {
        AGE_ADULT,
        AGE_UNDER_18
    }
}
