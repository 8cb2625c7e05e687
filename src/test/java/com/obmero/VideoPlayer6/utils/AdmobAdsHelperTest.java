/*
 * Runs AdmobAdsHelper with the network on or off through DeviceLauncher.putOnline. The helper's
 * static fields outlive a test in one JVM, so @Before sets them back to the values of a fresh
 * process. start() builds the helper, which begins the interstitial load, then hands it an
 * invisible banner. Load results arrive only once the main looper is idled.
 */
package com.obmero.VideoPlayer6.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.obmero.VideoPlayer6.DeviceLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsHelperTest {
    Context context = RuntimeEnvironment.getApplication();
    AdView banner = new AdView(context, null);

    @Before
    public void newProcess() {
        AdmobAdsHelper.mInterstitialAd = null;
        AdmobAdsHelper.isLoading = false;
        AdmobAdsHelper.splash = false;
    }

    void start(boolean online) {
        DeviceLauncher.putOnline(online);
        new AdmobAdsHelper(context);
        // Invisible first, so VISIBLE afterwards shows that the helper itself made the banner
        // visible.
        banner.setVisibility(View.INVISIBLE);
        AdmobAdsHelper.setBannerAd(banner);
    }

    @Test
    public void onlineTheInterstitialIsShownOnceLoadedAndTheBannerShows() {
        start(true);
        // Loading is flagged at once, before any result arrives.
        assertTrue(AdmobAdsHelper.isLoading);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial ad is loaded and ready to be displayed!", ShadowLog.getLogsForTag(AdmobAdsHelper.TAG).get(0).msg);
        // Without splash the ad is shown as soon as it loads, which uses it up.
        assertFalse(AdmobAdsHelper.mInterstitialAd.isLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void withSplashTheLoadedInterstitialWaitsForShowInterstitialAd() {
        AdmobAdsHelper.splash = true;
        start(true);
        shadowOf(Looper.getMainLooper()).idle();
        // With splash the ad stays loaded until showInterstitialAd uses it.
        assertTrue(AdmobAdsHelper.mInterstitialAd.isLoaded());
        AdmobAdsHelper.showInterstitialAd();
        assertFalse(AdmobAdsHelper.mInterstitialAd.isLoaded());
    }

    @Test
    public void offlineNothingIsRequestedAndTheBannerGoes() {
        start(false);
        assertFalse(AdmobAdsHelper.isLoading);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed banner load hides the banner entirely.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
