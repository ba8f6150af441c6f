/*
 * Converts a directions JSON response, laid out as routes, then legs, then steps, each step with a
 * polyline.points string, into one flat point list per route. Each point is a map of "lat" and
 * "lng" decimal strings. decodePoly unpacks the encoded-polyline format into LatLng values.
 */
package com.weltanix.recoveryonair;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {

    /**
     * Receives a JSONObject and returns a list of lists containing latitude and longitude
     */
    public List<List<HashMap<String,String>>> parse(JSONObject jObject){

        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String,String>>>() ;
        JSONArray jRoutes = null;
        JSONArray jLegs = null;
        JSONArray jSteps = null;

        // Any exception, whether from JSON access or a cast, is printed, and the routes finished
        // so far are returned. A malformed response therefore gives a partial or empty list
        // instead of an exception.
        try {

            jRoutes = jObject.getJSONArray("routes");

            /** Traversing all routes */
            for(int i=0;i<jRoutes.length();i++){
                jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
                // The points of every leg and step are appended to one list in order, so each
                // route becomes a single continuous path.
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

                /** Traversing all legs */
                for(int j=0;j<jLegs.length();j++){
                    jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");

                    /** Traversing all steps */
                    for(int k=0;k<jSteps.length();k++){
                        String polyline = "";
                        // Steps without this nesting throw a cast or JSON exception, which ends
                        // all parsing.
                        polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = decodePoly(polyline);

                        /** Traversing all points */
                        for(int l=0;l<list.size();l++){
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString((list.get(l)).latitude) );
                            hm.put("lng", Double.toString((list.get(l)).longitude) );
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return routes;
    }


    // Decodes an encoded polyline string into its points
    private List<LatLng> decodePoly(String encoded) {

        // Each point is two variable-length values, latitude then longitude, and each is a delta
        // from the previous point.
        List<LatLng> listPoint = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        // Running sums in units of 1e-5 degrees, carried across points.
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;

            do {
                // Subtracting 63 gives a chunk. Its low 5 bits are data, filled in from the least
                // significant end, and bit 0x20 means more chunks follow. For example, '?' is 63,
                // so b is 0 and the value ends at once with 0.
                b = encoded.charAt(index++) - 0x3f;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // The lowest bit holds the sign. Result 4 gives +2, and result 3 (odd) gives ~1, which
            // is -2.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 0x3f;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            // Dividing by 1e5 turns the sums into degrees, so 5150000 becomes 51.5.
            LatLng p = new LatLng(((double) lat / 1E5), ((double) lng / 1E5));
            listPoint.add(p);
        }

        return listPoint;

    }


}
