/*
 * A caller makes one RequestMetrics per HTTP call, stamps startCall and then endCall or failCall,
 * and for each attempt takes a CallTrace from getCallTrace. It then adds DnsTrace and
 * ConnectionTrace entries to that trace through newDnsTrace and newConnectionTrace, and fills in
 * each phase as its event arrives. Every setter only stores the time or value it is handed, and
 * getDuration is the only derived value. The fields are public and mutable and the lists are
 * unsynchronized ArrayLists, so readers take the values straight from the fields.
 */
package monitor.metrics;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Timings of one HTTP call: the call's start and end (or failure), each attempt (call trace) with its
 * DNS/connect phases and the requests sent over its connections. Times are elapsed-realtime millis.
 */
public final class RequestMetrics {

    /**
     * Set once at construction and read by no method of this class.
     */
    public final boolean detailed;
    public HttpUrl url;
    public long startTime;
    public long endTime;
    /**
     * Stays null for a call that ended normally; failCall sets it together with endTime, so a
     * failed call still has a duration.
     */
    public IOException failure;
    /**
     * Stays 0 until recordResponse runs, so a call with no response keeps 0.
     */
    public int responseCode;
    public final List<CallTrace> callTraces = new ArrayList<>();

    public RequestMetrics(boolean detailed) {
        this.detailed = detailed;
    }

    public void startCall(Call call, long now) {
        startTime = now;
    }

    public void endCall(Call call, long now) {
        endTime = now;
    }

    public void failCall(IOException e, Call call, long now) {
        failure = e;
        endTime = now;
    }

    public void recordResponse(Response response) {
        responseCode = response.code();
    }

    /** Starts the trace of a new attempt of the call. */
    public CallTrace getCallTrace() {
        // Each call appends a new entry, so a retried call ends with one trace per attempt, in
        // order; keep the returned trace, because calling this again starts another attempt.
        CallTrace trace = new CallTrace();
        callTraces.add(trace);
        return trace;
    }

    public long getDuration() {
        // With startTime 1000 and endTime 1350 this gives 350 ms; if neither endCall nor failCall
        // ran, endTime is still 0 and the result is negative (-1000).
        return endTime - startTime;
    }

    public static final class CallTrace {
        public long acquiredTime;
        public long releasedTime;
        public final List<DnsTrace> dnsTraces = new ArrayList<>();
        public final List<ConnectionTrace> connectionTraces = new ArrayList<>();

        public void connectionAcquired(long now) {
            acquiredTime = now;
        }

        public void connectionReleased(long now) {
            releasedTime = now;
        }

        /**
         * Appends a new entry on each call, so several lookups within one attempt each keep their
         * own trace.
         */
        public DnsTrace newDnsTrace() {
            DnsTrace trace = new DnsTrace();
            dnsTraces.add(trace);
            return trace;
        }

        public ConnectionTrace newConnectionTrace() {
            ConnectionTrace trace = new ConnectionTrace();
            connectionTraces.add(trace);
            return trace;
        }
    }

    /** DNS lookup, then the TCP (and TLS) connect to the address found. */
    public static final class DnsTrace {
        public long dnsStart;
        public long dnsEnd;
        public long connectStart;
        public long connectEnd;
        public long secureConnectStart;
        public long secureConnectEnd;
        public InetSocketAddress address;
        public Proxy proxy;

        public void start(long now) {
            dnsStart = now;
        }

        public void end(long now) {
            dnsEnd = now;
        }

        /**
         * The address and proxy are stored when the connect starts, so they are present even when
         * connectEnd never runs.
         */
        public void connectStart(long now, InetSocketAddress address, Proxy proxy) {
            connectStart = now;
            this.address = address;
            this.proxy = proxy;
        }

        public void connectEnd(long now) {
            connectEnd = now;
        }

        public void secureConnectStart(long now) {
            secureConnectStart = now;
        }

        public void secureConnectEnd(long now) {
            secureConnectEnd = now;
        }
    }

    /** One request/response exchange over an acquired connection. */
    public static final class ConnectionTrace {
        public long start;
        public long end;
        public long requestHeadersStart;
        public long requestHeadersEnd;
        public long requestBodyStart;
        public long requestBodyEnd;
        public long requestBodyBytes;
        public long responseHeadersStart;
        public long responseHeadersEnd;
        public long responseBodyStart;
        public long responseBodyEnd;
        public long responseBodyBytes;
        public String method;
        public int code;

        public void start(long now) {
            start = now;
        }

        public void end(long now) {
            end = now;
        }

        public void requestHeadersStart(long now) {
            requestHeadersStart = now;
        }

        public void requestHeadersEnd(long now, Request request) {
            requestHeadersEnd = now;
            method = request.method();
        }

        public void requestBodyStart(long now) {
            requestBodyStart = now;
        }

        /**
         * Takes bytes before the time, the reverse of the time-first order used by most setters
         * here, so callers must pass the arguments in this order.
         */
        public void requestBodyEnd(long bytes, long now) {
            requestBodyBytes = bytes;
            requestBodyEnd = now;
        }

        public void responseHeadersStart(long now) {
            responseHeadersStart = now;
        }

        /**
         * This is the code of this exchange alone; the call-level responseCode is set separately,
         * through recordResponse.
         */
        public void responseHeadersEnd(Response response, long now) {
            code = response.code();
            responseHeadersEnd = now;
        }

        public void responseBodyStart(long now) {
            responseBodyStart = now;
        }

        public void responseBodyEnd(long bytes, long now) {
            responseBodyBytes = bytes;
            responseBodyEnd = now;
        }
    }
}
