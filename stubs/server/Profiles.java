package server;

import java.util.Map;

/** The stand-in server's part for the app's profiles: kept in memory, computed from what was sent before. */
final class Profiles implements StandInServer.Part {
    private final StandInServer server;

    Profiles(StandInServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r) {
        switch (pID) {
            default:
                return null;
        }
    }
}
