package server;

import static server.StandInServer.*;

import java.util.*;

/**
 * The stand-in server's part for the app's feeds, kept in memory and computed from what was sent before: posts
 * (4221: status posts, shares and group topics), the home feed (4001 type 1: the member's and friends' posts, newest
 * first) and a group's contents (4001 type 21), comments (4211, 4201, 4301 type 23), feelings on posts and comments
 * (8001), deleting or hiding a post (4301), and the web notifications that comments and likes leave for the members
 * concerned (10301, 10303).
 */
final class Feeds implements StandInServer.Part {
    private final StandInServer server;
    /**
     * Posts by id, and the home feed's entries for posts to groups ("_entry"); "_likes" maps a member to its feeling
     * (1 like, 2 dislike), "_comments" and "_hidden" (the members who removed it from their feed).
     */
    final Map<Integer, Map<String, Object>> posts = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> notices = new HashMap<>();

    Feeds(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        if (pID != 4221 && pID != 4001 && pID != 4211 && pID != 4201 && pID != 4301 && pID != 8001 && pID != 10301 && pID != 10303)
            return null;
        if (me == null) return expired(r);
        Map<String, Object> post = posts.get(num(p.get("feedID")));
        switch (pID) {
            case 4221: { // a post, or the owner's edit of one (feedID)
                if (post != null && num(post.get("ownerID")) != me) return status(r, 255, "Not your post.");
                boolean created = post == null;
                if (created) post = post(me, 0, "groupID", num(p.get("groupID")), "friendID", num(p.get("friendID")));
                int contentType = num(p.get("contentType")), group = num(post.get("groupID"));
                put(post, "type", num(p.get("type")), "contentType", contentType, "text1", str(p.get("content1")), "content2", str(p.get("content2")),
                        "topicText", str(p.get("topicText")), "score", str(p.get("score")), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                        "locationName", str(p.get("locationName")), "timestamp", System.currentTimeMillis());
                // its kind in the home feed: a status, or a picture, video or story shared to a group
                post.put("kind", group == 0 ? 1 : contentType == 1 ? 2 : contentType == 3 ? 3 : 6);
                // a post to a group shows in the home feed as an entry of its own that points at it (mainID)
                if (created && group > 0)
                    newPost(server.newId(), "mainID", post.get("feedID"), "ownerID", me, "groupID", group, "_entry", true, "kind", post.get("kind"),
                            "contentType", contentType, "content2", str(post.get("topicText")).isEmpty() ? post.get("content2") : post.get("topicText"),
                            "timestamp", post.get("timestamp"));
                return put(r, "feedID", post.get("feedID"), "clientRefID", p.get("clientRefID"), "serverTimestamp", post.get("timestamp"));
            }
            case 4001: { // type 1: the home feed (any one post for action 3); else a group's contents of a content type;
                         // action 1 newer than feedID, 2 older, 3 that one
                int type = num(p.get("type")), action = num(p.get("action")), from = num(p.get("feedID")), group = num(p.get("groupID"));
                int contentType = num(p.get("contentType")), limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : 20;
                List<Object> feeds = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>(posts.values());
                Collections.reverse(all);
                for (Map<String, Object> f : all) {
                    int id = num(f.get("feedID")), owner = num(f.get("ownerID"));
                    boolean entry = num(f.get("groupID")) == 0 || f.containsKey("_entry");
                    boolean listed = type == 1 ? entry && (action == 3 || owner == me || server.contacts.friends(me, owner))
                            : !entry && num(f.get("groupID")) == group && (contentType == 0 || num(f.get("contentType")) == contentType);
                    if (!listed || hidden(f, me) || (action == 3 ? id != from : action == 2 ? id >= from : id <= from)) continue;
                    if (feeds.size() == limit) break;
                    feeds.add(feed(f, me, type == 1 ? f.get("kind") : f.get("contentType")));
                }
                return put(r, "type", type, "feeds", feeds);
            }
            case 4211: { // a post's comments, newest first: action 1 after commentID (the newest for -1), 2 before it
                if (post == null) return status(r, 255, "The post is gone.");
                int from = num(p.get("commentID")), action = num(p.get("action")), limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : 50;
                List<Object> comments = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>(comments(post));
                Collections.reverse(all);
                for (Map<String, Object> c : all) {
                    int id = num(c.get("commentID"));
                    if (from > 0 && (action == 2 ? id >= from : id <= from) || comments.size() == limit) continue;
                    Map<String, Object> shown = new LinkedHashMap<>(c);
                    put(shown, "content1", name(num(c.get("memID"))), "likeNum", count(c, 1), "dislikeNum", count(c, 2), "selfFeeling", feeling(c, me));
                    comments.add(shown);
                }
                return put(r, "feedID", post.get("feedID"), "comments", comments);
            }
            case 4201: { // a comment
                if (post == null || hidden(post, me)) return status(r, 255, "The post is gone.");
                String text = str(p.get("message")).trim();
                if (text.isEmpty()) return status(r, 7, "Please write a comment.");
                Map<String, Object> c = map("commentID", server.newId(), "memID", me, "content2", text, "type", num(p.get("type")),
                        "timestamp", System.currentTimeMillis(), "_likes", new HashMap<Integer, Integer>());
                comments(post).add(c);
                tell(post, me, 15, 20, 21, 22);
                return put(r, "feedID", post.get("feedID"), "commentID", c.get("commentID"), "type", c.get("type"),
                        "clientRefID", p.get("clientRefID"), "serverTimestamp", c.get("timestamp"));
            }
            case 4301: { // type 23 deletes a comment (its writer or the post's owner); else action 2 hides a post for me, others delete mine
                         // with its home-feed entry
                if (post == null) return status(r, 255, "The post is gone.");
                boolean owner = num(post.get("ownerID")) == me;
                if (num(p.get("type")) == 23) {
                    Map<String, Object> c = comment(post, num(p.get("commentID")));
                    if (c == null) return status(r, 255, "The comment is gone.");
                    if (!owner && num(c.get("memID")) != me) return status(r, 255, "Not your comment.");
                    comments(post).remove(c);
                    return put(r, "feedID", post.get("feedID"), "commentID", c.get("commentID"));
                }
                Object id = post.get("feedID");
                if (num(p.get("action")) == 2) hiddenBy(post).add(me);
                else if (!owner) return status(r, 255, "Not your post.");
                else posts.values().removeIf(f -> f.get("feedID").equals(id) || f.containsKey("_entry") && f.get("mainID").equals(id));
                return put(r, "feedID", post.get("feedID"), "action", p.get("action"));
            }
            case 8001: { // a feeling on a post, or on one of its comments (commentID): 1 like, 2 dislike, 3 and 4 take them back
                Map<String, Object> target = p.containsKey("commentID") && post != null ? comment(post, num(p.get("commentID"))) : post;
                if (target == null || hidden(post, me)) return status(r, 255, "The post is gone.");
                int action = num(p.get("action"));
                @SuppressWarnings("unchecked") Map<Integer, Integer> likes = (Map<Integer, Integer>) target.get("_likes");
                if (action == 1 || action == 2) likes.put(me, action);
                else if (likes.getOrDefault(me, 0) == action - 2) likes.remove(me);
                if (target == post && action == 1) tell(post, me, 27, 28, 29, 30);
                return put(r, "type", p.get("type"), "action", action, "feedID", post.get("feedID"), "commentID", p.get("commentID"),
                        "likeNum", count(target, 1), "dislikeNum", count(target, 2), "selfFeeling", feeling(target, me),
                        "serverTimestamp", System.currentTimeMillis());
            }
            case 10301: { // my web notifications, newest first, after webnotificationID (0 the first page)
                int from = num(p.get("webnotificationID")), limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : 20;
                List<Object> list = new ArrayList<>();
                List<Map<String, Object>> mine = new ArrayList<>(notices.getOrDefault(me, List.of()));
                Collections.reverse(mine);
                for (Map<String, Object> n : mine)
                    if ((from <= 0 || num(n.get("webnotificationID")) < from) && list.size() < limit) list.add(n);
                return put(r, "notifications", list);
            }
            default: { // 10303: a notification read, and gone from the list; or all of them (deleteAll)
                int id = num(p.get("webnotificationID"));
                boolean all = Boolean.TRUE.equals(p.get("deleteAll"));
                if (!notices.getOrDefault(me, new ArrayList<>()).removeIf(n -> all || num(n.get("webnotificationID")) == id) && !all)
                    return status(r, 255, "The notification is gone.");
                return put(r, "webnotificationID", id, "deleteAll", all);
            }
        }
    }

    /** A new post of the member's, of a kind of the home feed (such as 9, a check-in), with the fields given. */
    Map<String, Object> post(int me, int kind, Object... fields) {
        int id = server.newId();
        return put(newPost(id, "mainID", id, "ownerID", me, "groupID", 0, "kind", kind, "contentType", 0, "timestamp", System.currentTimeMillis()),
                fields);
    }

    private Map<String, Object> newPost(int id, Object... fields) {
        Map<String, Object> post = put(map("feedID", id, "_likes", new HashMap<Integer, Integer>(), "_comments", new ArrayList<Map<String, Object>>(),
                "_hidden", new HashSet<Integer>()), fields);
        posts.put(id, post);
        return post;
    }

    /** A post as a feed of a list (content1 the owner's name): kind is its home-feed kind, or its content type in a group's list. */
    private Map<String, Object> feed(Map<String, Object> f, int me, Object kind) {
        Map<String, Object> shown = new LinkedHashMap<>(f);
        int group = num(f.get("groupID"));
        Map<String, Object> g = server.groups.groups.get(group);
        return put(shown, "type", kind, "content1", name(num(f.get("ownerID"))), "groupName", g == null ? "" : g.get("groupName"),
                "fileName", str(f.get("fileName")), "commentNum", comments(f).size(), "likeNum", count(f, 1), "dislikeNum", count(f, 2),
                "selfFeeling", feeling(f, me));
    }

    /**
     * Leaves a notification for the post's owner (of kind mine, by content: picture, video, other, story) and, for
     * comments, for the others who commented (the "same" kinds, 8 further on); none for the one who acted.
     */
    private void tell(Map<String, Object> post, int by, int... mine) {
        int contentType = num(post.get("contentType")), k = contentType == 1 ? 0 : contentType == 3 ? 1 : contentType == 8 ? 3 : 2;
        Set<Integer> told = new HashSet<>(Set.of(by));
        int owner = num(post.get("ownerID"));
        if (told.add(owner)) notice(owner, mine[k], by, post);
        if (mine[0] == 15) for (Map<String, Object> c : comments(post))
            if (told.add(num(c.get("memID")))) notice(num(c.get("memID")), mine[k] + 8, by, post);
    }

    /**
     * A web notification for a member about a post (or about nothing, for another part: a map with the category, such
     * as 2 a contact's request, and the status); pushed as 10000, on which the app fetches its list.
     */
    void notice(int to, int kind, int by, Map<String, Object> post) {
        Map<String, Object> n = map("webnotificationID", server.newId(), "category", post.getOrDefault("category", 5), "type", kind, "memID", by,
                "status", post.getOrDefault("status", 0), "content1", name(by),
                "content2", str(post.get("content2")).isEmpty() ? str(post.get("topicText")) : post.get("content2"), "refID", post.get("feedID"),
                "groupID", post.get("groupID"), "contentType", post.get("contentType"), "timestamp", System.currentTimeMillis());
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(n);
        server.queue(to, put(new LinkedHashMap<>(n), "pID", 10000, "status", 0));
    }

    private String name(int memID) {
        Map<String, Object> m = server.members.get(memID);
        return m == null ? "" : str(m.get("memName"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(Map<String, Object> post) {
        return (List<Map<String, Object>>) post.get("_comments");
    }

    private static Map<String, Object> comment(Map<String, Object> post, int id) {
        for (Map<String, Object> c : comments(post)) if (num(c.get("commentID")) == id) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> hiddenBy(Map<String, Object> post) {
        return (Set<Integer>) post.get("_hidden");
    }

    private static boolean hidden(Map<String, Object> post, int me) {
        return hiddenBy(post).contains(me);
    }

    private static int count(Map<String, Object> o, int feeling) {
        return (int) ((Map<?, ?>) o.get("_likes")).values().stream().filter(v -> num(v) == feeling).count();
    }

    /** The member's own feeling: 1 like, 2 dislike, 3 none. */
    private static int feeling(Map<String, Object> o, int me) {
        Object f = ((Map<?, ?>) o.get("_likes")).get(me);
        return f == null ? 3 : num(f);
    }
}
