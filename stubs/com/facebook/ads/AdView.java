// Stand-in for the ad SDK (an ad service, not rebuilt here): only what the app calls.
// There is no ad network here: the banner is a plain grey strip of the ad's height, and loadAd()
// tells the listener that it loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(0xFFBDBDBD);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once, inside this call, and never onError. The SDK loads over the
     * network and reports later.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void destroy() {
    }
}
