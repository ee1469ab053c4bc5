// Stand-in for MoPub's native error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    INVALID_REQUEST
}
