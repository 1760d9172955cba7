package adbase;

import android.content.Context;

/**
 * Makes the interstitial adapter of one ad network type for a placement.
 */
public abstract class BaseAdapterFactory {
    /**
     * May return null; the waterfall then skips that type.
     */
    public abstract AdInfo createAdapter(Context context, int type, String placement);
}
