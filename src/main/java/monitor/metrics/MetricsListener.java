package monitor.metrics;

/**
 * Receives the timings of each finished or failed HTTP call (net.ixredor.TimingEventListener).
 */
public interface MetricsListener {

    void onMetrics(RequestMetrics metrics);
}
