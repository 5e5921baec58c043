/*
 * Handles a click on the comment feed header by opening a chat with that feed's user. On each
 * click it reads the user id from the adapter's panel and starts ChatActivity with it under
 * "mem_id", but only when the member is active and is not the signed-in member; any exception is
 * printed and the click then does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.ui.ListCommentFeedPanel;

final class CommentMemberClickListener implements View.OnClickListener {

    private final CommentFeedAdapter adapter;

    CommentMemberClickListener(CommentFeedAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public final void onClick(View v)
    {
        try
        {
            // The returned instance is not used; the call runs before the static isActiveMember.
            SpringDatabase.getInstance(SpringApp.getAppContext());
            if(SpringDatabase.isActiveMember(ListCommentFeedPanel.getUserId(adapter.panel)))
            {
                if(ListCommentFeedPanel.getUserId(adapter.panel) != SpringDatabase.getInstance(adapter.context).getMyMemberId())
                {
                    Intent i = new Intent(adapter.context, ChatActivity.class);
                    i.putExtra("mem_id", ListCommentFeedPanel.getUserId(adapter.panel));
                    adapter.context.startActivity(i);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

}
