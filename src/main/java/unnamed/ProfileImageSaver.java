/*
 * Saves downloaded thumbnail bytes as a JPEG under the name its FeedPage builds, then refreshes
 * the feed. It finds the page by key in the pending map that FeedAdapter fills with URL keys.
 */
package unnamed;

import brirotec.ad.spring.ui.FeedListAdapter;

public final class ProfileImageSaver implements Runnable {

	final FeedListAdapter adapter;
	private final String key;
	private final byte[] data;

	
	/**
	 * Construtor
	 * @param adapter
	 * @param key
	 * @param data
	 */
	public ProfileImageSaver(FeedListAdapter adapter, String key, byte[] data) {
		this.adapter = adapter;
		this.key = key;
		this.data = data;
	}
	
	
	/**
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// A key missing from the map gives null here, and buildName then throws
		// NullPointerException.
		FeedPage request = (FeedPage)FeedListAdapter.getPendingRequestsOf(adapter).get(key);
		String fileName = request.buildName();
		MediaFileUtils.saveJpeg(data, fileName, null);
		adapter.refresh();
	}	
}
