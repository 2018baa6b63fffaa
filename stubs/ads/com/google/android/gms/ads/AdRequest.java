/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry serves here: only the members
 * that the app calls. A request carries nothing, as no ad network is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
