package toolbox;

/** The sound meter's smoothed level in dB and the last step towards the measured one. */
public final class AmplitudeSmoother {
    public static float level;
    public static float delta;
    public static float smoothedDb;

    private AmplitudeSmoother() {
    }
}
