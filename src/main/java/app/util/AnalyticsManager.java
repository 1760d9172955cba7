package app.util;

import android.content.Context;

import com.lorsalin.lottery.App;

import app.tracking.EventIds;

/**
 * Starts the app's analytics: reports the app start with its version.
 */
public class AnalyticsManager {
    /**
     * Created eagerly when the class loads, so every getInstance call returns the same object.
     */
    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * Each call sends one app-start event with the version name, so a second call reports a second
     * start.
     */
    public void init(Context context) {
        AnalyticsHelper.onEvent(context, EventIds.appStartKey, App.VERSION_NAME);
    }
}
