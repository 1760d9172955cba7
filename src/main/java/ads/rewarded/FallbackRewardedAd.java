/*
 * Reuses all of AdMobRewardedAd's loading and showing, changing only the network name, provider
 * name and ad unit. The unit is looked up in a different reward config map with the same
 * placementKey.
 */
package ads.rewarded;

import android.app.Activity;

import config.AdConfig;

import strings.StringDecoder;

public class FallbackRewardedAd extends AdMobRewardedAd {
	public FallbackRewardedAd(Activity context, String placementName) {
		super(context, placementName);
		setNetworkName(StringDecoder.decode(new byte[] {},
				""));
	}
	
	@Override
	public String getName() {
		return StringDecoder.decode(new byte[] {},
				"");
	}

	@Override
	public String getAdUnitId() {
		if (isTestMode()) {
			return StringDecoder.decode(new byte[] {},
					"");
		}
		// Same lookup as the parent but in type18Values.
		return AdConfig.rewardParams.type18Values.get(placementKey);
	}
	
	@Override
	public boolean isTestMode() {
		return false;
	}
}
