/*
 * Stand-in for the ad SDK, which is not served: no ad network here, so no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
