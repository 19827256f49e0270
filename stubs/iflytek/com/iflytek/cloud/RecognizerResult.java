// Stand-in for the iFlytek speech SDK's RecognizerResult (the SDK is a vendor download, not
// served by Maven Central): one result packet as text (JSON when result_type is json).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
