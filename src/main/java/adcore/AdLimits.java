package adcore;

import java.util.HashMap;
import java.util.Map;

/**
 * Show limits per interstitial placement: at most countLimit shows of the placement and totalLimit shows
 * of all interstitials since the limits were set, and intervalMillis between two shows of the placement
 * (0: no limit).
 */
public class AdLimits {

    /**
     * Keyed by placement; a placement with no entry is never limited.
     */
    public static final Map<String, Limit> limits = new HashMap<>();
    private static final Map<String, Integer> shownCounts = new HashMap<>();
    private static final Map<String, Long> lastShownTimes = new HashMap<>();
    private static int shownTotal = 0;

    public static class Limit {
        public int countLimit;
        public int totalLimit;
        public long intervalMillis;
    }

    // A new limits config: no limits, and counting starts again.
    public static void recycle() {
        limits.clear();
        shownCounts.clear();
        lastShownTimes.clear();
        shownTotal = 0;
    }

    public static boolean allows(String id, long now) {
        Limit limit = limits.get(id);
        if (limit == null) {
            return true;
        }
        Integer count = shownCounts.get(id);
        Long last = lastShownTimes.get(id);
        // A countLimit of 0 or less means no per-placement cap.
        if (limit.countLimit > 0 && count != null && count >= limit.countLimit) {
            return false;
        }
        // shownTotal counts the shows of every placement, not just this one.
        if (limit.totalLimit > 0 && shownTotal >= limit.totalLimit) {
            return false;
        }
        // Example: with a 60000 ms interval and the last show at 10000, a show at 65000 (55000
        // later) is refused.
        return limit.intervalMillis <= 0 || last == null || now - last >= limit.intervalMillis;
    }

    /**
     * Call only after a show has started, or the counts run ahead.
     */
    public static void onShown(String id, long now) {
        Integer count = shownCounts.get(id);
        shownCounts.put(id, count == null ? 1 : count + 1);
        lastShownTimes.put(id, now);
        shownTotal++;
    }
}
