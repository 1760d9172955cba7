// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): builds the sign-in Intent the host
// answers (see GoogleSignIn for the extras).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        if (options.serverClientId != null) {
            intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        }
        intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.requestEmail);
        return intent;
    }
}
