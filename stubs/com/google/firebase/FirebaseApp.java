// Stand-in for Firebase (com.google.firebase): keeps the application context for the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static Context appContext;

    /**
     * It returns nothing here; the real initializeApp returns the FirebaseApp.
     */
    public static synchronized void initializeApp(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // The context given to initializeApp, or null before it is called.
    public static synchronized Context appContext() {
        return appContext;
    }
}
