// Stand-in for Firebase Auth (com.google.firebase.auth): the result of a successful sign-in.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
