package ads;

import android.content.Context;
import android.view.View;

/**
 * Makes the banner ad of one ad network type for a placement, and the holder that shows it.
 */
public abstract class AdFactory {
    /**
     * May return null for a type; TrackerHub then tries the next type.
     */
    public abstract ViewEventData createAd(Context context, int partnerType, String key, boolean cacheAd);

    public abstract AdHolder createHolder(TrackerHub callback, View view, boolean show);
}
