package server;

import java.util.Map;

/** The stand-in server's part for the app's groups: kept in memory, computed from what was sent before. */
final class Groups implements StandInServer.Part {
    private final StandInServer server;

    Groups(StandInServer server) {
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
