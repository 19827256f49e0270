// Stand-in for the iFlytek speech SDK's SpeechUtility (the SDK is a vendor download, not served
// by Maven Central): keeps the init parameters ("appid=..."); there is no service to log in to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;
    private final Context mContext;
    private final String mParams;

    private SpeechUtility(Context context, String params) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mParams = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(context, params);
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

    /** A value from the init parameters ("key=value,key=value"), or null. */
    public String getParameter(String key) {
        if (mParams == null) return null;
        for (String part : mParams.split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(key)) return part.substring(eq + 1).trim();
        }
        return null;
    }

    Context getContext() {
        return mContext;
    }
}
