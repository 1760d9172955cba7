// Stand-in for Play services (com.google.android.gms.common.api): a failed API call; the message starts with
// the status code (e.g. "12501: sign-in cancelled").
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    /**
     * The real class is built from a Status, not a code and reason.
     */
    public ApiException(int statusCode, String reason) {
        super(statusCode + ": " + reason);
    }
}
