package app.bootstrap2;

/** Names the analytics core knows at start (read by reflection, StatsManager.scanConstants). */
public final class BootstrapInitializer {
    private BootstrapInitializer() {
    }
}
