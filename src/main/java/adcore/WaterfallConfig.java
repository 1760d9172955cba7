package adcore;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad manager's waterfall settings: the default ad network types and whether they serve, and the
 * placements that have their own.
 */
public class WaterfallConfig {
    private int[] adTypes = new int[0];
    private boolean enabled = true;
    private Map<String, PlacementInfo> placements = new HashMap<>();

    /**
     * A null array keeps the previous types but still sets the enabled flag.
     */
    public void setAdTypes(int[] types, boolean isEnabled) {
        if (types != null) {
            adTypes = types;
        }
        enabled = isEnabled;
    }

    public void setPlacements(Map<String, PlacementInfo> map) {
        // Replaces, not merges; the given map itself is kept.
        placements = map;
    }

    // The network types tried for a placement, in order; none where it is disabled.
    public int[] typesOf(String placement) {
        PlacementInfo info = placements.get(placement);
        if (info != null) {
            // A placement's own entry wins over the defaults, including its enabled flag, so a
            // disabled default does not affect it.
            return info.enabled ? info.adTypes : new int[0];
        }
        return enabled ? adTypes : new int[0];
    }
}
