// Stand-in for the ad SDK's AdListener (not served on the registries reached here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
