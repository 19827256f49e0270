// Stand-in for AMap location's AMapLocation (AMap's location SDK needs its servers, unreachable
// here): an Android Location plus the address fields the app reads. On success the address comes
// from the nearest place in the stand-in's place table; on failure latitude/longitude are 0.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceTable;

/**
 * Both constructors here are package-private and fill the address only from the place table,
 * whereas the SDK's AMapLocation has public constructors.
 */
public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String adCode;

    /** A fix, with the address of the nearest known place (empty fields when none is known). */
    AMapLocation(Location fix, PlaceTable.Place place) {
        super(fix);
        province = place == null ? "" : place.province;
        city = place == null ? "" : place.city;
        district = place == null ? "" : place.district;
        street = place == null ? "" : place.street;
        adCode = place == null ? "" : place.adcode;
    }

    /** A failure: no coordinates. */
    AMapLocation() {
        super("lbs");
        province = city = district = street = adCode = "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The place table's street (township) column. */
    public String getStreet() {
        return street;
    }

    /** The place table has no house numbers: always empty. */
    public String getStreetNum() {
        return "";
    }

    public String getAdCode() {
        return adCode;
    }
}
