package parser;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answers of the route service (openrouteservice directions, GeoJSON) and of the
 * geocoder (LocationIQ search).
 */
public final class RouteJsonParser {

    private RouteJsonParser() {
    }

    /**
     * The route's points from features[0].geometry.coordinates, each [longitude, latitude]; an
     * answer that cannot be read gives the points read so far.
     */
    public static ArrayList<LatLng> parseRoute(String json) {
        // Filled in place, so a fault part way through keeps the points read before it.
        ArrayList<LatLng> points = new ArrayList<>();
        try {
            // Missing features, an empty features array or no geometry throws before any point is
            // read, giving an empty list.
            JSONArray coordinates = new JSONObject(json).getJSONArray("features").getJSONObject(0)
                    .getJSONObject("geometry").getJSONArray("coordinates");
            for (int i = 0; i < coordinates.length(); i++) {
                JSONArray point = coordinates.getJSONArray(i);
                // GeoJSON order is [lon, lat] while LatLng takes (lat, lon): [-60.02, -3.10]
                // becomes LatLng(-3.10, -60.02).
                points.add(new LatLng(point.getDouble(1), point.getDouble(0)));
            }
        } catch (JSONException e) {
            // the points read before the fault stand
        }
        return points;
    }

    /**
     * The first match's position, from its "lat" and "lon" strings; null when there is none.
     */
    public static LatLng parseLocation(String json) {
        try {
            // An empty result array throws here and gives null.
            JSONObject place = new JSONArray(json).getJSONObject(0);
            // The geocoder sends lat and lon as strings, so they are parsed rather than read with
            // getDouble.
            return new LatLng(Double.parseDouble(place.getString("lat")), Double.parseDouble(place.getString("lon")));
        } catch (JSONException e) {
            return null;
        }
    }
}
