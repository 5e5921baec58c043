/*
 * Runnable posted by FeedPostTextTask to the feed activity's handler; running it triggers
 * FeedActivity's static feed refresh.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

final class FeedPostTextRunnable implements Runnable
{
    final FeedPostTextTask owner;
    private final String text;
    
    FeedPostTextRunnable(final FeedPostTextTask owner, final String text) {
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public final void run() {
        final String text = this.text;
        FeedActivity.refreshFeeds();
    }
}
