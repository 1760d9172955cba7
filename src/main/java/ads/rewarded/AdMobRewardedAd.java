/*
 * Wraps the AdMob rewarded video SDK as an AdapterBase ad source, so the base class's load, open,
 * close, click, reward and failure hooks are driven by the SDK's listener callbacks. The
 * constructor builds one listener that only forwards those events. loadAd creates the SDK instance
 * on first use, attaches that listener and requests an ad. showAd plays it once isAdReady sees
 * both the instance and the base class's loaded flag. The ad unit comes from the reward config
 * keyed by placementKey unless isTestMode says otherwise.
 */
package ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ads.AdapterBase;

import config.AdConfig;

import strings.StringDecoder;

import logging.DebugLog;

public class AdMobRewardedAd extends AdapterBase {
	private final String TAG = StringDecoder.decode(new byte[] {},
			"");
	/**
	 * Built once in the constructor and attached to the SDK instance in loadAd, so every load on
	 * this adapter reports through the same listener.
	 */
	private RewardedVideoAdListener rewardedVideoListener;
	/**
	 * Stays null until the first loadAd that gets past the early returns, which is why isAdReady
	 * and loadAd check it for null.
	 */
	private RewardedVideoAd rewardedVideoAd;

	public AdMobRewardedAd(Activity context, String placementName) {
		super(context, placementName);
		setNetworkName(StringDecoder.decode(new byte[] {},
				""));
		rewardedVideoListener = new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				onAdLoaded();
			}

			@Override
			public void onRewardedVideoAdOpened() {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				onAdOpened();
			}

			@Override
			public void onRewardedVideoStarted() {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
			}

			@Override
			public void onRewardedVideoAdClosed() {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				onAdClosed();
			}

			@Override
			public void onRewarded(RewardItem reward) {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				// The reward reaches the base class here, which is separate from onAdClosed, so
				// the two events can arrive in either order.
				notifyRewarded();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				// Leaving the application is reported to the base class as a click.
				onAdClicked();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				DebugLog.e(StringDecoder.decode(new byte[] {},
						""), StringDecoder.decode(new byte[] {},
						""));
				// The SDK gives only a numeric code, so the message passed on is empty.
				onAdFailedToLoad(errorCode, "");
			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		};
	}

	/**
	 * Gets a name of ad provider.
	 */
	@Override
	public String getName() {
		return StringDecoder.decode(new byte[] {},
				"");
	}

	/**
	 * Gets the ad unit id.
	 */
	@Override
	public String getAdUnitId() {
		// Subclasses such as FallbackRewardedAd override isTestMode and getAdUnitId together, so
		// both branches stay in step.
		if (isTestMode()) {
			return StringDecoder.decode(new byte[] {},
					"");
		}
		return AdConfig.rewardParams.type3Values.get(placementKey);
	}

	/**
	 * Returns true if test mode is enabled.
	 */
	public boolean isTestMode() {
		return false;
	}

	/**
	 * This method is used to tell the ad provider to show the ad if it is ready
	 * to be shown.
	 */
	@Override
	public void showAd() {
		if (isAdReady()) {
			rewardedVideoAd.show();
		} else {
			DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
					""));
		}
	}

	@Override
	public boolean isAdReady() {
		// Both parts are needed: loaded comes from the base class's load callbacks, and the
		// instance must exist before showAd calls show on it.
		return rewardedVideoAd != null && loaded == true;
	}

	/**
	 * This method is used to tell the ad provider to load the ad and add a
	 * callback.
	 */
	@Override
	public void loadAd() {
		// A load already in progress or a disabled adapter makes this a no-op, so repeated calls
		// do not stack requests.
		if (isEnabled() == false || loading == true) {
			return;
		}
		// If the SDK already holds a loaded ad, the base class is told at once and no new request
		// is made.
		if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
			DebugLog.v(getName(), getName() + StringDecoder.decode(new byte[] {},
					""));
			onAdLoaded();
			return;
		}
		// The base class's loadAd runs before the request is made, so base-class load setup comes
		// first.
		super.loadAd();
		if (rewardedVideoAd == null) {
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(hostContext);
			rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
		}
		rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
		// Marks the start of loading only after the request was handed to the SDK; the result
		// comes back later through the listener.
		onLoadStarted();
	}
}
