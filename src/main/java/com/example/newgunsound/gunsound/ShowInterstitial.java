package com.example.newgunsound.gunsound;

import android.content.Context;

import com.example.newgunsound.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial at a time. It swaps in a newly loading one after each close or each call
 * that finds no ad ready or loading.
 */
public class ShowInterstitial {

        private InterstitialAd mInterstitialAd;
        private Context context;
        private  boolean isAdReplace=false;

        public ShowInterstitial(Context context){
            this.context= context;
            mInterstitialAd=newInterstitialAd(this.context);

            loadInterstitial();


        }

        private InterstitialAd newInterstitialAd(Context context) {
            InterstitialAd interstitialAd=new InterstitialAd(context);

              if(!isAdReplace){
                  interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit));}
              else {
                  interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit));
              }
              interstitialAd.setAdListener(new AdListener() {
                  @Override
                  public void onAdLoaded() {
                      // Toggled on every successful load. Both branches above request the same ad
                      // unit.
                      isAdReplace=!isAdReplace;
                  }

                  @Override
                  public void onAdFailedToLoad(int errorCode) {

                  }

                  @Override
                  public void onAdClosed() {
                      // An interstitial can be shown only once, so a new one is built and loaded
                      // for the next call.
                      reloadInterstitial();
                  }
              });
              return interstitialAd;

        }

        public void showInterstitial(){
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (mInterstitialAd == null || !mInterstitialAd.isLoading()) {
                // An ad still loading is kept; only one that failed is replaced.
                reloadInterstitial();
            }
        }
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

        private void reloadInterstitial() {
            // Reload the ad to prepare for the next show.
            mInterstitialAd = newInterstitialAd(context);
            loadInterstitial();
        }




}
