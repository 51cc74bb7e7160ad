// Stand-in for the ad service (com.google.android.gms.ads), which is not served with these classes: plain, no ads.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
