// Stand-in for the AMap 3dmap library's R class (the real SDK is not usable here): only the ids
// the app reads. The app passes these string ids to Resources.getColor, so the build must point
// them at colour resources; 0 until it does (the build may regenerate this class).
package com.amap.api.map3d;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int O105492_109 = 0;
        public static int O105492_110 = 0;
    }
}
