/*
 * Runs one real OkHttp call against a local JDK HttpServer whose /old path redirects with 301 to
 * /new. TimingEventListenerFactory is attached to the client, and a listener registered on
 * TimingEventListener's static registry collects each RequestMetrics. The asserts require one
 * record per call, carrying the final status, rather than one per hop.
 */
package net.ixredor;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import monitor.metrics.RequestMetrics;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The timings of the app's HTTP calls: each call is timed once it ends. */
@RunWith(RobolectricTestRunner.class)
public class TimingEventListenerTest {

    @Test
    public void aCallThatFollowedA301IsTimedWhenItEnds() throws Exception {
        // Port 0 makes the OS pick a free port, which is read back from getAddress() when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old", exchange -> {
            exchange.getResponseHeaders().add("Location", "/new");
            // A length of -1 sends no body; OkHttp resolves the relative Location against the
            // request URL and follows it.
            exchange.sendResponseHeaders(301, -1);
            exchange.close();
        });
        server.createContext("/new", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        List<RequestMetrics> timed = new ArrayList<>();
        // Registration is static, so the list receives records from any call that ends while it is
        // registered.
        TimingEventListener.addListener(timed::add);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new TimingEventListenerFactory()).build();
        // Closing the response releases the call; the record is expected once the call has ended.
        client.newCall(new Request.Builder().url("http://localhost:" + server.getAddress().getPort() + "/old").build())
                .execute().close();
        server.stop(0);
        // A record for the 301 hop as well would make this 2.
        assertEquals(1, timed.size());
        assertEquals(200, timed.get(0).responseCode);
    }
}
