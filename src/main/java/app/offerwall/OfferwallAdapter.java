/*
 * Base for offerwall providers. It keeps the host Activity and a loading dialog that subclasses
 * show before opening their offerwall and dismiss from their callbacks.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import app.util.AppLists;

public abstract class OfferwallAdapter {
	public Activity activity = null;
    
    public OfferwallAdapter(final Activity activity) {
    	this.activity = activity;
    }
       
    /**
     * A no-op hook; subclasses call super and add their own request.
     */
    public void requestOfferwall() {
    	
    }
    
    private Dialog dialog;
    
    /**
     * Replaces any earlier dialog reference, so only the latest dialog can be dismissed later.
     */
    public void showLoadingDialog() {
    	dialog = createDialog();
    }
    
	public void dismissLoadingDialog() {
		if (dialog != null) {
			try {
				// Exceptions from dismiss are swallowed, so a dismiss after the Activity is gone
				// does not crash.
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
	
	private Dialog createDialog(){   	
		return AppLists.createLoadingDialog(activity);
        
   }
}
