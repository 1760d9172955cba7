// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): what a sign-in asks for (an id token
// for a web client id, the email).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    // The default sign-in: the account id only.
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requestEmail = options.requestEmail;
        }

        // Asks for an id token issued for this web client id.
        public Builder requestIdToken(String webClientId) {
            serverClientId = webClientId;
            return this;
        }

        // Asks for the email.
        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
