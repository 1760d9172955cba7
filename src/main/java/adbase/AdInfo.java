package adbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

/**
 * Base of the interstitial adapters: one ad network's interstitial for one placement. Its unit id is the
 * network's id for the placement; its events reach InterstitialAd2 and the AdListener2.
 */
public abstract class AdInfo {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    protected Context mContext;
    protected String placement;
    protected String adUnitId;
    protected boolean loaded = false;
    protected boolean loading = false;
    int type;

    /**
     * getExtraParams runs before any subclass field is set, so it must not read the subclass's own
     * fields. The unit id is null when the map is null or lacks the placement.
     */
    public AdInfo(Context context, String placement) {
        this.mContext = context;
        this.placement = placement;
        Map<String, String> ids = getExtraParams();
        this.adUnitId = ids == null ? null : ids.get(placement);
    }

    public abstract String getName();

    protected abstract boolean show();

    protected abstract boolean isAdReady();

    protected abstract Map<String, String> getExtraParams();

    protected abstract void clearData();

    public String getPlacementId() {
        return adUnitId;
    }

    public String getAdFormat() {
        return placement;
    }

    // Ask the network's SDK whether an ad is ready, rather than the loaded flag.
    protected boolean useSdkState() {
        return true;
    }

    /**
     * The base class only marks the state. With no unit id, the failure is posted rather than
     * called, so it arrives after InterstitialAd2.load has returned, and the waterfall then moves
     * on.
     */
    public void loadAd() {
        loading = true;
        loaded = false;
        if (TextUtils.isEmpty(adUnitId)) {
            // no unit id for this placement: this network has nothing to load
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadFailed();
                }
            });
        }
    }

    public void recycle() {
        clearData();
        loaded = false;
        loading = false;
    }

    protected void onLoadStarted() {
        loading = true;
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdRequested(this);
    }

    protected void onLoaded() {
        loading = false;
        loaded = true;
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdLoaded(this);
    }

    /**
     * The listener hears of the failure before the manager tries the next network.
     */
    protected void onLoadFailed() {
        loading = false;
        loaded = false;
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdLoadFailed(this);
        InterstitialAd2.onLoadFailed(this);
    }

    /**
     * A shown ad is used up and counts as not loaded.
     */
    protected void onOpened() {
        loaded = false;
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdShown(this);
    }

    protected void onClicked() {
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdClicked(this);
    }

    protected void onClosed() {
        if (InterstitialAd2.adListener != null) InterstitialAd2.adListener.onAdClosed(this);
    }
}
