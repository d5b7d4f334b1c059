// Stand-in for Google's ads library, which is not served here. With no network, loading marks the
// ad loaded at once, and showing it acts as a blank ad shown and closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoading() {
        // A load here completes at once, so none is ever in flight.
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
