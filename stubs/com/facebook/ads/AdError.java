// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the reason an ad failed to load.
package com.facebook.ads;

public class AdError {
    static final int NO_PLACEMENT_ID = 1001;

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
