/*
 * Wraps the AppLovin incentivized interstitial as an AdapterBase ad source. The SDK is initialized
 * once for all instances in the constructor, which also builds a load listener. loadAd creates the
 * interstitial on first use and preloads it with that listener. showAd displays it with display
 * and click listeners. Every SDK callback that reaches the base class is reposted through
 * mainHandler before calling onAdLoaded, onAdFailedToLoad, onAdOpened, onAdClosed or onAdClicked.
 */
package ads.rewarded;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ads.AdapterBase;

import settings.GameState;

import strings.StringDecoder;

import logging.DebugLog;

public class AppLovinRewardedAd extends AdapterBase {
	private String TAG = StringDecoder.decode(new byte[] {},
			"");
	/**
	 * Static, so it is shared by all instances. It is set to true even when initializeSdk throws,
	 * so initialization is tried at most once while the class stays loaded.
	 */
	private static boolean sdkInitialized = false;

	private AppLovinIncentivizedInterstitial interstitialAd = null;
	/**
	 * Kept as a field so every preload, first or repeated, reports through the same listener.
	 */
	private AppLovinAdLoadListener adLoadListener = null;

	public AppLovinRewardedAd(Activity context, String placementName) {
		super(context, placementName);
		if (sdkInitialized == false) {
			try {
				AppLovinSdk.initializeSdk(context);
			} catch (Exception ex) {
			}
			sdkInitialized = true;
		}
		
		setNetworkName(StringDecoder.decode(new byte[] {},
				""));
		adLoadListener = new AppLovinAdLoadListener() {
			@Override
			public void adReceived(final AppLovinAd ad) {
				// The SDK may call back on another thread, so base-class state is changed only
				// inside the posted Runnable.
				mainHandler.post(new Runnable() {
					public void run() {
						DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
								""));
						onAdLoaded();
					}
				});
			}

			@Override
			public void failedToReceiveAd(final int errorCode) {
				mainHandler.post(new Runnable() {
					public void run() {
						DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
								""));
						// Only the numeric code is available here, so the message passed to the
						// base class is empty.
						onAdFailedToLoad(errorCode, "");
					}
				});
			}
		};
	}

	/**
	 * Gets the ad unit id.
	 */
	@Override
	public String getAdUnitId() {
		return StringDecoder.decode(new byte[] {},
				"");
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
	 * This method is used to tell the ad provider to show the ad if it is ready
	 * to be shown.
	 */
	@Override
	public void showAd() {
		// Nothing happens when no ad is ready; unlike isAdReady, this asks the SDK itself rather
		// than the base class's loaded flag.
		if (interstitialAd != null && interstitialAd.isAdReadyToDisplay()) {

			// The reward and playback listeners passed here take no action. Only display, hide and
			// click events change adapter state.
			interstitialAd.show(hostContext, new AppLovinAdRewardListener() {
				@Override
				public void userRewardVerified(
						com.applovin.sdk.AppLovinAd appLovinAd,
						java.util.Map<String, String> map) {
				}

				@Override
				public void userOverQuota(
						com.applovin.sdk.AppLovinAd appLovinAd,
						java.util.Map<String, String> map) {
				}

				@Override
				public void userRewardRejected(
						com.applovin.sdk.AppLovinAd appLovinAd,
						java.util.Map<String, String> map) {
				}

				@Override
				public void validationRequestFailed(
						com.applovin.sdk.AppLovinAd appLovinAd, int i) {
				}

				@Override
				public void userDeclinedToViewAd(
						com.applovin.sdk.AppLovinAd appLovinAd) {
				}
			}, new AppLovinAdVideoPlaybackListener() {
				@Override
				public void videoPlaybackBegan(AppLovinAd ad) {

				}

				@Override
				public void videoPlaybackEnded(AppLovinAd ad,
						double percentViewed, boolean fullyWatched) {
				}
			}, new AppLovinAdDisplayListener() {
				@Override
				public void adDisplayed(final AppLovinAd appLovinAd) {
					mainHandler.post(new Runnable() {
						public void run() {
							DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
									""));
							onAdOpened();
						}
					});
				}

				@Override
				public void adHidden(final AppLovinAd appLovinAd) {
					mainHandler.post(new Runnable() {
						public void run() {
							DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
									""));
							onAdClosed();
						}
					});
				}
			}, new AppLovinAdClickListener() {
				@Override
				public void adClicked(final AppLovinAd appLovinAd) {
					mainHandler.post(new Runnable() {
						public void run() {
							DebugLog.v(TAG, StringDecoder.decode(new byte[] {},
									""));
							onAdClicked();
						}
					});
				}
			});

		}
	}

	@Override
	public boolean isAdReady() {
		// Checks only the base class's loaded flag and the instance; loadAd uses this to skip a
		// new request.
		return interstitialAd != null && loaded == true;
	}

	/**
	 * This method is used to tell the ad provider to load the ad and add a
	 * callback.
	 */
	@Override
	public void loadAd() {
		if (isEnabled() == false || loading == true) {
			return;
		}
		// An ad that is already loaded is reported again without preloading.
		if (isAdReady()) {
			onAdLoaded();
			return;
		}
		super.loadAd();
		// Reuses the existing interstitial, so the user identifier set at creation stays in place
		// for later preloads.
		if (interstitialAd != null) {
			interstitialAd.preload(adLoadListener);
			onLoadStarted();
			return;
		}
		// Uses the application context rather than the Activity to create the interstitial.
		interstitialAd = AppLovinIncentivizedInterstitial
				.create(hostContext.getApplicationContext());
		interstitialAd.setUserIdentifier(GameState.userId);
		interstitialAd.preload(adLoadListener);
		onLoadStarted();
	}
}
