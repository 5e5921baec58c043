/*
 * List item click handler that opens a chat for a searched contact. The trimmed search text is the
 * key into the tags table, which yields an index into the ids array. The id found there is sent to
 * ChatActivity as "mem_id", and the search activity then finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Hashtable;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.FindContactActivity;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener
{
    final FindContactActivity activity;
    private final int[] ids;
    private final Hashtable tags;
    
    public ContactItemClickListener(final FindContactActivity activity, final Hashtable tags, final int[] ids) {
        this.activity = activity;
        this.tags = tags;
        this.ids = ids;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        try {
            final Intent intent = new Intent(FindContactActivity.getActivity(this.activity), ChatActivity.class);
            final String trim = FindContactActivity.getSearchField(this.activity).getText().toString().trim();
            String logMessage = "key - " + trim;
            MediaFileUtils.doNothing();
            logMessage = "index - " + this.tags.get(trim);
            MediaFileUtils.doNothing();
            // The index comes from the search text, not the clicked position; for example, text
            // mapped to 2 sends ids[2]. An unknown key yields null, and unboxing it throws, so the
            // catch runs and no chat opens.
            intent.putExtra("mem_id", this.ids[(Integer)this.tags.get(trim)]);
            this.activity.startActivityForResult(intent, 101);
            this.activity.finish();
        }
        catch (Exception ex) {
            String logMessage2 = "agentEvent Exception - " + ex.toString();
            MediaFileUtils.doNothing();
        }
    }
}
