/*
 * Opens the Supersonic offerwall through LifecycleTracker. The constructor configures and
 * initializes the tracker and registers this object as its offerwall listener. requestOfferwall
 * shows the loading dialog and the offerwall only when the tracker reports one available.
 * Availability, open, close, credit and failure callbacks dismiss that dialog.
 */
package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;

import lifecycle.LifecycleTracker;

import df.OfferwallListener;

import errors.SdkError;

import settings.GameState;

import strings.StringDecoder;

import logging.DebugLog;

public class SupersonicOfferwall extends OfferwallAdapter implements OfferwallListener{

	private static String TAG = "";
    
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }
	
	public SupersonicOfferwall( final Activity activity) {
		super(activity);
		
		// Tracking, client-side callbacks and user id are set before init.
		LifecycleTracker.setTrackingEnabled(activity, true);
		SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
		LifecycleTracker.setUserId( GameState.userId);
		LifecycleTracker.init(activity, StringDecoder.decode(new byte[]{}, "") , LifecycleTracker.AdType.OFFERWALL);
		LifecycleTracker.setOfferwallListener(this);
	}
	
	@Override
	public void requestOfferwall() {
		super.requestOfferwall();
		// The user id is refreshed on every request in case it changed since construction.
		LifecycleTracker.setUserId( GameState.userId);
		// When no offerwall is available, nothing is shown and no dialog appears.
		if(LifecycleTracker.isOfferwallAvailable()){
			showLoadingDialog();
			LifecycleTracker.showOfferwall();
		}
	}
	
	@Override
	public void onOfferwallAvailable(boolean isAdAvailable) {
		if (isAdAvailable) {
			dismissLoadingDialog();
		}
	}

	@Override
	public void onOfferwallOpened() {
		dismissLoadingDialog();
	}

	@Override
	public void onOfferwallShowFailed(SdkError error) {
		dismissLoadingDialog();
		DebugLog.v(TAG ,StringDecoder.decode(new byte[]{},"")
				+  error.getErrorMessage()+"");
	}

	@Override
	public boolean onOfferwallAdCredited(int credits, int totalCredits,
			boolean totalCreditsFlag) {
		dismissLoadingDialog();
		// Returning true on every credit event; this adapter does not track credits itself.
		return true;
	}

	@Override
	public void onGetOfferwallCreditsFailed(SdkError error) {
		DebugLog.v(TAG ,StringDecoder.decode(new byte[]{},"")
				+ error.getErrorMessage()+"");
		dismissLoadingDialog();
	}

	@Override
	public void onOfferwallClosed() {
		dismissLoadingDialog();
	}
	
}
