// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a Service a host delivers messages to
// by calling onMessageReceived; not bindable.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
