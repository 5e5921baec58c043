package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatHideLayoutTask implements Runnable {
	final ChatActivity activity;
	
	public ChatHideLayoutTask(ChatActivity a) {
		activity = a;
	}
	
	public final void run() {
		
		// Does nothing while the panel is expanded.
		if (! ChatActivity.getPanelController().isExpanded()) {
			
			ChatActivity.getPanelController().reset();
			ChatActivity.getPanelController().hide();
			ChatActivity.getBannerLayout().setVisibility(View.VISIBLE);
			
			// The animation is reset and the old one cleared, so the slide replays from its start.
			ChatActivity.getSlideAnimation(activity).reset();
			ChatActivity.getSlideView(activity).clearAnimation();
			ChatActivity.getSlideView(activity).startAnimation(ChatActivity.getSlideAnimation(activity));
			// The view is hidden right after its animation starts, together with the footer and
			// overlay.
			ChatActivity.getSlideView(activity).setVisibility(View.GONE);
			ChatActivity.getFooterView(activity).setVisibility(View.GONE);
			ChatActivity.getOverlayView(activity).setVisibility(View.GONE);
		}
	}
}
