package app.patch.listener;

/**
 * The patch installer as the rest of the app sees it: asked to look for a new patch.
 */
public interface UpdateListener {
    void scheduleCheck();
}
