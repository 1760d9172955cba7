package ads;

import android.content.Context;

import java.util.Map;

/**
 * Base of the banner ads: one ad network's banner for one placement, its unit id taken from the
 * network's placements. Its events reach the TrackerHub that made it.
 */
public abstract class ViewEventData {
    protected Context mContext;
    protected String key;
    protected String adUnitId;
    protected String adSize = "";
    int type;
    TrackerHub hub;

    /**
     * getPlacements runs before any subclass field is set, so it must not read the subclass's own
     * fields. The unit id is null when the map is null or lacks the key.
     */
    public ViewEventData(Context context, String key) {
        this.mContext = context;
        this.key = key;
        Map<String, String> placements = getPlacements();
        this.adUnitId = placements == null ? null : placements.get(key);
    }

    public abstract String getName();

    protected abstract Map<String, String> getPlacements();

    public void load(AdRequestParams requestParams) {
    }

    public void prepareHolder(AdHolder holder) {
    }

    public void bindHolder(AdHolder holder) {
    }

    /**
     * Later notify calls are dropped once the hub is cleared.
     */
    public void recycle() {
        hub = null;
    }

    public String getAdType() {
        // The network type as text, e.g. 3 gives "3".
        return String.valueOf(type);
    }

    public String getAdId() {
        return adUnitId;
    }

    public String getPlatform() {
        return getName();
    }

    // Whether the ad serves the hub's second waterfall.
    public boolean isAlternate() {
        return hub != null && hub.secondary;
    }

    protected void notifyLoaded() {
        if (hub != null) hub.onLoaded(this);
    }

    /**
     * The hub recycles this ad and moves on to the next network.
     */
    protected void notifyError(int code, String message) {
        if (hub != null) hub.onError(this, code, message);
    }

    protected void notifyClicked() {
        if (hub != null) hub.onClicked(this);
    }

    // A tracked interaction with the ad: the networks report their clicks this way.
    protected void trackEvent(Object value) {
        notifyClicked();
    }
}
