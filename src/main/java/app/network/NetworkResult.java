/*
 * Holds the outcome of one network check of an address: the URL and any redirect, success or the
 * error, total time and method, and a list of hops, each with its probes and transfer counts.
 */
package app.network;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The result of a network check of one address: where it went, whether it worked, its hops and transfers. */
public class NetworkResult {
    public long id;
    public URL url;
    public URL redirectUrl;
    public boolean success;
    public Throwable error;
    /**
     * The hop list and each hop's lists are created with the object, so they are never null and
     * are filled by adding.
     */
    public final List<Hop> hops = new ArrayList<>();
    public long elapsedMs;
    public String method;

    public static class Hop {
        public byte ttl;
        public long elapsed;
        public final List<Probe> probes = new ArrayList<>();
        public final List<Transfer> transfers = new ArrayList<>();
    }

    public static class Probe {
        public long sent;
        public long received;
        public InetSocketAddress address;
    }

    public static class Transfer {
        public long bytesSent;
        public long bytesReceived;
        public long retries;
        public long delayMs;
        public long packetsSent;
        public long packetsLost;
    }
}
