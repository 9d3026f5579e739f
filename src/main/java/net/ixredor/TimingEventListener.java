/*
 * OkHttp EventListener that timestamps every phase of one call with SystemClock.elapsedRealtime
 * and feeds the times into RequestMetrics. callStart takes the call trace, dnsStart opens a DNS
 * trace that also receives the connect and TLS times, and connectionAcquired opens a connection
 * trace that receives the request and response times, so each callback relies on the earlier one
 * having set its trace. Every callback first records a numbered phase through transition, from 1
 * at callStart up to 20 at callEnd. When the call ends or fails, the finished metrics are passed
 * to every listener in a static list shared by all instances.
 */
package net.ixredor;

import app.net.callmap.CallTagRegistry;
import monitor.metrics.MetricsListener;
import monitor.metrics.RequestMetrics;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {
    /**
     * Number of the last phase seen: 0 before any event, 1 to 18 in event order, 19 after failure,
     * 20 after the end.
     */
    public int state;
    /**
     * Set by a 301 response and cleared when the call ends.
     */
    public boolean redirected;
    /**
     * One RequestMetrics per listener; the factory makes a new listener for each call, so these
     * metrics belong to a single call.
     */
    public final RequestMetrics metrics;
    public RequestMetrics.CallTrace callTrace;
    public RequestMetrics.ConnectionTrace connectionTrace;
    public RequestMetrics.DnsTrace dnsTrace;
    /**
     * Shared by every instance and guarded by synchronizing on the list itself.
     */
    public static final List<MetricsListener> listeners = new ArrayList<>();

    public TimingEventListener(int id, boolean detailed) {
        this.metrics = new RequestMetrics(detailed);
    }

    /**
     * Listeners run on the thread that reports the event while the lock is held, so addListener on
     * another thread waits until every listener has returned.
     */
    public static void dispatch(RequestMetrics metrics) {
        synchronized(listeners) {
            for (MetricsListener listener : listeners) {
                listener.onMetrics(metrics);
            }
        }
    }

    /**
     * A null listener is ignored, and a listener already in the list, as judged by equals, is not
     * added twice.
     */
    public static void addListener(MetricsListener listener) {
        if (listener != null) {
            synchronized(listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }

            }
        }
    }

    public final void transition(int newState) {
        // Moving back from a released connection to DNS, or from a finished body to new headers,
        // starts a fresh call or connection trace.
        if (newState < this.state) {
            // Any other backward step only overwrites state. Example: after connectionReleased
            // (18), a new dnsStart (2) re-reads the call trace from metrics.
            if (this.state == 18 && newState == 2) {
                this.callTrace = this.metrics.getCallTrace();
            } else if (this.state == 17 && newState == 10) {
                this.connectionTrace = this.callTrace.newConnectionTrace();
            }
        }

        this.state = newState;
    }

    public final void recordUrl(Call call) {
        String url = CallTagRegistry.getCallTag(call);
        // A missing or empty tag leaves url null; otherwise HttpUrl.get parses it and throws
        // IllegalArgumentException for a malformed string.
        if (TextUtils.isEmpty(url)) {
            this.metrics.url = null;
        } else {
            this.metrics.url = HttpUrl.get(url);
        }

    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // A call ends once, after any redirect it followed: a 301's mark is cleared.
        if (this.redirected) {
            this.redirected = false;
        }
        long now = SystemClock.elapsedRealtime();
        // The phase is set and the metrics are finished before dispatch, so listeners see the
        // completed record.
        this.transition(20);
        this.metrics.endCall(call, now);
        dispatch(this.metrics);

    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        long now = SystemClock.elapsedRealtime();
        // If the failure happened during DNS (phase 2), the open DNS trace is given its end time
        // before the call is marked failed.
        if (this.state == 2) {
            this.dnsTrace.end(now);
        }

        this.transition(19);
        this.metrics.failCall(ioe, call, now);
        dispatch(this.metrics);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(1);
        this.metrics.startCall(call, now);
        // Must be set here because dnsStart and connectionAcquired dereference callTrace.
        this.callTrace = this.metrics.getCallTrace();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        long now = SystemClock.elapsedRealtime();
        this.transition(8);
        // Connect times go to the current DNS trace, so each lookup's trace also holds the connect
        // attempt that followed it.
        this.dnsTrace.connectEnd(now);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long now = SystemClock.elapsedRealtime();
        // A failed attempt still gets an end time before the phase moves to 7.
        this.dnsTrace.connectEnd(now);
        this.transition(7);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        long now = SystemClock.elapsedRealtime();
        this.transition(4);
        this.dnsTrace.connectStart(now, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        long now = SystemClock.elapsedRealtime();
        this.transition(9);
        this.callTrace.connectionAcquired(now);
        // Each acquisition opens a new connection trace, started at the same moment that is
        // recorded as the acquire time.
        this.connectionTrace = this.callTrace.newConnectionTrace();
        this.connectionTrace.start(now);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        long now = SystemClock.elapsedRealtime();
        // Phase 18 is what lets a later dnsStart open a fresh call trace in transition.
        this.transition(18);
        this.callTrace.connectionReleased(now);
        this.connectionTrace.end(now);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        long now = SystemClock.elapsedRealtime();
        this.transition(3);
        this.dnsTrace.end(now);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // The URL is taken from the call's registered tag at DNS time, not at callStart.
        this.recordUrl(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(2);
        // A new DNS trace per lookup, so connect and TLS callbacks after it write into this one.
        this.dnsTrace = this.callTrace.newDnsTrace();
        this.dnsTrace.start(now);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        long now = SystemClock.elapsedRealtime();
        this.transition(13);
        this.connectionTrace.requestBodyEnd(byteCount, now);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(12);
        this.connectionTrace.requestBodyStart(now);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        long now = SystemClock.elapsedRealtime();
        this.transition(11);
        this.connectionTrace.requestHeadersEnd(now, request);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        long now = SystemClock.elapsedRealtime();
        // Phase 10 following 17 makes transition open a new connection trace before these request
        // times are written.
        this.transition(10);
        this.connectionTrace.requestHeadersStart(now);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        long now = SystemClock.elapsedRealtime();
        this.transition(17);
        this.connectionTrace.responseBodyEnd(byteCount, now);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(16);
        this.connectionTrace.responseBodyStart(now);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        long now = SystemClock.elapsedRealtime();
        this.transition(15);
        // The response goes both to the call-level metrics and to the current connection trace.
        this.metrics.recordResponse(response);
        this.connectionTrace.responseHeadersEnd(response, now);
        // Only status 301 sets the flag; other redirect codes leave it unchanged.
        if (response.code() == 301) {
            this.redirected = true;
        }

    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(14);
        this.connectionTrace.responseHeadersStart(now);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        long now = SystemClock.elapsedRealtime();
        this.transition(6);
        this.dnsTrace.secureConnectEnd(now);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        long now = SystemClock.elapsedRealtime();
        this.transition(5);
        // TLS start and end are stored on the DNS trace, alongside the connect times.
        this.dnsTrace.secureConnectStart(now);
    }
}
