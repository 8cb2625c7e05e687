// Stand-in for the ad SDK's banner view (no registry here serves the SDK; an ad service is not
// rebuilt). It draws nothing; see AdRequest for how a load ends.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad size or unit id is checked here, while the SDK's AdView requires both before loading.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.load(getContext(), () -> adListener, () -> {
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
