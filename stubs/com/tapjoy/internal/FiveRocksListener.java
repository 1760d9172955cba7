// Stand-in for the Tapjoy SDK internals (com.tapjoy.internal): the content-shown callback the runtime fires.
package com.tapjoy.internal;

public interface FiveRocksListener {
    void onContentShown(String placementName);
}
