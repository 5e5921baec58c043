/*
 * Handles a choice in a ContactActivity broadcast dialog. It may first refill the shared current
 * rows, then sets the activity's action mode and starts BroadcastActivity, passing the chosen
 * index as the "type" extra.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.BroadcastActivity;
import brirotec.ad.spring.app.ContactActivity;

public final class BroadcastChoiceListener implements DialogInterface.OnClickListener {
  public BroadcastChoiceListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Choice 1 reloads favorites from SpringDatabase.getUnassignedMembers(); when none come back a
    // notice is shown and no broadcast starts.
    if (which == 1) {
      // The current row Vector is emptied in place before the new rows are installed, not just
      // replaced.
      ContactActivity.getCurrentRows().removeAllElements();
      ContactActivity.setCurrentRows(SpringDatabase.getUnassignedMembers());

      if (ContactActivity.getCurrentRows().size() == 0) {
	AlertDialog.Builder builder = new AlertDialog.Builder(ContactActivity.getSelfActivity(this.owner));
	
	builder.setTitle(R.string.no_favorite_friend);
	builder.setPositiveButton(SpriiingStrings.okLabel, null);
	builder.create().show();
	
	return;
      }
    }

    ContactActivity.setActionMode(4);

    Intent intent = new Intent(this.owner, BroadcastActivity.class);

    // Choices other than 1 skip the reload and come straight here, so any index except 1 always
    // starts a broadcast.
    intent.putExtra("type", which);
    this.owner.startActivity(intent);
  }

  final ContactActivity owner;
}
