/*
 * Stand-in for play-services-ads' AdRequest, which no registry here serves: an empty request that
 * the stand-in AdView ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
