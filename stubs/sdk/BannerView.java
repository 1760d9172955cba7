// Stand-in for the LifecycleTracker mediation SDK's banner view: a plain solid-coloured block of the banner's height.
package sdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import listeners.BannerListener;

public class BannerView extends FrameLayout {

    private static final int STANDARD_HEIGHT_DP = 50;

    private BannerListener bannerListener;

    public BannerView(Activity activity, BannerType type) {
        super(activity);
        setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        setMinimumHeight((int) (STANDARD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density + 0.5f));
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }
}
