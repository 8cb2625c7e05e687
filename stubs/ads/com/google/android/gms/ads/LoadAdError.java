// Stand-in for the ad SDK's class of this name (no registry here serves the SDK; an ad service is
// not rebuilt). Only the members that AdmobAdsHelper calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    /**
     * Only a message here, while the SDK's error also carries a code and a domain.
     */
    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
