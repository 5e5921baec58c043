/*
 * Runnable that shows a titled message in the friend-suggest activity's dialog, with a centered,
 * padded text view as its content. It does nothing when the dialog is null or already showing, so
 * a message posted while another is visible is dropped rather than replacing it.
 */
package unnamed;

import android.widget.TextView;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestMessageTask implements Runnable {
	final FriendSuggestActivity activity;
	private final String text;
	private final String title;

	public FriendSuggestMessageTask(FriendSuggestActivity activity,
			String text, String title) {
		this.activity = activity;
		this.text = text;
		this.title = title;
	}

	public final void run() {

		if ((FriendSuggestActivity.getDialog() != null)
				&& (!FriendSuggestActivity.getDialog().isShowing())) {
			TextView textView = new TextView(FriendSuggestActivity
					.getContext(activity));

			textView.setText(this.text);
			textView.setGravity(17);
			textView.setPadding(
					DisplayResources.spacingLarge,
					DisplayResources.spacingLarge,
					DisplayResources.spacingLarge,
					DisplayResources.spacingLarge);
			FriendSuggestActivity.getDialog().setTitle(this.title);
			FriendSuggestActivity.getDialog().setView(textView);

			if (!FriendSuggestActivity.getDialog().isShowing()) {
				FriendSuggestActivity.getDialog().show();
			}
		}
	}
}
