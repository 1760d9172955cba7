// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): logs the auto-init setting; no
// messages arrive except those a host hands to the service.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * This stub only logs; Firebase stores the setting.
     */
    public void setAutoInitEnabled(boolean enabled) {
        Log.i("FirebaseMessaging", "auto init enabled: " + enabled);
    }
}
