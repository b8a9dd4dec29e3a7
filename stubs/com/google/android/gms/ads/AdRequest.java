// Stand-in for Google's ad service, which is not rebuilt here: a request that nothing sends.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
