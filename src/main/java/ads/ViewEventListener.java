/*
 * Receives the banner events that TrackerHub forwards with its slot's view; for onError,
 * TrackerHub passes the network's int error code as value.
 */
package ads;

import android.view.View;

/**
 * Events of the banner ads (TrackerHub's listener).
 */
public interface ViewEventListener {
    void onShow(View view, ViewEventData data);

    void onLoad(View view, ViewEventData data);

    void onError(View view, ViewEventData data, Object value, String message);

    void onClick(View view, ViewEventData data);

    void onClose(View view, ViewEventData data);

    void onReward(View view, ViewEventData data);
}
