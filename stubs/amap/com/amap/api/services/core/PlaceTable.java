// Stand-in wiring for the AMap stand-in (not an AMap class): the small table of places that the
// stand-in reverse geocoding, district search and location addresses answer from, since AMap's
// own servers are unreachable here. Read once from the class path resource /places.tsv, tab
// separated: adcode, province, city, district, lon, lat, street[, citycode]; '#' lines are comments.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
    public static final class Place {
        public final String adcode;
        public final String province;
        public final String city;
        public final String district;
        public final double lon;
        public final double lat;
        public final String street;
        public final String citycode;

        Place(String[] cols) {
            adcode = cols[0].trim();
            province = cols[1].trim();
            city = cols[2].trim();
            district = cols[3].trim();
            lon = Double.parseDouble(cols[4].trim());
            lat = Double.parseDouble(cols[5].trim());
            street = cols[6].trim();
            citycode = cols.length > 7 ? cols[7].trim() : "";
        }
    }

    private static List<Place> places;

    private PlaceTable() {
    }

    public static synchronized List<Place> all() {
        if (places == null) places = Collections.unmodifiableList(load());
        return places;
    }

    /** The place nearest to the point (flat distance, longitude scaled by cos(lat)); null if none. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        double bestDist = Double.MAX_VALUE;
        double k = Math.cos(Math.toRadians(lat));
        for (Place p : all()) {
            double dLat = p.lat - lat;
            double dLon = (p.lon - lon) * k;
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        try (InputStream in = PlaceTable.class.getResourceAsStream("/places.tsv")) {
            if (in == null) return list;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] cols = line.split("\t");
                if (cols.length < 7) continue;
                try {
                    list.add(new Place(cols));
                } catch (NumberFormatException ignored) {
                    // a malformed line is skipped
                }
            }
        } catch (IOException ignored) {
            // an unreadable table answers as an empty one
        }
        return list;
    }
}
