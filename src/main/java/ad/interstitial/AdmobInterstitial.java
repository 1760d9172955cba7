/*
 * Wraps one Google Mobile Ads InterstitialAd in the AdInfo lifecycle. loadAd creates the SDK ad on
 * first use, installs a listener that relays load, open, click and close events to the base
 * callbacks, and starts a request when the SDK is idle. show plays a loaded ad, or, when none is
 * ready, starts a new load and reports false. Closing an ad requests the next one right away, so
 * the object refills itself between shows.
 */
package ad.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import adbase.AdInfo;
import logging.DebugLog;
import config.AdConfig;
import strings.StringDecoder;

import java.util.Map;

public class AdmobInterstitial extends AdInfo {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily in loadAd and reused afterwards. It stays null while adUnitId is empty, which
     * makes show and the SDK branch of isAdReady return false.
     */
    private InterstitialAd admobAd = null;

    public AdmobInterstitial(Context ctx, String placement) {
        super(ctx, placement);
        if (isTestMode()) {
            this.adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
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
        if (this.admobAd != null && this.admobAd.isLoaded()) {
            this.admobAd.show();
            return true;
        } else if (this.admobAd != null && !this.admobAd.isLoading() && !this.admobAd.isLoaded()) {
            this.admobAd.loadAd(new AdRequest.Builder().build());
            onLoadStarted();
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected Map<String, String> getExtraParams() {
        return AdConfig.interstitialParams.type3Values;
    }

    public boolean isTestMode() {
        return false;
    }

    @Override
    protected boolean isAdReady() {
        // useSdkState comes from the base class and picks the source of readiness: the SDK object
        // or the base loaded flag set by the load callbacks.
        if (useSdkState()) {
            return this.admobAd != null && this.admobAd.isLoaded();
        } else {
            return this.loaded;
        }
    }

    @Override
    protected void clearData() {
    }

    @Override
    public void loadAd() {
        // A load already in flight is left alone. An ad that is already ready is reported through
        // onLoaded instead of being fetched again.
        if (!this.loading) {
            if (isAdReady()) {
                onLoaded();
                return;
            }
            super.loadAd();
            if (!TextUtils.isEmpty(this.adUnitId)) {
                if (this.admobAd == null) {
                    this.admobAd = new InterstitialAd(this.mContext);
                    this.admobAd.setAdUnitId(this.adUnitId);
                }
                // The listener is replaced on every call, so only the newest one relays events.
                this.admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        DebugLog.v(AdmobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                        super.onAdLoaded();
                        AdmobInterstitial.this.onLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        DebugLog.v(AdmobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                        super.onAdFailedToLoad(errorCode);
                        AdmobInterstitial.this.onLoadFailed();
                    }

                    @Override
                    public void onAdOpened() {
                        DebugLog.v(AdmobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                        super.onAdOpened();
                        AdmobInterstitial.this.onOpened();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app is what reports a click here. onAdClicked below is
                        // empty, so each click reaches onClicked once, through this path.
                        super.onAdLeftApplication();
                        DebugLog.v(AdmobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                        super.onAdClicked();
                        AdmobInterstitial.this.onClicked();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                        DebugLog.v(AdmobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                        AdmobInterstitial.this.onClosed();
                        // The next ad is requested right after closing so that the following show
                        // has one ready.
                        AdmobInterstitial.this.admobAd.loadAd(new AdRequest.Builder().build());
                        AdmobInterstitial.this.onLoadStarted();
                    }
                });
                // A request is skipped when the SDK is busy or already holds an ad, for example
                // after show has started a load.
                if (!this.admobAd.isLoading() && !this.admobAd.isLoaded()) {
                    this.admobAd.loadAd(new AdRequest.Builder().build());
                    onLoadStarted();
                }
            }
        }
    }
}
