/*
 * Receives each interstitial adapter's events, as AdInfo reports them, through InterstitialAd2's
 * one static listener.
 */
package adbase;

/**
 * Events of the interstitial ads.
 */
public interface AdListener2 {
    void onAdRequested(AdInfo adInfo);

    void onAdLoadFailed(AdInfo adInfo);

    void onAdLoaded(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdShown(AdInfo adInfo);
}
