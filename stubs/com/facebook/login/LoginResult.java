// Stand-in for the Facebook Login SDK (com.facebook.login): a successful sign-in, carrying its access token.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries only the token, without the real result's granted and denied permission sets.
 */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
