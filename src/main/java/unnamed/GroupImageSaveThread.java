/*
 * Saves a downloaded group image as a preview, on its own thread, for a GridGroupContentPanel
 * entry still listed as pending under the given key. Images larger than 180 pixels in both
 * dimensions are scaled down and saved as rounded PNGs; others go to saveScaledImage. Either way
 * the panel is then told "update".
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import brirotec.ad.spring.ui.GridGroupContentPanel;

public final class GroupImageSaveThread extends Thread {

	final GridGroupContentPanel panel;
	private final String key;
	private final byte[] data;
	
	
	/**
	 * Constructor
	 * @param panel 
	 * @param key
	 * @param data
	 */
	public GroupImageSaveThread(GridGroupContentPanel panel, String key, byte[] data) {
		super();
		this.panel = panel;
		this.key = key;
		this.data = data;
	}
	
	
	/**
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		// With no pending entry for the key the thread does nothing, not even the callback.
		PreviewContent p = (PreviewContent)GridGroupContentPanel.getPendingImagesOf(this.panel).get(key);
		if (p != null) {
			try {
				final int MAX_WIDTH = 180;
				final int MAX_HEIGHT = 180;
				
				float borderSize = 10F;
				
				// Undecodable bytes give null, so getWidth throws; the catch below handles it and
				// the panel is still notified.
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				
				int width  = bitmap.getWidth();
				int height = bitmap.getHeight();
				
				// Both sides must exceed 180, e.g. 400 by 150 takes the else branch unscaled.
				if ( width > MAX_WIDTH && height > MAX_HEIGHT ) {
					
					bitmap = MediaFileUtils.scaleTo(bitmap, MAX_WIDTH, MAX_HEIGHT);
					
					MediaFileUtils.saveRoundedPngToDir(p.getTitle(), p.getPreviewKey(), bitmap, borderSize);
				}
				else {
					MediaFileUtils.saveScaledImage(p.getTitle(), p.getPreviewKey(), data, borderSize);
				}
			}
			catch ( Exception e ) {
				e.printStackTrace( );
			}
			panel.onResult("update"); 
		}
	}
}
