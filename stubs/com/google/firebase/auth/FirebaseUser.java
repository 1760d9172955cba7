// Stand-in for Firebase Auth (com.google.firebase.auth): the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String uid;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    FirebaseUser(String uid, String providerId, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    // The email, or null.
    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    // The phone number: null, the Google and Facebook sign-ins give none.
    public String getPhoneNumber() {
        return null;
    }

    // The provider id: "google.com" or "facebook.com".
    public String getProviderId() {
        // This stub gives the sign-in provider here; Firebase returns "firebase" and lists sign-in
        // providers in the provider data.
        return providerId;
    }

    // The user id.
    public String getUid() {
        return uid;
    }
}
