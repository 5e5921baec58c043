/*
 * Runnable holding a feed activity reference; its run body is empty and does nothing.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedEmptyTask implements Runnable
{
    final FeedActivity activity;
    
    public FeedEmptyTask(final FeedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
    }
}
