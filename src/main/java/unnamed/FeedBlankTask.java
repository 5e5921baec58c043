/*
 * Runnable tied to the feed activity whose run body is empty, so posting it has no effect.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedBlankTask implements Runnable
{
    final FeedActivity activity;
    
    public FeedBlankTask(final FeedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
    }
}
