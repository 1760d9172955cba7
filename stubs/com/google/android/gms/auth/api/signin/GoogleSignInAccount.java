// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): the signed-in account (id, id token).
package com.google.android.gms.auth.api.signin;

/**
 * It has no email, name or photo getters, unlike the real account.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    // The id token, or null when none was given.
    public String getIdToken() {
        return idToken;
    }
}
