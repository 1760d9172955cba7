package app.lottery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorsalin.scratch.day.win.lottery.R;

import ads.TrackerHub;

import app.tracking.SdkConfig;

/**
 * A banner slot at the bottom or in the center of the game's root layout, filled by TrackerHub: the
 * bottom slot serves SdkConfig's first banner tag, the center slot its second (the hub's alternate
 * waterfall).
 */
public class BannerAd {

    public enum BannerPosition {
        BOTTOM, CENTER
    }

    private final RelativeLayout rootLayout;
    private final View slotView;
    private final RelativeLayout.LayoutParams layoutParams;
    private final TrackerHub hub;

    public BannerAd(Activity activity, RelativeLayout rootLayout, BannerPosition position) {
        this.rootLayout = rootLayout;
        // Inflated against the root for its layout params but not attached; onResume attaches it.
        slotView = LayoutInflater.from(activity).inflate(R.layout.ad_banner, rootLayout, false);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        boolean bottom = position == BannerPosition.BOTTOM;
        layoutParams.addRule(bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.CENTER_IN_PARENT);
        // Bottom serves tagPrefix on the main waterfall; center serves tagSuffix on the alternate
        // one.
        hub = new TrackerHub(bottom ? SdkConfig.tagPrefix : SdkConfig.tagSuffix, !bottom);
    }

    public void onResume() {
        // Attaches only once, since a view that already has a parent cannot be added again.
        if (slotView.getParent() == null) {
            rootLayout.addView(slotView, layoutParams);
        }
        // Ignored while a banner is loading or loaded, so repeated resumes start no new load.
        hub.load(slotView);
    }

    public void onDestroy() {
        hub.recycle();
        rootLayout.removeView(slotView);
    }

    /**
     * True once the slot is attached, whether or not a banner has loaded.
     */
    public boolean isShowing() {
        return slotView.getParent() != null;
    }
}
