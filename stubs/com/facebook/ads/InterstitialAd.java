// Stand-in for the ad SDK (an ad service, not rebuilt here): only what the app calls.
// There is no ad network here: loadAd() tells the listener that it loaded, and show() has
// nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    /**
     * Never calls onInterstitialDisplayed or onInterstitialDismissed, which the SDK calls around
     * showing the ad.
     */
    public void show() {
    }

    public void destroy() {
    }
}
