// Stand-in for AMap search's DistrictItem (the real search needs AMap's servers): one matched
// area with its adcode and, when asked for, a boundary ring "lon,lat;lon,lat;..." (the stand-in
// has no real outlines: the ring is a box around the area's known places).
package com.amap.api.services.district;

public final class DistrictItem {
    private final String adcode;
    private final String[] boundary;

    DistrictItem(String adcode, String[] boundary) {
        this.adcode = adcode;
        this.boundary = boundary;
    }

    public String getAdcode() {
        return adcode;
    }

    public String[] districtBoundary() {
        return boundary.clone();
    }
}
