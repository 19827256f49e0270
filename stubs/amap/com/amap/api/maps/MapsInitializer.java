// Stand-in for AMap's MapsInitializer (the 3dmap on Maven Central lacks these privacy calls):
// records the privacy flags the app reports. The stand-in location client and searches refuse
// to start (throw) until the notice was shown and agreed, as the app's callers expect.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean privacyContains;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Stand-in wiring: true once the notice was shown (and contained the SDK) and agreed. */
    public static boolean isPrivacyAgreed() {
        return privacyContains && privacyShown && privacyAgreed;
    }

    /** Stand-in wiring: throws unless the privacy notice was shown and agreed. */
    public static void checkPrivacy(String what) {
        if (!isPrivacyAgreed()) {
            throw new IllegalStateException(what
                    + ": privacy not agreed (call MapsInitializer.updatePrivacyShow/updatePrivacyAgree first)");
        }
    }
}
