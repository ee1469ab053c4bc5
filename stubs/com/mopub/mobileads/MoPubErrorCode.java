// Stand-in for MoPub's error codes: the ones this project uses.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, SERVER_ERROR, INTERNAL_ERROR, UNSPECIFIED, ADAPTER_CONFIGURATION_ERROR
}
