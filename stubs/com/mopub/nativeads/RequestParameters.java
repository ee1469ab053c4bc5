// Stand-in for MoPub's native request parameters: none are set here.
package com.mopub.nativeads;

public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
