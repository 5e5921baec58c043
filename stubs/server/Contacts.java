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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's part for contacts, kept in memory: friendships, friend requests, blocks and favourite
 * folders; the phone book match (3501), the member search by key, phone or place (3201), the friend actions (3211)
 * and the folder move (3301).
 */
final class Contacts implements StandInServer.Part {
    private final StandInServer server;
    private final Map<Integer, Set<Integer>> friends = new HashMap<>(), requests = new HashMap<>(), blocks = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> folders = new HashMap<>();

    Contacts(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        if (pID != 3501 && pID != 3201 && pID != 3211 && pID != 3301) return null;
        if (me == null) return expired(r);
        switch (pID) {
            case 3501: { // the phone book's numbers and emails: the members they match, and the member's own contacts
                List<Object> matches = new ArrayList<>();
                for (Object entry : p.get("phoneContacts") instanceof List ? (List<?>) p.get("phoneContacts") : List.of()) {
                    Map<?, ?> contact = entry instanceof Map ? (Map<?, ?>) entry : Map.of();
                    for (Map.Entry<Integer, Map<String, Object>> m : server.members.entrySet()) {
                        int id = m.getKey();
                        if (id == me || friends(me, id) || !matches(m.getValue(), contact)) continue;
                        matches.add(map("contactID", id, "memName", m.getValue().get("memName"), "personalMsg", str(m.getValue().get("personalMsg")),
                                "locationName", str(m.getValue().get("locationName"))));
                    }
                }
                List<Object> own = new ArrayList<>(List.of(map("memID", me, "sKey", key(me)))); // the member's own key first
                for (int id : server.members.keySet()) {
                    int status = contactStatus(me, id);
                    if (status >= 0) own.add(member(me, id, status));
                }
                return put(r, "phoneContacts", matches, "contacts", own);
            }
            case 3201: { // search: type 6 by key, phone or email; type 5 around a place (5 km)
                String keyword = str(p.get("keyword")).trim().toLowerCase();
                double lat = dbl(p.get("latitude")), lon = dbl(p.get("longitude"));
                List<Object> found = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, Object>> m : server.members.entrySet()) {
                    Map<String, Object> member = m.getValue();
                    boolean hit = num(p.get("type")) == 5
                            ? member.containsKey("latitude") && km(lat, lon, dbl(member.get("latitude")), dbl(member.get("longitude"))) <= 5
                            : !keyword.isEmpty() && (keyword.equalsIgnoreCase(key(m.getKey())) || keyword.equals(member.get("email"))
                                    || samePhone(keyword, str(member.get("phoneNo"))));
                    if (hit && !m.getKey().equals(me) && found.size() < Math.max(1, num(p.get("limit"))))
                        found.add(map("memID", m.getKey(), "memName", member.get("memName"), "personalMsg", str(member.get("personalMsg")),
                                "contactStatus", contactStatus(me, m.getKey())));
                }
                return put(r, "contacts", found);
            }
            case 3211: { // 1 ask (or approve one asked of me), 2 block, 3 delete, 4 block and delete, 8 unblock
                int action = num(p.get("action"));
                Integer other = p.containsKey("contactID") ? (Integer) num(p.get("contactID")) : memberByKey(str(p.get("sKey")));
                if (other == null || !server.members.containsKey(other)) return status(r, 250, "No member has this key.");
                if (other.intValue() == me) return status(r, 7, "This is your own key.");
                if (action == 1 || action == 0) { // each side hears of it: a request (12, to be answered: 2), an approval (16)
                    if (set(requests, other).remove(me)) {
                        befriend(me, other);
                        server.feeds.notice(other, 16, me, map("category", 2, "content2", "accepted your friend request."));
                    } else if (!friends(me, other) && set(requests, me).add(other))
                        server.feeds.notice(other, 12, me, map("category", 2, "status", 2, "content2", "wants to be your friend."));
                }
                if (action == 3 || action == 4) {
                    set(friends, me).remove(other);
                    set(friends, other).remove(me);
                    set(requests, me).remove(other);
                    set(requests, other).remove(me);
                }
                if (action == 2 || action == 4) set(blocks, me).add(other);
                if (action == 8) set(blocks, me).remove(other);
                return put(r, "action", action, "contactID", other, "desc", action == 1 && !friends(me, other) ? "Friend request sent." : null);
            }
            default: { // 3301: the contact's folder (-9 favourites, 0 none)
                int other = num(p.get("contactID"));
                if (!friends(me, other)) return status(r, 255, "Not a friend.");
                folders.computeIfAbsent(me, k -> new HashMap<>()).put(other, num(p.get("folderID")));
                return put(r, "contactID", other);
            }
        }
    }

    /** How the other member stands to me: 0 friend, 3 blocked, 6 asked me, 7 asked by me, -1 none. */
    private int contactStatus(int me, int other) {
        if (set(blocks, me).contains(other)) return 3;
        if (friends(me, other)) return 0;
        if (set(requests, other).contains(me)) return 6;
        return set(requests, me).contains(other) ? 7 : -1;
    }

    private Map<String, Object> member(int me, int id, int status) {
        Map<String, Object> m = server.members.get(id);
        return map("memID", id, "memName", m.get("memName"), "personalMsg", str(m.get("personalMsg")), "phoneNo", str(m.get("phoneNo")),
                "email", m.get("email"), "sKey", key(id), "latitude", m.get("latitude"), "longitude", m.get("longitude"),
                "locationName", str(m.get("locationName")), "contactStatus", status,
                "folderID", folders.getOrDefault(me, Map.of()).getOrDefault(id, 0));
    }

    private static boolean matches(Map<String, Object> member, Map<?, ?> contact) {
        for (Object n : contact.get("phoneNo") instanceof List ? (List<?>) contact.get("phoneNo") : List.of())
            if (samePhone(str(n), str(member.get("phoneNo")))) return true;
        for (Object e : contact.get("email") instanceof List ? (List<?>) contact.get("email") : List.of())
            if (str(e).trim().equalsIgnoreCase(str(member.get("email")))) return true;
        return false;
    }

    /** Two numbers are the same phone when one ends with the other, without the country or trunk prefix (6 digits at least). */
    private static boolean samePhone(String a, String b) {
        a = a.replaceAll("\\D", "").replaceFirst("^0+", "");
        b = b.replaceAll("\\D", "").replaceFirst("^0+", "");
        return Math.min(a.length(), b.length()) >= 6 && (a.endsWith(b) || b.endsWith(a));
    }

    /** A member's key, eight letters and digits worked out from the member id, as the add-by-key dialog asks for. */
    static String key(int memID) {
        return String.format("%08X", (memID * 2654435761L) & 0xffffffffL);
    }

    private Integer memberByKey(String key) {
        for (int id : server.members.keySet()) if (key(id).equalsIgnoreCase(key.trim())) return id;
        return null;
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> relation, int member) {
        return relation.computeIfAbsent(member, k -> new HashSet<>());
    }

    boolean friends(int a, int b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    void befriend(int a, int b) {
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }
}
