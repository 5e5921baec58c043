package server;

import static server.StandInServer.expired;
import static server.StandInServer.map;
import static server.StandInServer.num;
import static server.StandInServer.put;
import static server.StandInServer.status;
import static server.StandInServer.str;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's part for the app's groups: kept in memory, computed from what was sent before. Groups have
 * an owner, a type (1 public, 0 private), a name, a description, an 8-character key and members; group messages
 * (6500, mentions 6513) and typing (6520) go on to the other members' long polls.
 */
final class Groups implements StandInServer.Part {
    private final StandInServer server;
    final Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();

    Groups(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        if (me == null && pID / 1000 == 6) return expired(r);
        switch (pID) {
            case 6001: { // search by name or description among public groups and the member's own
                String keyword = str(p.get("keyword")).trim().toLowerCase();
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> g : groups.values())
                    if ((num(g.get("type")) == 1 || members(g).contains(me)) && found.size() < limit(p)
                            && (str(g.get("groupName")) + "\n" + str(g.get("groupDesc"))).toLowerCase().contains(keyword))
                        found.add(json(g, me));
                return put(r, "groups", found);
            }
            case 6101: { // the members of a group
                Map<String, Object> g = groups.get(num(p.get("groupID")));
                if (g == null) return status(r, 255, "This group no longer exists.");
                List<Object> list = new ArrayList<>();
                for (int id : members(g)) {
                    Map<String, Object> m = server.members.get(id);
                    list.add(map("memID", id, "memName", m.get("memName"), "sKey", Contacts.key(id), "personalMsg", str(m.get("personalMsg")),
                            "contactStatus", server.contacts.friends(me, id) ? 0 : 1, "isOwner", id == num(g.get("ownerID")),
                            "profilePic", server.pictures.containsKey("m" + id)));
                }
                return put(r, "groupID", g.get("groupID"), "members", list);
            }
            case 6201:
                return action(num(p.get("action")), p, me, r);
            case 6500: // a message to the group, or one that mentions a member (6513, reaching the others as 6514)
            case 6513: {
                int src = num(p.get(pID == 6500 ? "srcID" : "memID"));
                Map<String, Object> g = groups.get(num(p.get("desID")));
                if (g == null || src != me || !members(g).contains(me)) return status(r, 255, "You are not a member of this group.");
                Map<String, Object> message = map("pID", pID == 6500 ? 6500 : 6514, "status", 0, "srcID", me, "desID", g.get("groupID"),
                        "memName", server.members.get(me).get("memName"), "msgID", p.get("msgID"), "content1", p.get("content1"),
                        "content2", p.get("content2"), "mentionID", p.get("mentionID"), "msgType", num(p.get("msgType")),
                        "serverTimestamp", System.currentTimeMillis());
                g.put("_messages", num(g.get("_messages")) + 1);
                for (int id : members(g)) if (id != me) server.queue(id, new LinkedHashMap<>(message));
                return put(r, "msgID", p.get("msgID"), "desID", g.get("groupID"), "serverTimestamp", message.get("serverTimestamp"));
            }
            case 6520: { // typing, told to the other members
                Map<String, Object> g = groups.get(num(p.get("groupID")));
                if (g == null || !members(g).contains(me)) return status(r, 255, "You are not a member of this group.");
                for (int id : members(g)) if (id != me)
                    server.queue(id, map("pID", 6520, "groupID", g.get("groupID"), "srcID", me,
                            "srcMemberName", server.members.get(me).get("memName"), "status", num(p.get("status"))));
                return r;
            }
            case 6701: { // lists of public groups: 1 most members, 2 most messages, 3 newest
                List<Object> displays = new ArrayList<>();
                Object types = p.get("groupDataDisplayTypes");
                for (Object type : types instanceof Collection ? (Collection<?>) types : List.of(2)) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map<String, Object> g : groups.values())
                        if (num(g.get("type")) == 1 && (Boolean.TRUE.equals(p.get("includeJoined")) || !members(g).contains(me))) list.add(g);
                    Comparator<Map<String, Object>> order = num(type) == 1 ? Comparator.comparingInt(g -> members(g).size())
                            : num(type) == 2 ? Comparator.comparingInt(g -> num(g.get("_messages")) + members(g).size())
                            : Comparator.comparingInt(g -> num(g.get("groupID")));
                    list.sort(order.reversed());
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> g : list.subList(0, Math.min(list.size(), limit(p)))) out.add(json(g, me));
                    displays.add(map("type", num(type), "groups", out));
                }
                return put(r, "groupDisplays", displays);
            }
            default:
                return null;
        }
    }

    /** 6201: 1 create, 2 edit, 3 delete (owner), 4 invite (joined by a 5), 5/6 join by id or key, 8 leave, 9 remove a member, 12 poke. */
    private Map<String, Object> action(int action, Map<?, ?> p, int me, Map<String, Object> r) {
        put(r, "action", action, "memID", me, "serverTimestamp", System.currentTimeMillis());
        Map<String, Object> g = groups.get(num(p.get("groupID")));
        if (action == 1) {
            String name = str(p.get("groupName")).trim();
            if (name.isEmpty()) return status(r, 250, "Please give the group a name.");
            int id = server.newId();
            g = map("groupID", id, "ownerID", me, "type", num(p.get("type")), "groupName", name, "groupDesc", str(p.get("groupDesc")).trim(),
                    "iconID", num(p.get("iconID")), "sKey", String.format("G%07d", id), "_members", new LinkedHashSet<>(List.of(me)));
            groups.put(id, g);
            return put(r, "group", json(g, me));
        }
        if ((action == 5 || action == 6) && g == null)
            for (Map<String, Object> each : groups.values())
                if (each.get("sKey").toString().equalsIgnoreCase(str(p.get("sKey")).trim())) g = each;
        if (g == null) return status(r, 250, "No group has this id or key.");
        boolean owner = num(g.get("ownerID")) == me, member = members(g).contains(me);
        int contact = num(p.get("contactID"));
        put(r, "group", json(g, me));
        switch (action) {
            case 2:
                if (!owner) return status(r, 250, "Only the owner can edit this group.");
                if (str(p.get("groupName")).trim().isEmpty()) return status(r, 250, "Please give the group a name.");
                put(g, "groupName", str(p.get("groupName")).trim(), "groupDesc", str(p.get("groupDesc")).trim(), "type", num(p.get("type")));
                return put(r, "group", json(g, me));
            case 3:
                if (!owner) return status(r, 250, "Only the owner can delete this group.");
                groups.remove(g.get("groupID"));
                for (int id : members(g)) if (id != me) server.queue(id, map("pID", 6202, "status", 0, "action", 3, "groupID", g.get("groupID")));
                return r;
            case 4:
                if (!member) return status(r, 250, "You are not a member of this group.");
                if (!server.members.containsKey(contact)) return status(r, 250, "No such member.");
                if (members(g).contains(contact) || !invited(g).add(contact)) return status(r, 250, "This member is already in the group.");
                server.feeds.notice(contact, 14, me, map("category", 4, "status", 4, "groupID", g.get("groupID"), "content2", "invites you to " + g.get("groupName") + "."));
                return put(r, "contactID", contact, "group", json(g, me));
            case 5:
            case 6:
                if (member) return status(r, 250, "You are already a member of this group.");
                if (num(g.get("type")) != 1 && p.get("sKey") == null && !invited(g).contains(me)) return status(r, 250, "This group is private: join it with its key.");
                invited(g).remove(me);
                members(g).add(me);
                return put(r, "group", json(g, me));
            case 8:
                if (!member) return status(r, 250, "You are not a member of this group.");
                if (owner) return status(r, 250, "The owner can't leave the group; delete it instead.");
                members(g).remove(me);
                return put(r, "group", json(g, me));
            case 9:
                if (!owner || contact == me) return status(r, 250, "Only the owner can remove members.");
                if (!members(g).remove(contact)) return status(r, 250, "This member is not in the group.");
                server.queue(contact, map("pID", 6202, "status", 0, "action", 8, "groupID", g.get("groupID")));
                return put(r, "contactID", contact, "group", json(g, me));
            case 12:
                if (!member || !members(g).contains(contact)) return status(r, 250, "This member is not in the group.");
                server.queue(contact, map("pID", 6202, "status", 0, "action", 12, "memID", me, "groupID", g.get("groupID")));
                server.feeds.notice(contact, 35, me, map("category", 11, "groupID", g.get("groupID"), "content2", "pokes you in " + g.get("groupName") + "."));
                return put(r, "contactID", contact);
            default:
                return status(r, 255, "Unknown group action " + action + ".");
        }
    }

    /** The group as the app reads it (ChatGroup.fromJson), seen by the member. */
    private Map<String, Object> json(Map<String, Object> g, int me) {
        int id = num(g.get("groupID")), owner = num(g.get("ownerID"));
        return map("groupID", id, "ownerID", owner, "type", g.get("type"), "groupName", g.get("groupName"), "groupDesc", g.get("groupDesc"),
                "memberNum", members(g).size(), "isJoined", members(g).contains(me), "ownerName", server.members.get(owner).get("memName"),
                "sKey", g.get("sKey"), "hasIcon", server.pictures.containsKey("g" + id), "iconID", g.get("iconID"), "seq", "");
    }

    @SuppressWarnings("unchecked")
    static Set<Integer> members(Map<String, Object> g) {
        return (Set<Integer>) g.get("_members");
    }

    /** The members asked to join (4) who haven't yet (5). */
    @SuppressWarnings("unchecked")
    private static Set<Integer> invited(Map<String, Object> g) {
        return (Set<Integer>) g.computeIfAbsent("_invited", k -> new LinkedHashSet<Integer>());
    }

    private static int limit(Map<?, ?> p) {
        return num(p.get("limit")) > 0 ? num(p.get("limit")) : 20;
    }

    /** A picture (content type 1) or video (3) a member shares to its group: a group content of the feeds; its id, or null. */
    Integer share(int me, Map<String, String> q, int attachment) {
        if (!member(num(q.get("groupID")), me)) return null;
        String caption = q.getOrDefault("caption", "");
        return num(server.feeds.post(me, num(q.get("contentType")) == 3 ? 3 : 2, "groupID", num(q.get("groupID")), "contentType",
                num(q.get("contentType")), "fileName", q.get("fileName"), "text1", caption, "content2", caption, "attachmentID", attachment).get("feedID"));
    }

    /** Whether the member belongs to the group (for the group's feeds and topics). */
    boolean member(int groupID, Integer me) {
        Map<String, Object> g = groups.get(groupID);
        return g != null && me != null && members(g).contains(me);
    }
}
