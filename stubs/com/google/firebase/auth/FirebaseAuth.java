// Stand-in for Firebase Auth (com.google.firebase.auth): signing in with a credential that carries a token makes
// that user current (kept in SharedPreferences of the FirebaseApp context, uid made once per install); a Google
// user's profile is the account the GoogleSignIn stand-in handed out for the id token.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

import tasks.Task;

/**
 * Signing in checks nothing with a server: any credential with a non-empty token succeeds, unlike
 * Firebase Auth, which verifies the token with its backend. The uid is one random UUID per
 * install, shared by every provider and kept after signOut, whereas Firebase gives each account
 * its own uid.
 */
public class FirebaseAuth {

    private static final String TAG = "FirebaseAuth";
    private static final String PREFS = "com.google.firebase.auth";
    private static final String KEY_UID = "uid";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHOTO = "photo";

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        if (prefs == null || prefs.getString(KEY_PROVIDER, null) == null) {
            return null;
        }
        return new FirebaseUser(prefs.getString(KEY_UID, null), prefs.getString(KEY_PROVIDER, null),
                prefs.getString(KEY_NAME, null), prefs.getString(KEY_EMAIL, null), prefs.getString(KEY_PHOTO, null));
    }

    // Signs in with the credential.
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || TextUtils.isEmpty(credential.token)) {
            return Task.failed(new IllegalArgumentException("The credential carries no token"));
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return Task.failed(new IllegalStateException("FirebaseApp.initializeApp(Context) was not called"));
        }
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        Bundle account = null;
        if (GoogleAuthProvider.PROVIDER_ID.equals(credential.providerId)) {
            account = GoogleSignIn.issuedAccount(credential.token);
        }
        SharedPreferences.Editor editor = prefs.edit()
                .putString(KEY_UID, uid)
                .putString(KEY_PROVIDER, credential.providerId);
        if (account != null) {
            editor.putString(KEY_NAME, account.getString(GoogleSignIn.EXTRA_DISPLAY_NAME))
                    .putString(KEY_EMAIL, account.getString(GoogleSignIn.EXTRA_EMAIL))
                    .putString(KEY_PHOTO, account.getString(GoogleSignIn.EXTRA_PHOTO_URL));
        } else {
            editor.remove(KEY_NAME).remove(KEY_EMAIL).remove(KEY_PHOTO);
        }
        editor.commit();
        Log.i(TAG, "signed in with " + credential.providerId + " as " + uid);
        return Task.succeeded(new AuthResult());
    }

    // Signs out.
    public synchronized void signOut() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_PROVIDER).remove(KEY_NAME).remove(KEY_EMAIL).remove(KEY_PHOTO).commit();
        }
    }

    private static SharedPreferences prefs() {
        Context context = FirebaseApp.appContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
