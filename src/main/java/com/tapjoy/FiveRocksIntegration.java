/*
 * Keeps a registry of placements by name and, once initialized, installs a runtime callback that
 * forwards each content-shown event to the matching placement's listener. A placement must be
 * registered before its content is shown, or the event is dropped.
 */
package com.tapjoy;

import com.tapjoy.internal.AppRuntime;
import com.tapjoy.internal.CallbackFactory;
import com.tapjoy.internal.FiveRocksListener;
import com.tapjoy.internal.PlacementMap;

/**
 * FiveRocks integration class
 *
 */
public class FiveRocksIntegration {

    /**
     * Shared by registration and the callback, so every access locks on this object.
     */
    static PlacementMap placements = new PlacementMap();

    public static void addPlacementCallback(String name, TJPlacement placement) {
        synchronized (placements) {
            placements.put(name, placement);
        }
    }


    /**
     * Marks the integration as enabled and installs the wrapped callback on the runtime.
     *
     */
    public static void initialize()
    {
        AppRuntime runtime = AppRuntime.getInstance();
        if (!runtime.integrated) {
            runtime.integrated = true;
        }
        FiveRocksListener callback = new FiveRocksListener() {
            @Override
            public void onContentShown(String placementName) {
                TJPlacement placement;
                synchronized (placements) {
                    placement = (TJPlacement) placements.get(placementName);
                }
                // Unknown names and placements without a listener are ignored silently.
                if (placement != null && placement.getListener() != null) {
                    placement.getListener().onContentShow(placement);
                }
            }
        };
        // Assigning here replaces any callback installed by an earlier initialize call.
        AppRuntime.getInstance().callback = CallbackFactory.wrap(callback);
    }


}
