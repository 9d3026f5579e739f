package app.analytics.events;

/**
 * The tab the home screen (app.carousel.MainActivity3) is to open on its next start or resume; -1 for none.
 * Nothing in the app asks for a tab yet, so it stays -1.
 */
public final class PendingTabChannel {
    public int pendingTab = -1;

    public final int getPendingTab() {
        return pendingTab;
    }

    public final void clearPendingTab() {
        pendingTab = -1;
    }
}
