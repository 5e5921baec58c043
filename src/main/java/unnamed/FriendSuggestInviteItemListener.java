/*
 * Item handler for the add-friend menu built by FriendSuggestInviteMenuListener. It reaches the
 * activity through that listener's task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.DialogActivity;
import brirotec.ad.spring.app.FriendSuggestActivity;

final class FriendSuggestInviteItemListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestInviteMenuListener parent;

	FriendSuggestInviteItemListener(
			FriendSuggestInviteMenuListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// The indexes follow the items array in FriendSuggestInviteMenuListener: 0 is key entry
		// and 1 is the QR scan. Any other index returns without effect.
		switch (which) {
		default:
			return;
		case 0:
			// Opens DialogActivity for a result, passing the title, hint and button-label extras
			// it shows for entering a key.
			Intent intent = new Intent(parent.task.activity,
					DialogActivity.class);

			intent.putExtra("title", SpriiingStrings.inputSpriiingKeyLabel);
			intent.putExtra("hint1", SpriiingStrings.eightCharsHint);

			intent.putExtra("bname", SpriiingStrings.addShortLabel);
			parent.task.activity.startActivityForResult(intent, 102);
			return;
		case 1:
			FriendSuggestActivity.startQrScanner(parent.task.activity);
			return;
		}
	}
}
