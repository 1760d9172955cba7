package advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's advertising id (not on the main thread on a device).
 */
public class AdIdProvider {

    /**
     * Exceptions from the advertising id client pass to the caller.
     */
    public static String getAdvertisingId(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
