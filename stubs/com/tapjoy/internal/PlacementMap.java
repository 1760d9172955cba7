// Stand-in for the Tapjoy SDK internals (com.tapjoy.internal): placements by name (callers lock on it themselves).
package com.tapjoy.internal;

import com.tapjoy.TJPlacement;

import java.util.HashMap;
import java.util.Map;

public class PlacementMap {
    private final Map<String, TJPlacement> placements = new HashMap<String, TJPlacement>();

    public void put(String name, TJPlacement placement) {
        placements.put(name, placement);
    }

    public Object get(String name) {
        return placements.get(name);
    }
}
