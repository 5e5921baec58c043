package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The stand-in server's part for contacts: friendships, requests and blocks, kept in memory. */
final class Contacts implements StandInServer.Part {
    private final StandInServer server;
    private final Map<Integer, Set<Integer>> friends = new HashMap<>();

    Contacts(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        switch (pID) {
            default:
                return null;
        }
    }

    boolean friends(int a, int b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    void befriend(int a, int b) {
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }
}
