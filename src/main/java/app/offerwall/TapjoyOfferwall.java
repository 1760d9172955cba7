/*
 * Opens the Tapjoy offerwall. The constructor connects to Tapjoy with a user id and connect flags,
 * and that connection is asynchronous. requestOfferwall acts only once Tapjoy reports it is
 * connected: it sets the user id, shows the loading dialog and requests a placement. The placement
 * listener shows content on success and dismisses the dialog on failure, show or dismiss. After
 * dismissal it registers a currency listener and asks for the balance.
 */
package app.offerwall;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import settings.GameState;

import strings.StringDecoder;

import logging.DebugLog;

import java.util.Hashtable;

public class TapjoyOfferwall extends OfferwallAdapter {

	private static final String TAG;
    static {
        TAG = StringDecoder.decode(new byte[]{},"");
    }
	
	public TapjoyOfferwall( final Activity activity) {
		super(activity);
		
		// Two flags, one carrying the user id, are passed to connect.
		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), GameState.userId);
        
        Tapjoy.setUserID(GameState.userId);
        
		// Uses the application rather than the Activity. The outcome is only logged, so
		// requestOfferwall checks isConnected itself.
		Tapjoy.connect(activity.getApplication(), StringDecoder.decode(new byte[]{}, ""), connectFlags, new TJConnectListener() {
			
		    @Override
		    public void onConnectSuccess() {
		    	DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		    }
		    
		    @Override
		    public void onConnectFailure() {
		    	DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		    }

		});
	}
	
	@Override
	public void requestOfferwall() {
		super.requestOfferwall();
		
		// Before the connection finishes, or if it fails, a request does nothing and shows no
		// dialog.
		if(Tapjoy.isConnected()){
			Tapjoy.setUserID(GameState.userId);
			showLoadingDialog();
			// The dialog is shown first so it covers the wait until the placement content appears.
			loadPlacement();
		}
	}
	
	private void loadPlacement(){
		 // Launch the offerwall
		Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TJPlacementListener() {

					@Override
					public void onRequestSuccess(TJPlacement placement) {
						// Content is shown as soon as the request succeeds, without waiting for
						// onContentReady.
						placement.showContent();
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(
										new byte[]{},
										""));
					}

					@Override
					public void onRequestFailure(TJPlacement placement, TJError error) {
						// A failed request would otherwise leave the loading dialog up.
						dismissLoadingDialog();
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onContentReady(TJPlacement placement) {
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onContentShow(TJPlacement placement) {
						// The dialog is dismissed once the content is actually on screen.
						dismissLoadingDialog();
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}
					

					@Override
					public void onContentDismiss(TJPlacement placement) {
						dismissLoadingDialog();
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
						// The listener is registered and the balance requested only after the
						// offerwall closes. Both callbacks take no action.
						Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {

							@Override
							public void onEarnedCurrency(String currencyName,
									int amount) {
							}
						});

						Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {

							@Override
							public void onGetCurrencyBalanceResponse(
									String currencyName, int balance) {
							}

							@Override
							public void onGetCurrencyBalanceResponseFailure(
									String error) {
							}

						});
					}

					@Override
					public void onPurchaseRequest(TJPlacement placement,
							TJActionRequest request, String productId) {
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onRewardRequest(TJPlacement placement, TJActionRequest request,
							String itemId, int quantity) {
						DebugLog.d(StringDecoder
								.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onClick(TJPlacement placement) {
					}
				}).requestContent();
	}
}
