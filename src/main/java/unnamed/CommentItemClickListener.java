/*
 * List item click handler bound to the comment activity; its onItemClick body is empty, so tapping
 * a comment row triggers nothing from here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentItemClickListener implements AdapterView.OnItemClickListener
{
    final FeedCommentActivity activity;
    
    public CommentItemClickListener(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
    }
}
