// Stand-in for AMap search's DistrictSearch (the real search needs AMap's servers, unreachable
// here): answers from the place table (class path /places.tsv, see
// com.amap.api.services.core.PlaceTable). The keywords match a district name or adcode first,
// then a city, then a province; the item's adcode is the district's, the city's (first four
// digits + "00") or the province's (first two + "0000"), and its boundary a box around the
// matched places (padded 0.05/0.15/0.3 degrees). Throws IllegalStateException when made before
// the privacy notice was shown and agreed.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistrictSearch {
    private DistrictSearchQuery query;

    public DistrictSearch(Context context) {
        MapsInitializer.checkPrivacy("DistrictSearch");
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    /** Blocking search. */
    public DistrictResult searchDistrict() {
        // AMap's own declares AMapException and queries AMap's servers; this one never throws
        // AMapException and answers only from the local place table.
        ArrayList<DistrictItem> items = new ArrayList<>();
        String key = query == null || query.getKeywords() == null ? "" : query.getKeywords().trim();
        boolean boundary = query != null && query.showBoundary();
        List<PlaceTable.Place> matched = new ArrayList<>();
        if (!key.isEmpty()) {
            for (PlaceTable.Place p : PlaceTable.all()) {
                if (key.equals(p.district) || key.equals(p.adcode)) matched.add(p);
            }
            if (!matched.isEmpty()) {
                for (PlaceTable.Place p : matched) {
                    List<PlaceTable.Place> one = new ArrayList<>();
                    one.add(p);
                    items.add(new DistrictItem(p.adcode, ring(one, 0.05, boundary)));
                }
            } else {
                addLevel(items, key, boundary, true);
                if (items.isEmpty()) addLevel(items, key, boundary, false);
            }
        }
        return new DistrictResult(items);
    }

    /** One item per distinct city (or province) named key. */
    private static void addLevel(ArrayList<DistrictItem> items, String key, boolean boundary, boolean city) {
        List<String> codes = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            String name = city ? p.city : p.province;
            if (!key.equals(name)) continue;
            String code = levelCode(p, city);
            if (!codes.contains(code)) codes.add(code);
        }
        for (String code : codes) {
            List<PlaceTable.Place> group = new ArrayList<>();
            for (PlaceTable.Place p : PlaceTable.all()) {
                String name = city ? p.city : p.province;
                if (key.equals(name) && code.equals(levelCode(p, city))) group.add(p);
            }
            items.add(new DistrictItem(code, ring(group, city ? 0.15 : 0.3, boundary)));
        }
    }

    /** The city's (first four digits + "00") or province's (first two + "0000") adcode. */
    private static String levelCode(PlaceTable.Place p, boolean city) {
        int keep = city ? 4 : 2;
        if (p.adcode.length() < 6) return p.adcode;
        return p.adcode.substring(0, keep) + "000000".substring(keep);
    }

    private static String[] ring(List<PlaceTable.Place> group, double pad, boolean wanted) {
        if (!wanted || group.isEmpty()) return new String[0];
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (PlaceTable.Place p : group) {
            minLat = Math.min(minLat, p.lat);
            maxLat = Math.max(maxLat, p.lat);
            minLon = Math.min(minLon, p.lon);
            maxLon = Math.max(maxLon, p.lon);
        }
        minLat -= pad;
        maxLat += pad;
        minLon -= pad;
        maxLon += pad;
        String ring = pt(minLon, minLat) + ";" + pt(maxLon, minLat) + ";" + pt(maxLon, maxLat) + ";"
                + pt(minLon, maxLat) + ";" + pt(minLon, minLat);
        return new String[]{ring};
    }

    private static String pt(double lon, double lat) {
        return String.format(Locale.ROOT, "%.6f,%.6f", lon, lat);
    }
}
