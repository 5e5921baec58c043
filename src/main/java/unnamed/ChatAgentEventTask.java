/*
 * Runnable that applies an agent event to one chat message, but only when the message's member is
 * the member of the open chat. With device type 0 it blanks the typing view, resets state to 1,
 * stores the event, sets the message's chat status to 3 and redraws that message; with any other
 * device type it shows the busy label instead.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatAgentEventTask implements Runnable {
	final ChatActivity activity;
	private final String text;
	private final int eventType;
	private final int eventId;
	
	public ChatAgentEventTask(ChatActivity a, String memberKey_, int type, int id) {
		activity = a;
		text = memberKey_;
		eventType = type;
		eventId = id;
	}
	
	public final void run() {
		try {
			
			ChatActivity.getDatabase();
			
			final int id = SpringDatabase.getMemberIdByMessage(text);
			
			if (id == ChatActivity.getMemberId()) {
				if (ChatActivity.deviceType == 0) {
					ChatActivity.getTypingView().setText(" ");
					ChatActivity.getTypingView().invalidate();
					ChatActivity.setState(activity, 1);
					ChatActivity.getDatabase().addAgentEvent(text, eventType, eventId);
					SpringDatabase.updateChatStatus(text, 3);
					ChatActivity.updateMessage(activity, text);
				}
				else {
					ChatActivity.getTypingView().setHtmlText(SpriiingStrings.busyLabel);
				}
			}
		}
		catch (Exception e) {
			// Exceptions are caught and not rethrown, so steps done before a failure stay done.
			final String debugString = "agentEvent Excepiton - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
