package server;

import static server.StandInServer.expired;
import static server.StandInServer.map;
import static server.StandInServer.num;
import static server.StandInServer.put;
import static server.StandInServer.status;
import static server.StandInServer.str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's part for the app's chats: kept in memory, computed from what was sent before.
 * A message (5000, to desID or to each of desIDs) is relayed to its receivers' long poll; typing (5003) too.
 * Its sender hears each mark as a 9000 {msgID, action}: 1 once the server has it, 2 once a receiver's poll took it,
 * 3 when the receiver read it (the receiver's own 9000).
 */
final class Chats implements StandInServer.Part {
    private final StandInServer server;
    /** The sender of each message, by its msgID. */
    private final Map<String, Integer> senders = new HashMap<>();

    Chats(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        switch (pID) {
            case 5000: {
                if (me == null) return expired(r);
                List<Integer> to = new ArrayList<>();
                if (p.get("desIDs") instanceof List) for (Object d : (List<?>) p.get("desIDs")) to.add(num(d));
                else to.add(num(p.get("desID")));
                for (int d : to) if (!server.members.containsKey(d)) return status(r, 255, "No such member.");
                send(me, str(p.get("msgID")), to, p);
                server.queue(me, map("pID", 9000, "status", 0, "msgID", p.get("msgID"), "srcID", me, "action", 1)); // the server has it
                return put(r, "msgID", p.get("msgID"), "srcID", me, p.containsKey("desIDs") ? "desIDs" : "desID", p.containsKey("desIDs") ? to : to.get(0));
            }
            case 5003: // typing
                if (me == null) return expired(r);
                server.queue(num(p.get("desID")), map("pID", 5003, "status", num(p.get("status")), "srcID", me, "desID", num(p.get("desID"))));
                return r;
            case 9000: { // the receiver read a message
                Integer sender = senders.get(str(p.get("msgID")));
                if (me == null || sender == null) return status(r, 255, "No such message.");
                server.queue(sender, map("pID", 9000, "status", 0, "msgID", p.get("msgID"), "srcID", me, "desID", sender, "action", num(p.get("action"))));
                return put(r, "msgID", p.get("msgID"));
            }
            default:
                return null;
        }
    }

    /** Relays a message from a member to each receiver; the fields are those of 5000. */
    void send(int from, String msgID, List<Integer> to, Map<?, ?> p) {
        senders.put(msgID, from);
        for (int d : to)
            server.queue(d, map("pID", 5000, "status", 0, "msgID", msgID, "srcID", from, "desID", d,
                    "memName", server.members.get(from).get("memName"), "content1", p.get("content1"), "content2", p.get("content2"),
                    "msgType", num(p.get("msgType")), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                    "locationName", p.get("locationName"), "serverTimestamp", System.currentTimeMillis()));
    }

    /** A receiver's poll took these protocols: each message's sender hears that it was delivered. */
    void delivered(int receiver, List<Object> taken) {
        for (Object o : taken) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (num(m.get("pID")) == 5000 && senders.containsKey(str(m.get("msgID"))))
                server.queue(senders.get(str(m.get("msgID"))), map("pID", 9000, "status", 0, "msgID", m.get("msgID"), "srcID", receiver, "action", 2));
        }
    }
}
