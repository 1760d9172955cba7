/*
 * Runs rewarded video for one placement per instance, over static settings that every instance
 * shares. init and setFactory must come before load. load builds the adapter list once from the
 * waterfall order and starts the first adapter. Each failure calls onFailed, which starts the next
 * adapter, and the instance listener hears of a failed load only after the last one fails. show
 * plays the first ready adapter, and the rewarded flag set by its reward event decides whether
 * onRewardClosed fires at close. getInstance returns the instance constructed last.
 */
package ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adcore.PlacementInfo;
import adcore.WaterfallConfig;

/**
 * The rewarded video manager. Each instance serves one placement through a waterfall of ad networks
 * (the placement's types, or the default types): a load tries each network in turn until one loads; a
 * show plays the first loaded one.
 */
public class TrackerRegistry {
    private static Activity activity;
    private static final WaterfallConfig waterfall = new WaterfallConfig();
    private static AdapterFactoryBase factory;
    private static TrackingListener globalListener;
    private static TrackerRegistry instance;

    private final String placementKey;
    private final List<AdapterBase> adapters = new ArrayList<>();
    private videoads.TrackingListener listener;
    /**
     * Reset at each show and set by onRewarded, so that onClosed fires onRewardClosed only when
     * the shown ad reported a reward.
     */
    private boolean rewarded = false;

    public static void init(Activity host, int[] types) {
        activity = host;
        waterfall.setAdTypes(types, true);
    }

    public static void setFactory(AdapterFactoryBase adapterFactory) {
        factory = adapterFactory;
    }

    public static void setListener(TrackingListener trackingListener) {
        globalListener = trackingListener;
    }

    public static void setAdTypes(int[] types, boolean isEnabled) {
        waterfall.setAdTypes(types, isEnabled);
    }

    public static void setPlacements(Map<String, PlacementInfo> map) {
        waterfall.setPlacements(map);
    }

    public static TrackerRegistry getInstance() {
        return instance;
    }

    public TrackerRegistry(String placementKey) {
        this.placementKey = placementKey;
        instance = this;
    }

    public void setListener(videoads.TrackingListener trackingListener) {
        this.listener = trackingListener;
    }

    public void load() {
        // The list is built only while it is empty, so later calls just restart from the first
        // network. A missing factory or activity leaves the list empty, and loadFrom(0) then does
        // nothing. Types for which the factory returns null are left out, so a list index can
        // differ from its waterfall index.
        if (adapters.isEmpty() && factory != null && activity != null) {
            for (int type : waterfall.typesOf(placementKey)) {
                AdapterBase adapter = factory.createAdapter(activity, type, placementKey);
                if (adapter != null) {
                    adapter.networkType = type;
                    adapter.owner = this;
                    // networkType is set first because getAdUnitId chooses its mapping by type.
                    adapter.adUnitId = adapter.getAdUnitId();
                    adapter.adType = adapter.getAdType();
                    adapters.add(adapter);
                }
            }
        }
        // Each load restarts the waterfall at the first adapter, even when a later adapter is
        // already loaded.
        loadFrom(0);
    }

    private void loadFrom(int index) {
        if (index < adapters.size()) {
            adapters.get(index).loadAd();
        }
    }

    public boolean isLoaded() {
        for (AdapterBase adapter : adapters) {
            if (adapter.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public void show() {
        for (AdapterBase adapter : adapters) {
            if (adapter.isAdReady()) {
                rewarded = false;
                adapter.showAd();
                return;
            }
        }
    }

    public void recycle() {
        for (AdapterBase adapter : adapters) {
            adapter.recycle();
        }
        // Cleared so that the next load builds fresh adapters, since recycled ones have lost their
        // owner and hostContext.
        adapters.clear();
    }

    void onLoadStarted(AdapterBase adapter) {
        if (listener != null) listener.onLoadStarted(adapter);
    }

    void onLoaded(AdapterBase adapter) {
        if (listener != null) listener.onLoaded(adapter);
        if (globalListener != null) globalListener.onLoad(adapter);
    }

    // A network failed: the waterfall goes on with the next one; after the last, the load has failed.
    void onFailed(AdapterBase adapter, int code, String message) {
        if (globalListener != null) globalListener.onError(adapter, code, message);
        // Example: with three adapters, a failure of the second gives next 2, so the third loads.
        // When the third fails, next is 3 and the listener gets onLoadFailed. An adapter not in
        // the list gives index -1, so the first adapter loads again.
        int next = adapters.indexOf(adapter) + 1;
        if (next < adapters.size()) {
            loadFrom(next);
        } else if (listener != null) {
            listener.onLoadFailed(adapter, code, message);
        }
    }

    void onOpened(AdapterBase adapter) {
        if (listener != null) listener.onOpened(adapter);
        if (globalListener != null) globalListener.onShow(adapter);
    }

    void onRewarded(AdapterBase adapter) {
        rewarded = true;
        if (listener != null) listener.onRewarded(adapter);
        if (globalListener != null) globalListener.onComplete(adapter);
    }

    void onClicked(AdapterBase adapter) {
        if (listener != null) listener.onClicked(adapter);
        if (globalListener != null) globalListener.onClick(adapter);
    }

    void onClosed(AdapterBase adapter) {
        if (globalListener != null) {
            globalListener.onClose(adapter);
            // The global onClose fires at every close; onRewardClosed fires only if onRewarded
            // came after the last show().
            if (rewarded) globalListener.onRewardClosed(adapter);
        }
        if (listener != null) listener.onClosed(adapter);
    }
}
