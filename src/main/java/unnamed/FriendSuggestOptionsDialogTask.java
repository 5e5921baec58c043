/*
 * Runnable that builds and shows a new no-friends-matched dialog on each run. The tell-friends
 * button calls the activity's dismissProgress, and the add-friend button opens the
 * add-by-key-or-QR menu. Any key event closes the dialog and the activity.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestOptionsDialogTask implements Runnable {
	final FriendSuggestActivity activity;

	public FriendSuggestOptionsDialogTask(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.create();
		alertDialog.setTitle(SpriiingStrings.noFriendsMatched);
		alertDialog.setButton(SpriiingStrings.tellFriendsLabel, new FriendSuggestOptionsPositiveListener(
				this));

		alertDialog.setButton2(SpriiingStrings.addFriendButton, new FriendSuggestInviteMenuListener(this));
		alertDialog.setOnKeyListener(new FriendSuggestOptionsKeyListener(
				this, alertDialog));
		alertDialog.show();
	}
}
