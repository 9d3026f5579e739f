package app.config2;

public class Config {

    public void load() {}

    public void save() {}

    public void clear() {}

    public void flush() {}

    public void reset() {}

    public void set(String key, String value) {}

    public void refresh() {}

    public void validate() {}

    public void close() {}

    public void initialize() {}

    /** A rewarded video granted its reward: its value and the ad's custom data. */
    public void onReward(String value, String customData) {}

    public void onBidSuccess() {}

    /** A splash ad closed: its price and the network's ad unit. */
    public void onClose(String price, String adUnitId) {}

    public void onClick() {}

    /**
     * Steps of a rewarded video that the ads layer here does not report: the request, a skip, the video cached,
     * an error (a failed load comes through load()).
     */
    public void onAdRequest() {}

    public void onSkippedVideo() {}

    public void onVideoCached() {}

    public void onError() {}
}
