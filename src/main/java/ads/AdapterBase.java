/*
 * Keeps a rewarded adapter's load and show flags and forwards each network event to the
 * TrackerRegistry that owns it. Right after the factory makes the adapter, TrackerRegistry sets
 * owner, networkType, adUnitId and adType. Subclasses call the protected on-methods from their SDK
 * callbacks.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import config.AdConfig;

/**
 * Base of the rewarded video adapters: one ad network's rewarded video for one placement. Its events
 * reach the TrackerRegistry that made it.
 */
public abstract class AdapterBase {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Activity hostContext;
    protected String placementKey;
    protected String adUnitId;
    protected boolean loaded = false;
    protected boolean loading = false;
    protected boolean showing = false;
    protected int networkType;
    public String adType;
    private String networkName;
    TrackerRegistry owner;

    public AdapterBase(Activity activity, String placementKey) {
        this.hostContext = activity;
        this.placementKey = placementKey;
    }

    public abstract String getName();

    public abstract void showAd();

    public abstract boolean isAdReady();

    public void setNetworkName(String name) {
        this.networkName = name;
    }

    public String getPlatform() {
        return networkName;
    }

    /**
     * Returns the network name, like getPlatform. TrackerRegistry copies it into adType once, at
     * registration, so a name set later does not appear in adType.
     */
    public String getAdType() {
        return networkName;
    }

    public String getAdUnitId() {
        // Network type 2 maps the placement through AdConfig.rewardParams.type2Values; every other
        // type uses the placement key itself as the unit id.
        return networkType == 2 ? AdConfig.rewardParams.type2Values.get(placementKey) : placementKey;
    }

    public String getAdId() {
        return adUnitId;
    }

    public String getSlotName() {
        return placementKey;
    }

    public String getKey() {
        return placementKey;
    }

    // A recycled adapter loads no more.
    public boolean isEnabled() {
        // recycle nulls hostContext, so this turns false afterwards.
        return hostContext != null;
    }

    public void loadAd() {
        loading = true;
        loaded = false;
    }

    public void recycle() {
        // Dropping owner stops later SDK callbacks from reaching the registry, since every
        // on-method checks it.
        owner = null;
        hostContext = null;
        loaded = false;
        loading = false;
    }

    protected void onLoadStarted() {
        loading = true;
        if (owner != null) owner.onLoadStarted(this);
    }

    protected void onAdLoaded() {
        loading = false;
        loaded = true;
        if (owner != null) owner.onLoaded(this);
    }

    protected void onAdFailedToLoad(int code, String message) {
        loading = false;
        loaded = false;
        if (owner != null) owner.onFailed(this, code, message);
    }

    protected void onAdOpened() {
        showing = true;
        // Opening spends the loaded ad, so loaded stays false until the next load.
        loaded = false;
        if (owner != null) owner.onOpened(this);
    }

    protected void notifyRewarded() {
        if (owner != null) owner.onRewarded(this);
    }

    protected void onAdClicked() {
        if (owner != null) owner.onClicked(this);
    }

    protected void onAdClosed() {
        showing = false;
        if (owner != null) owner.onClosed(this);
    }
}
