/*
 * Rebuilds a FriendHorizontalElement's friend list when it is run.
 */
package unnamed;

import brirotec.ad.spring.ui.FriendHorizontalElement;

public final class FriendRefreshRunnable implements Runnable {

	final FriendHorizontalElement element;
	
	
	/**
	 * Construtor
	 * @param element
	 */
	public FriendRefreshRunnable(FriendHorizontalElement element) {
		this.element = element;
	}
	
	
	/**
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Existing views are removed first, so repopulating does not duplicate entries.
		element.removeAllViews();
		element.populateFriends();
	}
}
