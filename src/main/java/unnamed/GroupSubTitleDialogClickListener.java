/*
 * Handles a list dialog: item 0 retitles the options dialog with the add-as-friend question and
 * shows it, item 1 starts the activity's loading step, and other indices do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubTitleDialogClickListener implements DialogInterface.OnClickListener {

    final GroupSubActivity activity;
    
    public GroupSubTitleDialogClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        if (id == 0) {
            // The title is set before show, so the dialog appears already retitled.
            GroupSubActivity.getOptionsDialog(this.activity).setTitle(SpriiingStrings.addAsFriendQuestion);
            GroupSubActivity.getOptionsDialog(this.activity).show();
        } else if (id == 1) {
            this.activity.showLoading();
        }
    }
}
