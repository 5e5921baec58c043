/*
 * Runnable bound to the feed activity with an empty run body; executing it has no effect.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedStubTask implements Runnable
{
    final FeedActivity activity;
    
    public FeedStubTask(final FeedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
    }
}
