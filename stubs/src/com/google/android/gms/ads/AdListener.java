/*
 * Stand-in for the ad SDK, which is not served: no ad network here, so no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
