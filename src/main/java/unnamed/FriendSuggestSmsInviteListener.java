/*
 * Dialog button handler that invites a friend by text message. It builds a VIEW intent whose
 * sms_body extra is the invite text resource followed by the given message, sets the SMS directory
 * MIME type, and starts it from the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestSmsInviteListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestActivity activity;
	private final String message;
	public FriendSuggestSmsInviteListener(FriendSuggestActivity activity,
			String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		Uri uri = Uri.parse("tel:");
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// The resource text and the message are joined with no separator between them.
		intent.putExtra("sms_body", FriendSuggestActivity
				.getContext(activity).getString(R.string.invite_friend_message)
				+ this.message);
		intent.setType("vnd.android-dir/mms-sms");
		activity.startActivity(intent);
	}
}
