// Stand-in for the ad SDK's class of this name (no registry here serves the SDK; an ad service is
// not rebuilt). Only the members that AdmobAdsHelper calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
