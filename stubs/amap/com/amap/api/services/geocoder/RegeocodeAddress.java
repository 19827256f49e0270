// Stand-in for AMap search's RegeocodeAddress (the real search needs AMap's servers,
// unreachable here): the address of the nearest place in the stand-in's place table.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceTable;

public class RegeocodeAddress {
    private final PlaceTable.Place place;
    private final StreetNumber streetNumber;

    RegeocodeAddress(PlaceTable.Place place) {
        this.place = place;
        this.streetNumber = new StreetNumber(place.street, "");
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getCountry() {
        // Fixed here; AMap's gives the country from its server answer.
        return "中国";
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.street;
    }

    /** The table's optional citycode column, else empty. */
    public String getCityCode() {
        return place.citycode;
    }

    public String getAdCode() {
        return place.adcode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public String getBuilding() {
        // Always empty here; AMap's gives the building from its server answer.
        return "";
    }

    /** Province, city, district and township, joined. */
    public String getFormatAddress() {
        return place.province + place.city + place.district + place.street;
    }
}
