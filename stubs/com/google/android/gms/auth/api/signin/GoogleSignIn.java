// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): sign-in is answered by the host.
//
// Contract with the host (Robolectric or a test): GoogleSignInClient.getSignInIntent() gives an Intent with
// action ACTION_SIGN_IN, EXTRA_SERVER_CLIENT_ID (String, the web client id an id token is asked for; absent
// when none is asked) and EXTRA_REQUEST_EMAIL (boolean). The caller starts it with startActivityForResult and
// the host answers with a data Intent whose extras carry the account, all Strings:
//   EXTRA_ACCOUNT_ID   the Google account id (required; without it the sign-in counts as cancelled)
//   EXTRA_ID_TOKEN     the id token (optional)
//   EXTRA_EMAIL        the email (optional)
//   EXTRA_DISPLAY_NAME the display name (optional)
//   EXTRA_PHOTO_URL    the photo url (optional)
// getSignedInAccountFromIntent then gives a successful Task with that account, or for null data / no account
// id a failed Task whose exception is ApiException 12501 (cancelled). The FirebaseAuth stand-in looks up the
// account handed out for an id token with issuedAccount.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;
import java.util.Map;

import tasks.Task;

public class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.extra.SERVER_CLIENT_ID";
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.extra.REQUEST_EMAIL";
    public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.extra.ACCOUNT_ID";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.extra.ID_TOKEN";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.extra.DISPLAY_NAME";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.extra.PHOTO_URL";

    private static final int STATUS_SIGN_IN_CANCELLED = 12501;

    // Accounts handed out, by id token: the extras the host gave.
    private static final Map<String, Bundle> issued = new HashMap<String, Bundle>();

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        String id = extras == null ? null : extras.getString(EXTRA_ACCOUNT_ID);
        if (TextUtils.isEmpty(id)) {
            return Task.failed(new ApiException(STATUS_SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        String idToken = extras.getString(EXTRA_ID_TOKEN);
        if (!TextUtils.isEmpty(idToken)) {
            synchronized (issued) {
                issued.put(idToken, new Bundle(extras));
            }
        }
        return Task.succeeded(new GoogleSignInAccount(id, idToken));
    }

    // The extras of the account handed out for this id token, or null.
    public static Bundle issuedAccount(String idToken) {
        synchronized (issued) {
            return issued.get(idToken);
        }
    }
}
