package unnamed;

/**
 * Owner side of a RequestDispatcherThread: told when a send run ends and when a hit was sent.
 */
interface TickListener
{
    void scheduleUpdate();

    void dispatchTime(long time);
}
