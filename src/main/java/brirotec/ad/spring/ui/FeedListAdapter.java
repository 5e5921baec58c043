/*
 * A ListView that also holds its data: a Vector of FeedPage items shown through a FeedAdapter
 * built with this view. Events from FeedElement rows are relayed to the ViewCallback set by
 * setReturnDataListener. As a ServiceManager connection listener it receives packets: a "get"
 * reply with data for a uuid present in pendingRequests is passed to ProfileImageSaver on the UI
 * thread, while any other packet drops that uuid from the table. Static getters expose the data,
 * manager, request table, border bitmap and user to collaborating classes.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ConnectionListener;
import unnamed.ContentType;
import unnamed.FeedAdapter;
import unnamed.FeedPage;
import unnamed.NotificationType;
import unnamed.ProfileImageSaver;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.UserInfo;
import unnamed.ViewCallback;

public class FeedListAdapter extends ListView implements ViewCallback,
		ConnectionListener {
	/**
	 * The busy flag is only set and read through these three methods.
	 */
	public void markBusy(){
		busy = true;
	}
	public void markIdle(){
		busy = false;
	}
	public boolean isBusy(){
		return busy;
	}
	private boolean busy = false;
	private UserInfo user;
	private Vector datas = new Vector();
	private ServiceManager dataManager = ServiceManager.getInstance(SpringApp.getAppContext());

	private FeedAdapter adapter;

	private Context context;
	private Hashtable pendingRequests;
	private Bitmap borderBitmap;


	public FeedListAdapter(Context context) {
		super(context);
		dataManager.addConnectionListener(this);
		adapter = new FeedAdapter(this,context);
		setDivider(new ColorDrawable(0xffd1d3d4));
		setDividerHeight(1);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setAdapter(adapter);
		this.context = context;

		pendingRequests = new Hashtable();
		borderBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.display_border);
	}

	/**
	 * Requires setSpriiingUser first, since it reads user.getId(); the final argument is always
	 * false.
	 */
	public final String buildUrl(FeedPage feed, ContentType contentType) {
		return dataManager.buildRequestUrl(user.getId(), feed.getIndex(), feed.getGroupId(), contentType.getCode(), false);
	}

	public final Vector getDatas() {
		return datas;
	}

	private ViewCallback returnDataListener;
	/**
	 * Only FeedElement sources are forwarded, and returnDataListener has no null check, so it must
	 * be set before a row raises an event.
	 */
	public final void onEvent(View source, View target, Object[] extras) {
		if (source instanceof FeedElement) {
			returnDataListener.onEvent(source, target, extras);
		}
	}

	/**
	 * The cast requires the context to be an Activity; the saver runs on its UI thread.
	 */
	public final void onPacket(String command, String uuid, int pid, byte[] data) {
		this.getClass().getSimpleName();
		String logMessage = "Recieve byte data pID: " + pid;

		if("get".equals(command) && data !=null && data.length >0 ){
			if(pendingRequests.get(uuid) != null){
				((Activity)context).runOnUiThread(new ProfileImageSaver(this, uuid, data));
			}
		}else{
			pendingRequests.remove(uuid);
		}
	}

	public final void onJsonMessage(String command, JSONObject json) {}

	/**
	 * Saves the first visible position and the top child's pixel offset, re-sets the adapter,
	 * which resets the scroll, then restores shifted by page. Example: first visible 12, top -30,
	 * page 5 gives setSelectionFromTop(17, -30). A saved position of 0 skips the restore.
	 * Exceptions are caught and discarded.
	 */
	public final void refreshKeepingPosition(boolean keep,int page) {
		int savedPosition = 0;
		int firstOffset = 0;
		if (keep) {
			savedPosition = getFirstVisiblePosition();
			View first = getChildAt(0);
			if(first != null)
				firstOffset = first.getTop();
		}

		try {
			setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if(savedPosition >0)
				setSelectionFromTop(savedPosition + page, firstOffset);
		} catch (Exception err) {
			err.getStackTrace();
		}
	}

	/**
	 * Keeps the current scroll position with no shift.
	 */
	public final void refresh() {
		refreshKeepingPosition(true,0);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dataManager.addConnectionListener(this);
	}

	protected void onDetachedFromWindow() {
		dataManager.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	protected void finalize() throws Throwable {
		dataManager.removeConnectionListener(this);
		super.finalize();
	}

	public void setSpriiingUser(UserInfo user) {
		this.user = user;
	}

	/**
	 * Walks backwards so removeElement does not shift indexes still to be visited.
	 * TYPE_13_JOINGROUP items whose group SpringDatabase reports as a member group are removed
	 * from the caller's own Vector. Null input is stored as null.
	 */
	public void setDatas(Vector datas) {

		int setLen = datas==null?0:datas.size();
		for (int i =setLen-1; i>=0 ;i--){
			FeedPage feed = (FeedPage)datas.elementAt(i);
			if(feed.getKind() == NotificationType.TYPE_13_JOINGROUP  ){
				if(SpringDatabase.hasMemberGroup(feed.getGroupId()))
					datas.removeElement(feed);
			}
		}

		this.datas = datas;
	}
	/**
	 * Static accessors give collaborating classes read access to private fields.
	 */
	public static Vector getDatasOf(FeedListAdapter feedListAdapter) {
		return feedListAdapter.datas;
	}
	public static ServiceManager getDataManagerOf(FeedListAdapter feedListAdapter) {
		return feedListAdapter.dataManager;
	}
	public static Hashtable getPendingRequestsOf(FeedListAdapter feedListAdapter) {
		return feedListAdapter.pendingRequests;
	}
	public static Bitmap getBorderBitmapOf(FeedListAdapter feedListAdapter) {
		return feedListAdapter.borderBitmap;
	}
	public static UserInfo getUserOf(FeedListAdapter feedListAdapter) {
		return feedListAdapter.user;
	}
	public void setReturnDataListener(ViewCallback listener) {
		this.returnDataListener = listener;
	}

}
