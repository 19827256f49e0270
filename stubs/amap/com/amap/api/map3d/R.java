// Stand-in for the AMap 3dmap library's R class (the real SDK is not usable here): only the ids
// the app reads. The app passes these string ids to Resources.getColor, so they point at the app's
// colour resources for live (actual) and forecast (prediction) values.
package com.amap.api.map3d;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int O105492_109 = org.calletia.qxjcfw.digitalmeteorology.R.color.livequery_actual;
        public static int O105492_110 = org.calletia.qxjcfw.digitalmeteorology.R.color.livequery_prediction;
    }
}
