/*
 * Answers every search from a local text list by name matching and flat distance, not from Baidu's
 * online services, so only listed places are ever found.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu Search SDK (internal part, not an SDK class): the table of known places that the geocoder, the POI search and the
 * location client answer from, in place of Baidu's servers.
 * <p>
 * One place per line, {@code city|name|latitude|longitude} (bd09ll degrees); blank lines and lines
 * starting with # are skipped; a city's own entry has its name equal to the city. The table is read
 * once, from the first of: the file named by the system property {@code baidu.places}; the class
 * path resource {@code /baidu-places.txt} (stubs/baidu-places.txt in this project); the file
 * {@code stubs/baidu-places.txt} under the working directory. Without any, the table is empty and
 * every search finds nothing.
 */
public final class PlaceTable {

    public static final String PROPERTY = "baidu.places";
    private static final String RESOURCE = "/baidu-places.txt";
    private static final String LOCAL_FILE = "stubs/baidu-places.txt";

    private static List<PoiInfo> places;

    private PlaceTable() {
    }

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    private static List<PoiInfo> load() {
        List<PoiInfo> result = new ArrayList<PoiInfo>();
        InputStream in = null;
        try {
            String path = System.getProperty(PROPERTY);
            if (path != null && new File(path).isFile()) {
                in = new FileInputStream(path);
            } else {
                in = PlaceTable.class.getResourceAsStream(RESOURCE);
                if (in == null && new File(LOCAL_FILE).isFile()) {
                    in = new FileInputStream(LOCAL_FILE);
                }
            }
            if (in == null) {
                return result;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            int index = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|");
                if (parts.length < 4) {
                    continue;
                }
                try {
                    PoiInfo info = new PoiInfo();
                    info.city = parts[0].trim();
                    info.name = parts[1].trim();
                    info.address = info.name.equals(info.city) ? info.city : info.city + info.name;
                    info.location = new LatLng(Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim()));
                    info.uid = "place-" + (index++);
                    result.add(info);
                } catch (NumberFormatException ignored) {
                    // a malformed line is skipped
                }
            }
        } catch (Exception e) {
            // an unreadable table counts as empty
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    private static String normalize(String text) {
        return text == null ? "" : text.replace(" ", "").trim();
    }

    private static boolean sameCity(String wanted, String city) {
        String a = normalize(wanted);
        String b = normalize(city);
        if (a.isEmpty()) {
            return true;
        }
        return a.equals(b) || b.startsWith(a) || a.startsWith(b);
    }

    /**
     * The best place for an address in a city (an empty city means any): the place whose name is
     * the address; else the longest place name the address contains, or whose name contains the
     * address (so an address that is just a city name finds the city's own entry). A city the
     * table does not know is ignored. Null when nothing fits.
     */
    public static PoiInfo geocode(String city, String address) {
        String wanted = normalize(address);
        if (wanted.isEmpty()) {
            return null;
        }
        // a city the table does not know does not narrow the search
        String cityFilter = knowsCity(city) ? city : "";
        PoiInfo best = null;
        int bestScore = 0;
        for (PoiInfo place : all()) {
            if (!sameCity(cityFilter, place.city) && !wanted.contains(place.city)) {
                continue;
            }
            String name = normalize(place.name);
            String full = normalize(place.address);
            int score = 0;
            if (name.equals(wanted) || full.equals(wanted)) {
                score = 10000;
            } else if (wanted.contains(name)) {
                score = 100 + name.length();
            } else if (name.contains(wanted)) {
                score = 50 + wanted.length();
            }
            if (score > bestScore) {
                bestScore = score;
                best = place;
            }
        }
        return best;
    }

    private static boolean knowsCity(String city) {
        if (normalize(city).isEmpty()) {
            return false;
        }
        for (PoiInfo place : all()) {
            if (sameCity(city, place.city)) {
                return true;
            }
        }
        return false;
    }

    /** Places of a city (an empty city means any) whose name contains the keyword. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String wanted = normalize(keyword);
        for (PoiInfo place : all()) {
            if (sameCity(city, place.city) && (wanted.isEmpty() || normalize(place.name).contains(wanted)
                    || wanted.contains(normalize(place.name)))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The place nearest to a point, or null when the table is empty. */
    public static PoiInfo nearest(double latitude, double longitude) {
        PoiInfo best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiInfo place : all()) {
            double dLat = place.location.latitude - latitude;
            double dLng = (place.location.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }
}
