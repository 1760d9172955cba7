// Stand-in for Firebase Instance ID (com.google.firebase.iid): a token made once per install and kept in
// SharedPreferences of the FirebaseApp context.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

import tasks.Task;

/**
 * The token is a local random UUID, made without contacting any server, unlike Firebase, which
 * registers the instance with its backend.
 */
public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        Context context = FirebaseApp.appContext();
        if (context == null) {
            return Task.failed(new IllegalStateException("FirebaseApp.initializeApp(Context) was not called"));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return Task.succeeded(new InstanceIdResult(token));
    }
}
