/*
 * Connection callback for the dispatcher thread. An error status is stored in retryCount, which
 * RequestSender compares with 500 and 503. A closed keep-alive resets the connection. Each
 * response pops the next entry from the pending RequestSender and forwards its timestamp.
 */
package unnamed;

final class SenderListener implements ConnectionCallback
{
    final RequestDispatcherThread owner;
    
    private SenderListener(final RequestDispatcherThread owner) {
        this.owner = owner;
    }
    
    SenderListener(final RequestDispatcherThread owner, final byte ignored) {
        this(owner);
    }
    
    @Override
    public final void onErrorStatus(final int retryCount) {
        this.owner.retryCount = retryCount;
    }
    
    @Override
    public final void onKeepAliveClosed() {
        RequestDispatcherThread.resetConnection(this.owner);
    }
    
    @Override
    public final void onResponseReceived() {
        if (this.owner.pendingTask != null) {
            final KeyTimestamp takeNext = this.owner.pendingTask.takeNext();
            if (takeNext != null) {
                this.owner.owner.dispatchTime(takeNext.timestamp);
            }
        }
    }
}
