// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the common type of the ad objects handed to listeners.
package com.facebook.ads;

public interface Ad {
}
