/*
 * Stand-in for the app's helper over the MSA device-identifier SDK (com.bun.miitmdid, not served by a
 * registry), which reads the device's advertising id (OAID) from the phone maker's service. There is no such
 * service here, so the OAID stays empty, as on a device without it. Own code; only the member the app uses.
 */
package org.bun.mittmdid.help;

public final class MiitHelper {
    private static String oaid = "";

    private MiitHelper() {
    }

    public static String getOAID() {
        return oaid;
    }
}
