// Stand-in for the LifecycleTracker mediation SDK's rewarded video callbacks.
package listener;

import errors.SdkError;
import placement.PlacementInfo;

public interface RewardedVideoListener {

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoShowFailed(SdkError error);

    void onRewardedVideoAdRewarded(PlacementInfo placement);

    void onRewardedVideoAdClicked(PlacementInfo placement);
}
