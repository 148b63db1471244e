/*
 * Stand-in for the Google Mobile Ads SDK's reward description, which no registry here serves; an
 * ad service is not rebuilt. The game reads nothing from it.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
