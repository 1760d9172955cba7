// Stand-in for the LifecycleTracker mediation SDK's interstitial callbacks.
package callback;

import errors.SdkError;

public interface InterstitialListener {

    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(SdkError error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(SdkError error);

    void onInterstitialAdClicked();

    void onInterstitialAdShown();
}
