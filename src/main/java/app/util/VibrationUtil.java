/*
 * Vibrates the device once for the given duration, using VibrationEffect on Android O and later
 * and the older duration call before that, and does nothing when the device has no vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import strings.StringDecoder;

public class VibrationUtil {

    public static void vibrate(Context context, long milliseconds) {
        // context must be non-null, since its application context is used for the service lookup.
        Vibrator vibrator = context.getApplicationContext().getSystemService(Vibrator.class);

        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(milliseconds);
        }
    }
}
