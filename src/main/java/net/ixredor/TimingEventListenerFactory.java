/*
 * EventListener factory that gives each OkHttp call its own TimingEventListener, numbered from a
 * counter and built with this factory's detailed setting.
 */
package net.ixredor;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

public class TimingEventListenerFactory implements EventListener.Factory {
    /**
     * Static, so numbering is shared across all factories; incrementAndGet makes the first id 1.
     */
    public static AtomicInteger nextId = new AtomicInteger();
    public boolean detailed;

    public TimingEventListenerFactory() {
        // The no-argument form turns detailed metrics off.
        this(false);
    }

    public TimingEventListenerFactory(boolean detailed) {
        this.detailed = detailed;
    }

    @Override
    public EventListener create(Call call) {
        return new TimingEventListener(nextId.incrementAndGet(), this.detailed);
    }
}
