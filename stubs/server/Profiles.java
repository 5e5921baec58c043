package server;

import static server.StandInServer.expired;
import static server.StandInServer.map;
import static server.StandInServer.num;
import static server.StandInServer.put;
import static server.StandInServer.status;
import static server.StandInServer.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The stand-in server's part for the app's profiles: kept in memory, computed from what was sent before. */
final class Profiles implements StandInServer.Part {
    private final StandInServer server;

    Profiles(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        if (pID != 1227 && pID != 20001) return null;
        Map<String, Object> member = me == null ? null : server.members.get(me);
        if (member == null) return expired(r);
        switch (pID) {
            case 1227: { // a new email (the sign-in name); aes is md5(new email + password), as sign-in sends it
                String email = str(p.get("newUsername")).trim().toLowerCase();
                if (num(p.get("memID")) != me) return status(r, 255, "Not your profile.");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]+")) return status(r, 1, "Please enter a valid email address.");
                Integer owner = server.emails.get(email);
                if (owner != null && owner != me.intValue()) return status(r, 1, "This email address is already registered.");
                server.emails.remove(str(member.get("email")));
                server.emails.put(email, me);
                member.put("email", email);
                member.put("_md5", str(p.get("aes")));
                return r;
            }
            default: { // 20001: the member's preferences, each {prefID, state}; the reply holds all of them
                @SuppressWarnings("unchecked")
                Map<Integer, Integer> prefs = (Map<Integer, Integer>) member.computeIfAbsent("_prefs", k -> new TreeMap<>());
                if (p.get("pref") instanceof List)
                    for (Object o : (List<?>) p.get("pref"))
                        if (o instanceof Map) prefs.put(num(((Map<?, ?>) o).get("prefID")), num(((Map<?, ?>) o).get("state")));
                List<Object> all = new ArrayList<>();
                prefs.forEach((id, state) -> all.add(map("prefID", id, "state", state)));
                return put(r, "pref", all);
            }
        }
    }
}
