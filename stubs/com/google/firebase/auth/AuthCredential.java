// Stand-in for Firebase Auth (com.google.firebase.auth): a provider id and the token it gave.
package com.google.firebase.auth;

public class AuthCredential {

    final String providerId;
    final String token;

    AuthCredential(String providerId, String token) {
        this.providerId = providerId;
        this.token = token;
    }
}
