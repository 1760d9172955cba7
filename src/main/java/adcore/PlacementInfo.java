package adcore;

/**
 * A placement's waterfall: the ad network types tried in order, and whether the placement shows ads.
 */
public class PlacementInfo {
    /**
     * Tried in array order, the first entry first.
     */
    public int[] adTypes;
    public boolean enabled;
}
