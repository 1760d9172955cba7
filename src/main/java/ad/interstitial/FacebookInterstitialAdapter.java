/*
 * Wraps the SDK's InterstitialAd behind the AdInfo base class and turns its callbacks into the
 * base hooks onLoadStarted, onLoaded, onLoadFailed, onOpened, onClosed and onClicked. loadAd
 * creates the ad object once adUnitId is set, attaches a listener and starts a request. show
 * displays a loaded ad, or else starts a request and returns false. After a dismissal the same
 * object is reloaded at once so a later show can succeed. Readiness comes from the SDK or from the
 * base class's loaded flag, as useSdkState selects.
 */
package ad.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;

import adbase.AdInfo;
import strings.StringDecoder;
import config.AdConfig;
import logging.DebugLog;

public class FacebookInterstitialAdapter extends AdInfo {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created on the first loadAd with a non-empty adUnitId and reused after that; while it is
     * null, show and isAdReady both treat the ad as not ready.
     */
    private InterstitialAd interstitialAd = null;

    public FacebookInterstitialAdapter(Context context, String key) {
        super(context, key);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean show() {
        // A loaded ad is shown and true is returned; an unloaded one gets a new request and false;
        // with no ad object nothing starts and false is returned.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        } else if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
            onLoadStarted();
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }

    @Override
    protected Map<String, String> getExtraParams() {
        // Extra parameters come from the shared interstitial config, not from this instance.
        return AdConfig.interstitialParams.type2Values;
    }

    @Override
    protected boolean isAdReady() {
        // Either ask the SDK directly or fall back to the cached loaded flag
        if (useSdkState()) {
            return (interstitialAd != null && interstitialAd.isAdLoaded());
        } else {
            return loaded;
        }
    }

    @Override
    public void loadAd() {

        // A request already in flight is not duplicated, and the method returns before any
        // base-class work.
        if (loading) {

            return;
        }

        // An ad that is already loaded is reported at once through onLoaded, with no new request.
        if (isAdReady()) {

            onLoaded();
            return;
        }

        // super.loadAd runs before the adUnitId check, so with an empty id the method returns
        // after it without creating or requesting an SDK ad.
        super.loadAd();

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(mContext, adUnitId);
        }

        // The listener is set on every call and replaces any earlier one on the reused ad object.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                onOpened();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                onClosed();

                // The ad is reloaded right after close so a fresh one is ready for the next show,
                // and onLoadStarted marks that new request.
                interstitialAd.loadAd();

                onLoadStarted();

                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorMessage());

                onLoadFailed();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                onLoaded();

            }

            @Override
            public void onAdClicked(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                onClicked();

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // A request is made only when the ad is not already loaded; if loadAd throws, the
        // exception is logged and onLoadStarted still runs.
        if (!interstitialAd.isAdLoaded()) {
            try {
                interstitialAd.loadAd();
            } catch (Exception ex) {

                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ex.getMessage());

            }

            onLoadStarted();

            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }


    @Override
    protected void clearData() {

    }

}
