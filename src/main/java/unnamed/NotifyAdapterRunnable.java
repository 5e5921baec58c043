/*
 * Runs on the UI thread once ThumbnailLoaderThread has saved a thumbnail, so the feed redraws and
 * getView finds the new file.
 */
package unnamed;

final class NotifyAdapterRunnable implements Runnable {

	final ThumbnailLoaderThread thread;
	
	
	/**
	 * Construtor
	 * @param thread
	 */
	NotifyAdapterRunnable(ThumbnailLoaderThread thread) {
		this.thread = thread;
	}
	
	
	/**
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		thread.adapter.notifyDataSetChanged();
	}
	
}
