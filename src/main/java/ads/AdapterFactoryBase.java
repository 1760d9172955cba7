package ads;

import android.app.Activity;

/**
 * Makes the rewarded video adapter of one ad network type for a placement.
 */
public abstract class AdapterFactoryBase {
    /**
     * May return null; TrackerRegistry then leaves that type out.
     */
    public abstract AdapterBase createAdapter(Activity activity, int wfNetworkType, String placementKey);
}
