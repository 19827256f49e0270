// Stand-in for the iFlytek speech SDK's ErrorCode (the SDK is a vendor download, not served by
// Maven Central): the codes this stand-in reports.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** No usable network: the speech cloud can't be reached. */
    public static final int ERROR_NO_NETWORK = 20001;

    private ErrorCode() {
    }
}
