/*
 * Dialog button handler that invites a friend by email. It builds a SEND intent with an HTML type,
 * a subject taken from resources, and a body made of the invite text resource followed by the
 * message given at construction. It then shows the system chooser so the user picks the sending
 * app.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestEmailInviteListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestActivity activity;
	private final String message;
	public FriendSuggestEmailInviteListener(FriendSuggestActivity activity,
			String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/html");
		intent.putExtra("android.intent.extra.SUBJECT", FriendSuggestActivity
				.getContext(activity).getString(R.string.email_subject));
		// The message is appended with no separator, so any spacing must already be in the
		// resource text or in the message itself.
		intent.putExtra("android.intent.extra.TEXT", FriendSuggestActivity
				.getContext(activity).getString(R.string.invite_friend_message)
				+ this.message);
		this.activity
				.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
