package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedActivity;

/**
 * Dialog handler that resends a feed action for the current user. It acts only when the activity
 * type is 1 and the invoked member is the user's own member; any other case makes the click a
 * no-op.
 */
public final class FeedRetryClickListener implements android.content.DialogInterface.OnClickListener {

	public FeedRetryClickListener(FeedActivity feedactivity, int i, Object aobj[]) {
		super();
		this.this$0 = feedactivity;
		invokedMemberId = i;
		invokedArguments = aobj;
	}
	
	private final Object invokedArguments[];
	private final int invokedMemberId;
	final FeedActivity this$0;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		if (FeedActivity.getActivityType() == 1 && invokedMemberId == FeedActivity.getDatabase()
				.getMyMemberId()) {
			// Slots 1, 2 and 5 of invokedArguments must hold Integers: the selected index, the
			// target and the action.
			FeedActivity.setSelectedIndex(this$0, ((Integer) invokedArguments[1]).intValue());
			int currentTarget = ((Integer) invokedArguments[2]).intValue();
			int currentAction = ((Integer) invokedArguments[5]).intValue();
			// If sendAction throws, the exception is dropped and the remote result is left as it
			// was.
			try {
				FeedActivity.setRemoteResult(this$0, FeedActivity.getFeedService(this$0)
						.sendAction(FeedActivity.getActivityType(), currentTarget, currentAction));
			} catch (Exception exception) {
			}
		}
	}
}
