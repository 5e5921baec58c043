/*
 * Runnable keeping a feed activity reference; its run body is empty, so running it changes
 * nothing.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedIdleTask implements Runnable
{
    final FeedActivity activity;
    
    public FeedIdleTask(final FeedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
    }
}
