/*
 * Runnable that FeedHandlerTextTask posts to the feed activity's handler; running it calls
 * FeedActivity's static feed refresh.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

final class FeedHandlerTextRunnable implements Runnable
{
    final FeedHandlerTextTask owner;
    private final String text;
    
    FeedHandlerTextRunnable(final FeedHandlerTextTask owner, final String text) {
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public final void run() {
        final String text = this.text;
        FeedActivity.refreshFeeds();
    }
}
