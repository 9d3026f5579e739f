package app.shake.sensor;

/**
 * Listener to deliver step-count updates from StepCounter.
 */
public interface StepListener {
    /**
     * Called when steps count is updated.
     * @param steps the current daily step count
     */
    void onStepsUpdated(int steps);

    /**
     * Called when the daily step count is reset.
     */
    void onReset();
}
