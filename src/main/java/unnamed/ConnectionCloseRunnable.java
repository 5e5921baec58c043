/*
 * Runnable that, when run, calls disconnect() on the owner object held by the given
 * UpdateDispatcher.
 */
package unnamed;

final class ConnectionCloseRunnable implements Runnable {
    ConnectionCloseRunnable(UpdateDispatcher connectionOwner) {
        this.connectionOwner = connectionOwner;
    }
    public final void run() {
    	this.connectionOwner.owner.disconnect();
    }
    final UpdateDispatcher connectionOwner;
}
