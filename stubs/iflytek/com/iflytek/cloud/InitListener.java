// Stand-in for the iFlytek speech SDK's InitListener (the SDK is a vendor download, not served
// by Maven Central): told once the recognizer is set up.
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS (0) when set up. */
    void onInit(int code);
}
