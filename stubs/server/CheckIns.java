package server;

import static server.StandInServer.dbl;
import static server.StandInServer.expired;
import static server.StandInServer.km;
import static server.StandInServer.map;
import static server.StandInServer.num;
import static server.StandInServer.put;
import static server.StandInServer.status;
import static server.StandInServer.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's part for the app's check-ins: kept in memory, computed from what was sent before. */
final class CheckIns implements StandInServer.Part {
    /** How far a search without a keyword looks around the given point. */
    private static final double NEARBY_KM = 10;
    private final StandInServer server;
    private final List<Map<String, Object>> places = new ArrayList<>();
    /** Each member's last searched point: a new place sent with a category and no point stands there. */
    private final Map<Integer, double[]> lastPoint = new HashMap<>();

    CheckIns(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        switch (pID) {
            case 12001: // places around a point, nearest first; with a keyword, those whose name holds it
            case 12111: // a shout at a known place
            case 12121: // a new place, with the shout made there
                if (me == null) return expired(r);
                break;
            default:
                return null;
        }
        if (pID == 12001) {
            double lat = dbl(p.get("latitude")), lon = dbl(p.get("longitude"));
            String keyword = str(p.get("keyword")).trim().toLowerCase();
            lastPoint.put(me, new double[] {lat, lon});
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> place : places)
                if (keyword.isEmpty() ? km(dbl(place.get("latitude")), dbl(place.get("longitude")), lat, lon) <= NEARBY_KM : str(place.get("placeName")).toLowerCase().contains(keyword))
                    found.add(new LinkedHashMap<>(place));
            found.sort(Comparator.comparingDouble(place -> km(dbl(place.get("latitude")), dbl(place.get("longitude")), lat, lon)));
            return put(r, "places", found);
        }
        Map<String, Object> place;
        if (pID == 12111) {
            place = places.stream().filter(q -> num(q.get("placeID")) == num(p.get("placeID"))).findFirst().orElse(null);
            if (place == null) return status(r, 255, "This place is not known.");
        } else {
            if (str(p.get("placeName")).isBlank()) return status(r, 255, "Please give the place a name.");
            double[] at = p.containsKey("latitude") ? new double[] {dbl(p.get("latitude")), dbl(p.get("longitude"))} : lastPoint.get(me);
            if (at == null) return status(r, 255, "Where is this place?");
            place = map("placeID", server.newId(), "placeCategoryID", p.containsKey("placeCategoryID") ? num(p.get("placeCategoryID")) : null,
                    "checkInCount", 0, "placeName", str(p.get("placeName")).trim(), "street", p.get("street"), "city", p.get("city"),
                    "state", p.get("state"), "zip", p.get("zip"), "latitude", at[0], "longitude", at[1]);
            places.add(place);
        }
        place.put("checkInCount", num(place.get("checkInCount")) + 1);
        Map<String, Object> post = server.feeds.post(me, 9, "content2", str(p.get("shoutText")), "topicText", place.get("placeName"),
                "locationName", place.get("placeName"), "latitude", place.get("latitude"), "longitude", place.get("longitude"));
        return put(r, "placeID", place.get("placeID"), "feedID", post.get("feedID"));
    }
}
