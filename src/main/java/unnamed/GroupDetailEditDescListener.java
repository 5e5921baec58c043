/*
 * Opens the group description editor with the current description text as an extra. It waits for a
 * result under the activity's description request code, so the reply reaches the group detail
 * activity's onActivityResult with that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.EditGroupDescActivity;
import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailEditDescListener implements View.OnClickListener {

    final GroupDetailActivity activity;

    public GroupDetailEditDescListener(final GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(this.activity, EditGroupDescActivity.class);
        // The extra key comes from the data_tag string resource, so the editor has to read the
        // text under that same key.
        intent.putExtra(this.activity.getString(R.string.data_tag), GroupDetailActivity.getDescView(this.activity).getText().toString());
        this.activity.startActivityForResult(intent, GroupDetailActivity.getDescRequestCode(this.activity));
    }
}
