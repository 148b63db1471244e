/*
 * Stand-in for the Google Mobile Ads SDK's ad request, which no registry here serves; an ad
 * service is not rebuilt. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
