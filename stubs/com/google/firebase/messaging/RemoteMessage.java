// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a message built from a Bundle; its data
// is the Bundle's String entries.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Every String entry is kept, reserved keys too.
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
