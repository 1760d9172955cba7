package ads;

import android.content.Context;
import android.view.View;

import java.util.Map;

import adcore.PlacementInfo;
import adcore.WaterfallConfig;
import tasks.TaskQueue;

/**
 * The banner manager. Each instance fills one banner slot for a placement through a waterfall of ad
 * networks (the placement's types, or the default types; a second set of both serves the alternate
 * slots): each network is tried in turn until one loads, and the loaded banner is bound into the slot's
 * holder.
 */
public class TrackerHub {
    private static Context context;
    private static AdFactory factory;
    private static ViewEventListener listener;
    private static final WaterfallConfig waterfall = new WaterfallConfig();
    private static final WaterfallConfig secondaryWaterfall = new WaterfallConfig();

    private final String key;
    /**
     * Chooses the second waterfall for every lookup of this slot.
     */
    final boolean secondary;
    private View slotView;
    private ViewEventData ad;
    private AdHolder holder;

    public static void setTracker(AdFactory factory) {
        TrackerHub.factory = factory;
    }

    public static void init(Context ctx, int[] adTypes, int[] secondaryAdTypes) {
        context = ctx;
        waterfall.setAdTypes(adTypes, true);
        secondaryWaterfall.setAdTypes(secondaryAdTypes, true);
    }

    public static void setListener(ViewEventListener viewEventListener) {
        listener = viewEventListener;
    }

    public static void setAdTypes(int[] types, boolean isEnabled) {
        waterfall.setAdTypes(types, isEnabled);
    }

    public static void setPlacements(Map<String, PlacementInfo> map) {
        waterfall.setPlacements(map);
    }

    public static void setSecondaryAdTypes(int[] types, boolean isEnabled) {
        secondaryWaterfall.setAdTypes(types, isEnabled);
    }

    public static void setSecondaryPlacements(Map<String, PlacementInfo> map) {
        secondaryWaterfall.setPlacements(map);
    }

    public TrackerHub(String key, boolean secondary) {
        this.key = key;
        this.secondary = secondary;
    }

    private int[] types() {
        return (secondary ? secondaryWaterfall : waterfall).typesOf(key);
    }

    // Fills the slot's view with a banner, unless one is loaded or loading already.
    public void load(View view) {
        // A non-null ad means a banner is loading or loaded. The view is recorded only when a new
        // load starts.
        if (ad == null) {
            slotView = view;
            loadFrom(0);
        }
    }

    private void loadFrom(int index) {
        int[] types = types();
        // With no factory, nothing loads. Types whose ad comes back null are skipped.
        for (int i = index; i < types.length && factory != null; i++) {
            ViewEventData next = factory.createAd(context, types[i], key, false);
            if (next != null) {
                ad = next;
                // Type and hub are set before load, so callbacks made during load reach this hub
                // and onError can find the position.
                ad.type = types[i];
                ad.hub = this;
                ad.load(new AdRequestParams());
                return;
            }
        }
    }

    /**
     * After this, load can fill the slot again.
     */
    public void recycle() {
        if (ad != null) {
            ad.recycle();
            ad = null;
        }
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
    }

    public void onReady(View view, ViewEventData data) {
        if (listener != null) listener.onShow(view, data);
    }

    void onLoaded(ViewEventData data) {
        if (listener != null) listener.onLoad(slotView, data);
        // A new holder wraps the slot's view for each loaded banner and makes it visible. factory
        // is set here, since it made the ad. Prepare runs before bind.
        holder = factory.createHolder(this, slotView, true);
        holder.holderData = data;
        data.prepareHolder(holder);
        data.bindHolder(holder);
    }

    // A network failed: the waterfall goes on with the next one.
    void onError(final ViewEventData data, int code, String message) {
        if (listener != null) listener.onError(slotView, data, code, message);
        // Clearing the ad's hub drops its late events. Clearing ad lets load restart.
        data.recycle();
        ad = null;
        int[] types = types();
        // The first position of the failed type is used. If the type is missing, the waterfall
        // stops.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == data.type) {
                final int next = i + 1;
                TaskQueue.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted: if load started a new banner in the meantime, this step is
                        // dropped.
                        if (ad == null) loadFrom(next);
                    }
                });
                return;
            }
        }
    }

    void onClicked(ViewEventData data) {
        if (listener != null) listener.onClick(slotView, data);
    }
}
