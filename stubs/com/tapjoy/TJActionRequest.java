// Stand-in for the Tapjoy SDK (com.tapjoy): a purchase/reward request from placement content (never raised here).
package com.tapjoy;

public interface TJActionRequest {
}
