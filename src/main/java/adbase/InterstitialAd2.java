/*
 * Runs interstitials as a waterfall of ad networks, with static state that every placement shares.
 * init sets the context and the default network types, and setAdapterFactory must come before any
 * load because adapter() makes nothing without a factory. preload asks the first network in the
 * placement's order that yields an adapter to load. When that AdInfo fails, it calls onLoadFailed,
 * which queues a load of the next network. show checks the global gap and AdLimits, then shows the
 * first ready adapter.
 */
package adbase;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

import adcore.AdLimits;
import adcore.PlacementInfo;
import adcore.WaterfallConfig;
import loader.AdLoader;
import tasks.TaskQueue;

/**
 * The interstitial manager. A placement's ads come from a waterfall of ad networks (the placement's
 * types, or the default types): a load tries each network in turn until one loads; a show takes the
 * first loaded one, when the global interval and the placement's AdLimits allow it.
 */
public class InterstitialAd2 {
    private static Context context;
    private static final WaterfallConfig waterfall = new WaterfallConfig();
    private static BaseAdapterFactory adapterFactory;
    static AdListener2 adListener;
    /**
     * A value of 0 turns the global gap off; setGlobalInterval converts seconds, so 30 gives
     * 30000.
     */
    private static long globalIntervalMillis = 0;
    /**
     * -1 means no interstitial has shown yet, so the first show passes the gap check.
     */
    private static long lastShownTime = -1;

    public static void init(Context ctx, int[] types) {
        context = ctx;
        waterfall.setAdTypes(types, true);
    }

    public static void setAdapterFactory(BaseAdapterFactory factory) {
        adapterFactory = factory;
    }

    public static void setAdListener(AdListener2 listener) {
        adListener = listener;
    }

    public static void setAdTypes(int[] types, boolean isEnabled) {
        waterfall.setAdTypes(types, isEnabled);
    }

    public static void setPlacements(Map<String, PlacementInfo> map) {
        waterfall.setPlacements(map);
    }

    public static void setGlobalInterval(int seconds) {
        globalIntervalMillis = seconds * 1000L;
    }

    /**
     * Adapters are cached in AdLoader under "type/placement", such as "3/home", so each pair of
     * network and placement is made once and reused by load, isLoaded and show.
     */
    private static AdInfo adapter(String id, int type) {
        String key = type + "/" + id;
        AdInfo ad = (AdInfo) AdLoader.get(key);
        if (ad == null && adapterFactory != null) {
            ad = adapterFactory.createAdapter(context, type, id);
            if (ad != null) {
                // The type is kept on the adapter so that onLoadFailed can find the adapter's
                // place in the waterfall.
                ad.type = type;
                AdLoader.put(key, ad);
            }
        }
        return ad;
    }

    public static void preload(String id) {
        load(id, 0);
    }

    private static void load(String id, int from) {
        int[] types = waterfall.typesOf(id);
        // Types that yield no adapter are skipped, and only one network loads at a time; the next
        // one starts only after a failure.
        for (int i = from; i < types.length; i++) {
            AdInfo ad = adapter(id, types[i]);
            if (ad != null) {
                ad.loadAd();
                return;
            }
        }
    }

    // A network failed: the waterfall goes on with the next one.
    static void onLoadFailed(final AdInfo ad) {
        // When AdLoader.contains(ad) is false, the failure stops here and nothing further loads.
        if (!AdLoader.contains(ad)) {
            return;
        }
        int[] types = waterfall.typesOf(ad.placement);
        for (int i = 0; i < types.length; i++) {
            if (types[i] == ad.type) {
                // Example: with types {2, 5, 7}, a failure of type 5 resumes at index 2, which is
                // type 7. A failure of the last type posts a load from the list's length, which
                // loads nothing. A type no longer in the list retries nothing.
                final int next = i + 1;
                // The next load runs later on TaskQueue, not inside the failing adapter's
                // callback.
                TaskQueue.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        load(ad.placement, next);
                    }
                });
                return;
            }
        }
    }

    /**
     * Readiness comes from each network's isAdReady, not from the loaded flag.
     */
    public static boolean isLoaded(String id) {
        for (int type : waterfall.typesOf(id)) {
            AdInfo ad = (AdInfo) AdLoader.get(type + "/" + id);
            if (ad != null && ad.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public static void show(String id) {
        long now = SystemClock.elapsedRealtime();
        // Example: with an interval of 30000 ms and the last show at 100000, a call at 120000 is
        // dropped (20000 < 30000), while one at 130000 goes on.
        if (globalIntervalMillis > 0 && lastShownTime >= 0 && now - lastShownTime < globalIntervalMillis) {
            return;
        }
        if (!AdLimits.allows(id, now)) {
            return;
        }
        for (int type : waterfall.typesOf(id)) {
            AdInfo ad = (AdInfo) AdLoader.get(type + "/" + id);
            // If show() returns false, the next ready network gets its turn; lastShownTime and
            // AdLimits count only a show that returned true.
            if (ad != null && ad.isAdReady() && ad.show()) {
                lastShownTime = now;
                AdLimits.onShown(id, now);
                return;
            }
        }
    }
}
