// Stand-in for the iFlytek speech SDK's SpeechError (the SDK is a vendor download, not served by
// Maven Central): an error code with its description, as its message.
package com.iflytek.cloud;

/**
 * The code is kept only in the message text; the SDK's SpeechError also returns it from
 * getErrorCode.
 */
public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (error code " + errorCode + ")");
    }
}
