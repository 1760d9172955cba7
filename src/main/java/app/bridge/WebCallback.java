/*
 * Callback contract covering back presses, pause and resume, login token binding, sharing, profile
 * and network updates, package installs, and the open, close, reward and load-failure events of
 * video and interstitial ads.
 */
package app.bridge;

import com.lorsalin.lottery.game.UnProguard;

public interface WebCallback extends UnProguard {
    //function when back button is pressed
    void onBackPressed();
    void onPause();
    void onResume();
    void onLoginBindToken(String token);
    void afterShare();

    void updatePersonInfo(String result);
    void networkStatusChanged(boolean result);

    void adEvent(String tag);
    void onReceiveAdwords();
    void onPackageAdd(String packageName);
    void onAccountKitMobile(String mobile);
    //can call cocos method
    boolean canCallCocosMethod();

    void onVideoAdOpen(String placement, String adUnitId);
    /**
     * isVideoReward separates a rewarded video close from other ad closes.
     */
    void onVideoAdClose(String adType, String adUnitId, boolean isVideoReward);
    void onVideoAdRewarded(String adUnitId, String rewardType);
    void onInterstitialAdClose();
    void onVideoAdLoadFail(String code, String adUnitId);
}
