// Stand-in for the iFlytek speech SDK's SpeechRecognizer (the SDK is a vendor download, not
// served by Maven Central). Recognition runs in the iFlytek cloud, which can't be reached here, so
// every listening session ends as the SDK's does without a network: onError with
// ErrorCode.ERROR_NO_NETWORK, posted to the main looper. Set-up succeeds (InitListener gets
// ErrorCode.SUCCESS, also on the main looper).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    static final String NO_NETWORK_DESCRIPTION = "无有效的网络连接 (no network: the speech cloud service can't be reached)";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** Accepts any named parameter: with no cloud service to pass them to, none changes what a session does. */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    /** Starts a session; its only callback is onError(no network). Returns ErrorCode.SUCCESS. */
    public int startListening(final RecognizerListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_NETWORK, NO_NETWORK_DESCRIPTION));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    /**
     * Does nothing here; in the SDK it ends recording and the session then delivers its final
     * result.
     */
    public void stopListening() {
    }

    public void cancel() {
        // Clears every queued post on this recognizer's main-thread handler, so an onInit not yet
        // delivered is dropped too.
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
