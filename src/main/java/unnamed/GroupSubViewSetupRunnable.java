/*
 * Makes the activity's content layout focusable and clickable, then adds the chat panel, typing
 * container and input panel to it in that order and refreshes its drawable state.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubViewSetupRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubViewSetupRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.getContentLayout(this.activity).setFocusable(true);
        GroupSubActivity.getContentLayout(this.activity).setClickable(true);
        // Add order sets child order, so the chat panel comes first and the input panel last.
        // addView throws IllegalStateException for a view that already has a parent, so running
        // this twice on the same views fails.
        GroupSubActivity.getContentLayout(this.activity).addView(GroupSubActivity.getChatPanel());
        GroupSubActivity.getContentLayout(this.activity).addView(GroupSubActivity.getTypingContainer());
        GroupSubActivity.getContentLayout(this.activity).addView(GroupSubActivity.getInputPanel(this.activity));
        GroupSubActivity.getContentLayout(this.activity).refreshDrawableState();
    }
}
