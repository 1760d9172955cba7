package videoads;

import ads.AdapterBase;

/**
 * Events of one rewarded video placement (a TrackerRegistry instance's listener).
 */
public interface TrackingListener {
    /**
     * Each callback receives the adapter the event is about.
     */
    void onLoadStarted(AdapterBase adLoader);

    void onLoaded(AdapterBase adLoader);

    void onLoadFailed(AdapterBase adLoader, int errCode, String errMsg);

    void onOpened(AdapterBase adLoader);

    void onRewarded(AdapterBase adLoader);

    void onClicked(AdapterBase adLoader);

    void onClosed(AdapterBase adLoader);
}
