// Stand-in for the ad SDK's class of this name (no registry here serves the SDK; an ad service is
// not rebuilt). Nothing goes on the network: a load succeeds with a blank ad when the device has a
// connected network, and fails otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Reports the outcome later on the main thread, never inside the caller's loadAd, to whatever
     * listener is set by then.
     */
    static void load(Context context, Supplier<AdListener> listener, Runnable onLoaded) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                onLoaded.run();
            }
            AdListener adListener = listener.get();
            if (adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("No network connection"));
            }
        });
    }
}
