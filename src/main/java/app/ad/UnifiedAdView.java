/*
 * FrameLayout subtype that BannerHolder uses as the type of its unifiedAdView.
 */
package app.ad;

import android.widget.FrameLayout;

public class UnifiedAdView extends FrameLayout {

    protected UnifiedAdView() {
        super(null);
    }
}
