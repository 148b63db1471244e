/*
 * Stand-in for the Google Mobile Ads SDK's entry point, which no registry here serves; an ad
 * service is not rebuilt. initialize does nothing; each rewarded video ad is a local stand-in.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
