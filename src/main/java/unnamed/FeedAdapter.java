/*
 * Builds the feed rows for FeedListAdapter, one FeedElement per FeedPage in its data collection.
 * Each row gets the poster's profile picture, read from disk or requested through the data
 * manager. It also gets a shared thumbnail chosen by the page's kind, which buildTypeMap turns
 * into a number. Picture and video thumbnails still to fetch are recorded in the list adapter's
 * pending map, keyed by URL. Check-in thumbnails are drawn by ThumbnailLoaderThread, which saves
 * the image and calls back notifyDataSetChanged on the UI thread through NotifyAdapterRunnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;

import brirotec.ad.spring.ui.FeedElement;
import brirotec.ad.spring.ui.FeedListAdapter;

/**
 * Adapter que conforma os itens do feed
 */

public final class FeedAdapter extends BaseAdapter {

	/**
	 * Supplies the data collection, pending-request map, current user, data manager and
	 * placeholder border bitmap, and is the return-data listener of every element.
	 */
	final FeedListAdapter adapter;
	
	/**
	 * Besides building elements, ThumbnailLoaderThread casts this to Activity to post back to the
	 * UI thread, so check-in rows need an Activity here.
	 */
	Context context = null;

	
	/**
	 * Construtor
	 * @param adapter
	 * @param context
	 */
	public FeedAdapter(FeedListAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	
	
	@Override
	public final int getCount() {
		// A null data collection counts as zero rows rather than throwing.
		return (FeedListAdapter.getDatasOf(adapter) == null) ? 0 : FeedListAdapter.getDatasOf(adapter).size();
	}

	
	@Override
	public final Object getItem(int position) {
		return FeedListAdapter.getDatasOf(adapter).elementAt(position);
	}

	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	
	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		FeedPage rowData = (FeedPage)FeedListAdapter.getDatasOf(adapter).elementAt(position);
		
		// The poster's picture uses the same "pp_" plus id naming as the member lists, e.g. id 7
		// gives imageDir + "pp_7".
		File sourceFile = new File(SpringDatabase.imageDir + "pp_" + rowData.getId());
		Bitmap bitmap = null;
		if ( sourceFile.exists() ) {
			bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
		}
		else {
			// The default picture is shown while the download is requested; any exception from the
			// request is swallowed so the row still renders.
			try {
				bitmap = DisplayResources.displayDefaultBitmap;
				FeedListAdapter.getDataManagerOf(adapter).downloadProfilePicture(rowData.getId()+"", rowData.getId());
			}
			catch (Exception ex) {
			}
		}

		FeedElement element;
		// A new element receives the bitmap in its constructor, a recycled one through
		// setProfileImg; both get the listener again.
		if (row == null) {
			element = new FeedElement(context, bitmap);
			element.setReturnDataListener(adapter);
		}
		else {
			element = (FeedElement) row;
			element.setReturnDataListener(adapter);
			element.setProfileImg(bitmap);
		}
		
		String name;
		// Stays null unless a picture or video thumbnail must be fetched; a non-null value is
		// recorded as pending after the switch.
		String url = null;

		// The kind's ordinal is turned into the number in its constant name, e.g. TYPE_9_CHECK_IN
		// gives 9; kinds mapped to 0 or to a number with no case set no thumbnail here.
		switch (buildTypeMap()[rowData.getKind().ordinal()]) {
			case 2:
				name = rowData.buildName();
				if (MediaFileUtils.isExistingPath(name)) {
					element.setSharedThumbnail(BitmapFactory.decodeFile(name));
				}

				else {
					// A page already held as a value in the pending map gets no new URL, so a
					// thumbnail is requested only once while a fetch is outstanding.
					if (!FeedListAdapter.getPendingRequestsOf(adapter).containsValue(rowData)) {
						url = adapter.buildUrl(rowData, ContentType.TYPE_1_IMAGE);
					}
					element.setSharedThumbnail(FeedListAdapter.getBorderBitmapOf(adapter));
				}
				break;
				
			// Video shares follow the same steps as picture shares but request
			// ContentType.TYPE_3_VIDEO.
			case 3:
				name = rowData.buildName();
				if (MediaFileUtils.isExistingPath(name)) {
					element.setSharedThumbnail(BitmapFactory.decodeFile(name));
				}
				else {
					if (!FeedListAdapter.getPendingRequestsOf(adapter).containsValue(rowData)) {
						url = adapter.buildUrl(rowData, ContentType.TYPE_3_VIDEO);
					}
					element.setSharedThumbnail(FeedListAdapter.getBorderBitmapOf(adapter));	
				}
				break;

			// Check-ins render their thumbnail locally; this branch does not check the pending
			// map, so a new thread starts on each draw until the file exists.
			case 9:
				name = rowData.buildName();
				if (MediaFileUtils.isExistingPath(name)) {
					element.setSharedThumbnail(BitmapFactory.decodeFile(name));
				} 
				else {
					Thread t = new ThumbnailLoaderThread(FeedAdapter.this, rowData);
					t.start();
					element.setSharedThumbnail(FeedListAdapter.getBorderBitmapOf(adapter));
				}
				break;
				
			// Group-related kinds show the group's picture, cached under "pg_" plus the group id.
			case 4: case 5: case 13: case 14: case 18: case 19:
			{  
				int id = rowData.getGroupId();
				File file = new File(SpringDatabase.imageDir + "pg_" + id);
				if ( file.exists() ) {
					element.setSharedThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()));
				}
				else {
					element.setSharedThumbnail(FeedListAdapter.getBorderBitmapOf(adapter));
					try {
						// The query carries the current user's id and the group id, e.g. user 7
						// and group 12 give memID=7&groupID=12&dssID=1; the download is saved
						// under the same "pg_" key that is checked above.
						String serviceUrl = "http://service.example/cgi/app/profilepicGet.ashx?memID=" + FeedListAdapter.getUserOf(adapter).getId() + "&groupID=" + id + "&dssID=1";
						FeedListAdapter.getDataManagerOf(adapter).downloadBinary("pg_"+id, serviceUrl);
					}
					catch (Exception ex) {
					}
				}
			}
				break;
		}
		
		if (url != null) {
			// ProfileImageSaver later looks the page up by key in this map, and the containsValue
			// checks above see the entry.
			FeedListAdapter.getPendingRequestsOf(adapter).put(url, rowData);
		}
		
		element.setData(rowData);
		// The delete-comment control appears only when the signed-in user's id equals the row's
		// id.
		element.setDeleteCommentVisible(FeedListAdapter.getUserOf(adapter).getId() == rowData.getId());
		element.setLikeVisible();
		element.bindViews();

		return element;
	}



	/**
	 * Lazily built cache from NotificationType ordinals to the numbers used in getView's switch.
	 */
	private static int[] typeOrdinals;
	
	/**
	 * On the first call this fills an array with one slot per NotificationType constant, storing
	 * the number from each constant's name, and caches it. Every try catches NoSuchFieldError so
	 * that a constant absent at runtime leaves its slot at 0 instead of failing the whole map.
	 */
	private static int[] buildTypeMap( ) { 
	
		int[] result = typeOrdinals;
		
		if ( result == null ) {
			// Slots that are never assigned keep 0, which matches no case in getView.
			result = new int[NotificationType.values( ).length];
			
			try {
			
				result[NotificationType.TYPE_10_ADDED_AS_FRIEND.ordinal()] = 10;
		
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_11_ADDFRIEND.ordinal()] = 11;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_12_ADDFRIEND.ordinal()] = 12;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_13_JOINGROUP.ordinal()] = 13;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_14_JOINGROUP.ordinal()] = 14;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_15_COMMENT_MY_PICTURE.ordinal()] = 15;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_16_ADDFRIEND_ACCEPT.ordinal()] = 16;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_17_YOU_ARE_NOW_FRIEND.ordinal()] = 17;
			
			} catch (NoSuchFieldError e) {}
			try {
				
				result[NotificationType.TYPE_18_JOINGROUP_ACCEPT.ordinal()] = 18;
			
			} catch (NoSuchFieldError e) {}
			
			try {
				result[NotificationType.TYPE_19_JOINGROUP_ACCEPT.ordinal()] = 19;

			} catch (NoSuchFieldError e) {}

			try {
				result[NotificationType.TYPE_1_PERSONAL_MESSAGE.ordinal()] = 1;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_20_COMMENT_MY_VIDEO.ordinal()] = 20;

			} catch (NoSuchFieldError e) {}
			
			
			try {
				result[NotificationType.TYPE_21_COMMENT_MY_FEED.ordinal()] = 21;
				
			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_22_COMMENT_MY_STORY.ordinal()] = 22;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_23_COMMENT_SAME_PICTURE.ordinal()] = 23;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_24_COMMENT_SAME_VIDEO.ordinal()] = 24;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_25_COMMENT_SAME_FEED.ordinal()] = 25;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_26_COMMENT_SAME_STORY.ordinal()] = 26;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_27_LIKE_MY_PICTURE.ordinal()] = 27;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_28_LIKE_MY_VIDEO.ordinal()] = 28;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_29_LIKE_MY_FEED.ordinal()] = 29;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_2_SHARE_PICTURE2GROUP.ordinal()] = 2;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_30_LIKE_MY_STORY.ordinal()] = 30;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_31_LIKE_SAME_PICTURE.ordinal()] = 31;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_32_LIKE_SAME_VIDEO.ordinal()] = 32;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_33_LIKE_SAME_FEED.ordinal()] = 33;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_34_LIKE_SAME_STORY.ordinal()] = 34;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_35_POKE.ordinal()] = 35;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_3_SHARE_VIDEO2GROUP.ordinal()] = 3;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_4_JOIN_GROUP.ordinal()] = 4;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_5_CREATE_GROUP.ordinal()] = 5;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_6_CREATE_STORY.ordinal()] = 6;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_7_CHANGE_PROFILE_PICTURE.ordinal()] = 7;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_8_CHANGE_PROFILE_NAME.ordinal()] = 8;

			} catch (NoSuchFieldError e) {}
			try {
				result[NotificationType.TYPE_9_CHECK_IN.ordinal()] = 9;

			} catch (NoSuchFieldError e) {}
			// The array is stored only once it is complete; later calls return it unchanged.
			typeOrdinals = result;
		}
		return result;
	}
}
