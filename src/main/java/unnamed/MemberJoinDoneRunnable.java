package unnamed;

import brirotec.ad.spring.app.DeleteMemberActivity;

public final class MemberJoinDoneRunnable implements Runnable {
	public MemberJoinDoneRunnable(DeleteMemberActivity activity) {
		this.activity = activity;
	}

	final DeleteMemberActivity activity;

	/**
	 * The kick succeeded: says so and asks for the member list again, whose 6102 reply redraws it.
	 * The new request id is not stored, so its reply is not taken for another kick.
	 */
	public final void run() {
		new ShowMessageRunnable(activity, SpriiingStrings.successLabel).run();
		try {
			DeleteMemberActivity.getSpringService(activity).requestGroupMembers(DeleteMemberActivity.getGroupId(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
