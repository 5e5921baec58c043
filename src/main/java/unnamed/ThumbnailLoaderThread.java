/*
 * Renders a map thumbnail for a check-in feed page on a background thread. It saves the image as a
 * rounded PNG under the page's built name and then posts NotifyAdapterRunnable to the UI thread so
 * the feed redraws with the file now present.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

final class ThumbnailLoaderThread extends Thread {

	final FeedAdapter adapter;
	private final FeedPage message;
	
	
	/**
	 * Construtor
	 * @param adapter
	 * @param message
	 */
	ThumbnailLoaderThread(FeedAdapter adapter, FeedPage message) {
		super();
		this.adapter = adapter;
		this.message = message;
	}
	
	
	/**
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		final int MAX_WIDTH = 140;
		final int MAX_HEIGHT = 140;

		MapTileGenerator gen = new MapTileGenerator();
		
		// The page's score and weight are passed in with a fixed 14 to produce a 140 by 140 road
		// map image.
		Bitmap bitmap = gen.generate(message.getScore(), message.getWeight(), 14, MAX_WIDTH, MAX_HEIGHT, MapType.roadmap);
		
		// If nothing is generated, nothing is saved or posted, so the next draw of that row starts
		// another thread.
		if (bitmap != null) {
			MediaFileUtils.saveRoundedPng(message.buildName(), bitmap, 10.0F);
			((Activity)adapter.context).runOnUiThread(new NotifyAdapterRunnable(ThumbnailLoaderThread.this));
		}
	}
}
