package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Owner of a hit dispatch run (through UpdateDispatcher): the main-thread handler the end of a run
 * is posted to, and the hit store each sent hit is removed from by its timestamp.
 */
final class AppConfig
{
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ContactStore dispatcher;
    boolean dispatching;

    AppConfig(ContactStore store) {
        this.dispatcher = store;
    }

    /** The send run is over; the next dispatch may start. */
    void disconnect() {
        dispatching = false;
    }
}
