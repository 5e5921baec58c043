/*
 * Button handler that opens a second dialog offering two ways to add a friend. Item clicks go to
 * FriendSuggestInviteItemListener, whose switch depends on the order of the items array built
 * here. Key events go to FriendSuggestInviteKeyListener, which closes both the menu and the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FriendSuggestInviteMenuListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestOptionsDialogTask task;
	FriendSuggestInviteMenuListener(FriendSuggestOptionsDialogTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {

		// Index 0 is key entry and index 1 is QR; reordering them needs the same change in the
		// item listener's switch.
		CharSequence[] items = new CharSequence[2];
		items[0] = SpriiingStrings.addBySpriiingKeyLabel;
		items[1] = SpriiingStrings.addByQrLabel;
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				task.activity);
		builder.setTitle(SpriiingStrings.addAsFriendQuestion);

		builder.setItems(items, new FriendSuggestInviteItemListener(
				this));

		AlertDialog alertDialog = builder.create();
		alertDialog.setOnKeyListener(new FriendSuggestInviteKeyListener(
				this, alertDialog));
		alertDialog.show();
	}
}
