// Stand-in for the MoPub SDK's error code (SDK not available); the stand-in never fails a load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
