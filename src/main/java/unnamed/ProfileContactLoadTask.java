/*
 * Removes a contact locally: it clears its chat history, writes value 4 to member column 12 of the
 * contact record, and deletes the member. It then closes any progress dialog and shows a deleted
 * notice whose OK button leaves the screen.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.Hashtable;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactLoadTask implements Runnable {
	final ProfileContactActivity activity;

	public ProfileContactLoadTask(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        ProfileContactActivity.getDatabase(activity).clearMemberChat(ProfileContactActivity.getMemberId(activity));

        Hashtable data = new Hashtable();
        // The value is written before deleteMember, so the record holds it at the moment of
        // deletion.
        data.put(SpringDatabase.getMemberColumnName(12), 4);
        ProfileContactActivity.getDatabase(activity).addOrSetContactMember(ProfileContactActivity.getMemberId(activity), data);
        ProfileContactActivity.getDatabase(activity).deleteMember(ProfileContactActivity.getMemberId(activity));

        // The progress dialog is shared and may not exist, hence the null check.
        if (ProfileContactActivity.getProgressDialog() != null) {
            ProfileContactActivity.getProgressDialog().dismiss();
        }

        final AlertDialog dialog = new DialogBuilder(ProfileContactActivity.getContext(activity)).create();
        dialog.setMessage(SpriiingStrings.deletedLabel);
        dialog.setButton(SpriiingStrings.okLabel, new ProfileContactLoadFinishListener(this, dialog));
        dialog.show();
    }
}
