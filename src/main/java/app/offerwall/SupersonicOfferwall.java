package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;

import cz.LifecycleTracker;

import df.OfferwallListener;

import dd.OfferwallError;

import dy.GameState;

import y.StringDecoder;

import z.DebugLog;

public class SupersonicOfferwall extends OfferwallAdapter implements OfferwallListener{

	private static String TAG = "";
    
    static {
        byte b[] = new byte[]{};
        TAG = StringDecoder.decode(b, "");
    }
	
	public SupersonicOfferwall( final Activity activity) {
		super(activity);
		
		LifecycleTracker.setTrackingEnabled(activity, true);
		SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
		LifecycleTracker.setUserId( GameState.userId);
		LifecycleTracker.init(activity, StringDecoder.decode(new byte[]{}, "") , LifecycleTracker.AdUnit.OFFERWALL);
		LifecycleTracker.setOfferwallListener(this);
	}
	
	@Override
	public void requestOfferwall() {
		super.requestOfferwall();
		LifecycleTracker.setUserId( GameState.userId);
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
	public void onOfferwallShowFailed(OfferwallError error) {
		dismissLoadingDialog();
		byte byt_1[] = new byte[]{};
		DebugLog.v(TAG ,StringDecoder.decode(byt_1,"")
				+  error.getErrorMessage()+"");
	}

	@Override
	public boolean onOfferwallAdCredited(int credits, int totalCredits,
			boolean totalCreditsFlag) {
		dismissLoadingDialog();
		return true;
	}

	@Override
	public void onGetOfferwallCreditsFailed(OfferwallError error) {
		byte byt_1[] = new byte[]{};
		DebugLog.v(TAG ,StringDecoder.decode(byt_1,"")
				+ error.getErrorMessage()+"");
		dismissLoadingDialog();
	}

	@Override
	public void onOfferwallClosed() {
		dismissLoadingDialog();
	}
	
}
