// Stand-in for the iFlytek speech SDK's SpeechUtility (the SDK is a vendor download, not served
// by Maven Central): set-up always succeeds; there is no service to log in to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
