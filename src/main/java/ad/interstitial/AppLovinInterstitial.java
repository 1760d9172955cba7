/*
 * Adapts the AppLovin SDK to the AdInfo lifecycle. loadAd asks the SDK for the next interstitial
 * and keeps the received ad in loadedAd. show renders that ad in a dialog and clears it, or falls
 * back to loading when no ad is held. One inner listener relays display, click and hide events,
 * and hiding an ad starts the next load.
 */
package ad.interstitial;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import adbase.AdInfo;
import logging.DebugLog;
import strings.StringDecoder;

import java.util.Map;

public class AppLovinInterstitial extends AdInfo {
    /**
     * Shared by all instances so the SDK is initialized once per process. It is set even when
     * initialization throws, so no later instance retries.
     */
    private static boolean sdkInitialized = false;
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Non-null only while an ad is ready to show; isAdReady tests nothing but this field.
     */
    private AppLovinAd loadedAd = null;

    public AppLovinInterstitial(Context ctx, String placement) {
        super(ctx, placement);
        this.adUnitId = StringDecoder.decode(new byte[]{}, "");
        if (!sdkInitialized) {
            try {
                AppLovinSdk.initializeSdk(ctx);
            } catch (Exception e) {
            }
            sdkInitialized = true;
        }
    }

    @Override
    protected boolean show() {
        if (isAdReady()) {
            AppLovinInterstitialAdDialog dlg = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this.mContext), this.mContext);
            OnLoadListener listener = new OnLoadListener();
            dlg.setAdDisplayListener(listener);
            dlg.setAdClickListener(listener);
            dlg.showAndRender(this.loadedAd);
            // Clearing the field here makes each received ad show at most once. A second show call
            // falls through to loadAd instead.
            this.loadedAd = null;
            return true;
        } else {
            loadAd();
        }
        return false;
    }

    @Override
    protected boolean isAdReady() {
        return this.loadedAd != null;
    }

    @Override
    protected Map<String, String> getExtraParams() {
        // This network has no per-placement extra parameters.
        return null;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected void clearData() {
    }

    @Override
    public void loadAd() {
        if (this.loading) {
            DebugLog.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        } else if (isAdReady()) {
            DebugLog.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
            onLoaded();
        } else {
            super.loadAd();
            // Any stale ad is dropped before the request, so readiness reflects only the new
            // response.
            this.loadedAd = null;
            AppLovinSdk.getInstance(this.mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    DebugLog.v(AppLovinInterstitial.this.TAG, StringDecoder.decode(new byte[]{}, ""));
                    AppLovinInterstitial.this.loadedAd = ad;
                    AppLovinInterstitial.this.onLoaded();
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    DebugLog.v(AppLovinInterstitial.this.TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                    AppLovinInterstitial.this.onLoadFailed();
                }
            });
            onLoadStarted();
        }
    }

    /**
     * One instance serves as both the display listener and the click listener for a single shown
     * dialog.
     */
    private class OnLoadListener implements AppLovinAdDisplayListener, AppLovinAdClickListener {
        OnLoadListener() {
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            DebugLog.v(AppLovinInterstitial.this.TAG, StringDecoder.decode(new byte[]{}, ""));
            AppLovinInterstitial.this.onOpened();
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            DebugLog.v(AppLovinInterstitial.this.TAG, StringDecoder.decode(new byte[]{}, ""));
            AppLovinInterstitial.this.onClosed();
            // Reloading after close lets the next show find an ad without waiting.
            AppLovinInterstitial.this.loadAd();
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            DebugLog.v(AppLovinInterstitial.this.TAG, StringDecoder.decode(new byte[]{}, ""));
            AppLovinInterstitial.this.onClicked();
        }
    }
}
