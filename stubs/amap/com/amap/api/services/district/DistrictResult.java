// Stand-in for AMap search's DistrictResult (the real search needs AMap's servers): the areas a
// district search matched (possibly none).
package com.amap.api.services.district;

import java.util.ArrayList;

public final class DistrictResult {
    private final ArrayList<DistrictItem> district;

    DistrictResult(ArrayList<DistrictItem> district) {
        this.district = district;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
