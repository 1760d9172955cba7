// Stand-in for the Play services advertising id (com.google.android.gms.ads.identifier): a random id made once
// per install and kept in SharedPreferences; ad tracking is not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    private static final String PREFS = "com.google.android.gms.ads.identifier";
    private static final String KEY_ID = "advertising_id";

    /**
     * The real call throws on the main thread; this one does not.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return new Info(id);
    }

    public static class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
