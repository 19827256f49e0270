// Stand-in for AMap search's StreetNumber (the real search needs AMap's servers): the street of
// a reverse-geocoded address. The place table has no roads, so street is the place's street
// (township) column and number is empty.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street;
    private final String number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
