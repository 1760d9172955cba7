package ads;

/**
 * Events of every rewarded video ad (TrackerRegistry's global listener).
 */
public interface TrackingListener {
    void onShow(AdapterBase adapter);

    void onLoad(AdapterBase adapter);

    void onError(AdapterBase adapter, int code, String message);

    void onClose(AdapterBase adapter);

    /**
     * Sent after onClose, only when the video rewarded since it was shown.
     */
    void onRewardClosed(AdapterBase adapter);

    void onClick(AdapterBase adapter);

    void onComplete(AdapterBase adapter);
}
