// Stand-in for the Facebook Login SDK (com.facebook): the access token and user id a sign-in returns.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "AccessToken{userId=" + userId + "}";
    }
}
