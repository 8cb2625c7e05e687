/*
 * Keeps one interstitial ad for the whole process in static fields, and loads banner ads on
 * request. Constructing the helper stores the application context, creates the interstitial once
 * and starts a load if one is neither loaded nor in progress. loadNewInterstitialAd() checks
 * connectivity, installs a listener and requests an ad; that listener shows the ad as soon as it
 * loads unless splash is true. showInterstitialAd() shows only an ad that has already loaded.
 * setBannerAd() requests a banner and shows or hides its view by the result. The static methods
 * read context and mInterstitialAd, so a constructor must have run before they are called.
 */
package com.obmero.VideoPlayer6.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.obmero.VideoPlayer6.R;

public class AdmobAdsHelper {
    public static String TAG = AdmobAdsHelper.class.getSimpleName();

    public static InterstitialAd mInterstitialAd;
    /**
     * isLoading is set when a request starts and cleared when the ad loads or fails, so repeated
     * constructions do not start overlapping requests.
     */
    static boolean isLoading = false;
    /**
     * Storing the application context keeps this static field from referring to the activity that
     * was passed in.
     */
    static Context context;

    /**
     * When splash is true, onAdLoaded() only clears isLoading, so the loaded ad waits until
     * showInterstitialAd() is called.
     */
    public static boolean splash = false;



    public AdmobAdsHelper(Context mainActivity) {
        context = mainActivity.getApplicationContext();
        // Only the first construction creates and configures the ad; later constructions reuse the
        // same instance.
        if(mInterstitialAd==null){
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.interstial_ad_unit_id));
        }

        if (!mInterstitialAd.isLoaded() && !isLoading) {
            loadNewInterstitialAd();
        }
    }

    public static void loadNewInterstitialAd() {
        // Offline, no request is made and isLoading stays false, so a later construction can try
        // again.
        if(isNetworkConnected()) {
            isLoading=true;
            // A new listener is installed before every request and replaces the previous one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    isLoading = false;
                    if(!splash) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onAdClosed() {
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    isLoading = false;
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getMessage());
                }

                @Override
                public void onAdOpened() {
                }
            });
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when no network is active, so that check must come
        // before isConnected().
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static void showInterstitialAd() {
        // If the ad has not loaded, this only logs; it does not start a new load.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e(TAG, "The interstitial wasn't loaded yet.");
        }
    }

    public static void setBannerAd(AdView bannerAd){
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after a successful load; on failure it is set to
                // GONE, so it takes no layout space.
                bannerAd.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAd.setVisibility(View.GONE);
                Log.e(TAG, "The banner wasn't loaded yet.");
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
