// Stand-in for Firebase Auth (com.google.firebase.auth): a credential from a Google id token (or access token).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Only one token is kept here; Firebase keeps both.
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
