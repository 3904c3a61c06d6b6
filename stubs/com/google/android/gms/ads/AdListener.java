// Stand-in for the Google Mobile Ads SDK's AdListener (no registry here serves that SDK). There is no
// ad network here, so nothing ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
