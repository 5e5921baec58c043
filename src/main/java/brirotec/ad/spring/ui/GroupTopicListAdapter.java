/*
 * Shows a ListView of group topics, backed by a GroupTopicAdapter that receives this list and its
 * context. It also listens for ServiceManager connection events. The static requestMemberTotal and
 * requestMemberCount helpers read a reference id from MemberDatabase. They send a coded request
 * only when that id differs from the last one sent or either value is zero, then record it.
 * onPacket saves image packets whose data string is held in requestedIds, then refreshes the list
 * on the UI thread. View events from GroupTopicElement rows are passed on to the listener set with
 * setReturnDataListener.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.app.GroupTopicCommentActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.AlertType;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.GroupTopicAdapter;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.NotifyDataSetTask;
import unnamed.SpringDatabase;
import unnamed.ViewCallback;

/**
 * List of group topic rows. It registers itself with the connection manager when constructed or
 * attached to a window and unregisters when detached from its window.
 */
public class GroupTopicListAdapter extends ListView implements ViewCallback,
		View.OnClickListener, View.OnLongClickListener, ConnectionListener {

	public static ProgressDialog progressDialog = null;

	/**
	 * Static, so all instances share one database reference, and each constructor assigns it
	 * again.
	 */
	private static MemberDatabase database = null;

	private Vector items;
	/**
	 * onPacket uses Hashtable.contains, which checks values, not keys, so the image names to
	 * accept must be stored as values.
	 */
	private Hashtable requestedIds;

	private ServiceManager settings;
	private GroupTopicAdapter adapter;

	private ViewCallback returnDataListener;
	private int userId, ownerId;
	private boolean loading;
	private int groupOwnerId;
	/**
	 * Each current value is what was just read from the database; each previous value is what was
	 * last sent. All of them start at 0.
	 */
	private int currentCount, currentTotal, previousCount, previousTotal;
	/**
	 * True until the first requestMemberCount call, which sends 0 instead of the database value.
	 */
	private boolean fistList;

	private Context context;

	public GroupTopicListAdapter(Context context) {
		super(context);

		this.context = context;
		returnDataListener = null;
		loading = false;
		groupOwnerId = -1;
		userId = -1;
		ownerId = -1;
		currentCount = 0;
		currentTotal = 0;
		previousCount = 0;
		previousTotal = 0;

		items = new Vector();
		requestedIds = new Hashtable();
		settings = ServiceManager.getInstance(SpringApp.getAppContext());
		settings.addConnectionListener(this);

		try {
			database = (MemberDatabase) SpringDatabase
					.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
		userId = database.getMyMemberId();
		fistList = true;

		adapter = new GroupTopicAdapter(this, context);
		// A 1-pixel, fully opaque light grey divider between rows.
		this.setDivider(new ColorDrawable(0xffeeeeee));
		this.setDividerHeight(1);
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));
		this.setAdapter(adapter);
	}

	public static Vector getItems(GroupTopicListAdapter groupTopicListAdapter) {
		return groupTopicListAdapter.items;
	}

	/**
	 * Example: previousTotal 40 and currentTotal 40 sends nothing; currentTotal 35 sends 35 and
	 * stores it. A zero on either side always sends. Any exception is swallowed, and if sending
	 * throws, previousTotal keeps its old value.
	 */
	public static void requestMemberTotal(
			GroupTopicListAdapter requestedGroupTopicListAdapter,
			int whatToRequest) {
		try {
			requestedGroupTopicListAdapter.currentTotal = database
					.getMinContentRefId(whatToRequest);

			// don't refresh unless the count changed
			if (requestedGroupTopicListAdapter.currentTotal != requestedGroupTopicListAdapter.previousTotal
					|| requestedGroupTopicListAdapter.previousTotal == 0
					|| requestedGroupTopicListAdapter.currentTotal == 0) {
				// Same request as requestMemberCount except for the third code, 2 here and 1
				// there.
				requestedGroupTopicListAdapter.settings.sendRequestWithCodes(
						whatToRequest, 21,
						2,
						8,
						requestedGroupTopicListAdapter.currentTotal);

				// set previous count = to current count
				requestedGroupTopicListAdapter.previousTotal = requestedGroupTopicListAdapter.currentTotal;
			}
		} catch (Exception e) {
			final String debug = "groupMemberRequest e - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}

	public static int getOwnerId(GroupTopicListAdapter groupTopicListAdapter) {
		return groupTopicListAdapter.ownerId;
	}

	/**
	 * The first call after construction sends 0 and stores previousCount 0, so the next call sends
	 * again with the database value. From then on, a request goes out only when the value changes
	 * or becomes zero.
	 */
	public static void requestMemberCount(
			GroupTopicListAdapter requestedGroupTopicListAdapter,
			int whatToRequest) {
		try {

			if (requestedGroupTopicListAdapter.fistList) {
				requestedGroupTopicListAdapter.fistList = false;
				requestedGroupTopicListAdapter.currentCount = 0;
			} else {
				requestedGroupTopicListAdapter.currentCount = database
						.getMaxRefIdByManager(whatToRequest);
			}

			// don't refresh unless the count changed
			if (requestedGroupTopicListAdapter.currentCount != requestedGroupTopicListAdapter.previousCount
					|| requestedGroupTopicListAdapter.previousCount == 0
					|| requestedGroupTopicListAdapter.currentCount == 0) {

				requestedGroupTopicListAdapter.settings
						.sendRequestWithCodes(
								whatToRequest,
								21,
								1,
								8,
								requestedGroupTopicListAdapter.currentCount);

				requestedGroupTopicListAdapter.previousCount = requestedGroupTopicListAdapter.currentCount;
			}
		} catch (Exception e) {
			final String debug = "groupMemberRequest e - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}

	public static int getGroupOwnerId(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.groupOwnerId;
	}

	public static int getUserId(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.userId;
	}

	public static Hashtable getRequestedIds(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.requestedIds;
	}

	public static ServiceManager getSettings(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.settings;
	}

	public static boolean isLoadingOf(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.loading;
	}

	public static GroupTopicAdapter getAdapter(
			GroupTopicListAdapter requestedGroupTopicListAdapter) {
		return requestedGroupTopicListAdapter.adapter;
	}

	public final void refresh() {
		// Call this after setData, which only swaps the Vector reference and does not tell the
		// adapter.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onEvent(View v, View source, Object[] data) {

		// Events from any other view are dropped; returnDataListener must be set before a row
		// raises an event.
		if (v instanceof GroupTopicElement)
			returnDataListener.onEvent(v, source, data);
	}

	@Override
	public final void onPacket(final String sender, final String data,
			final int requestId, final byte[] packet) {
		// The image is saved only when the packet is non-null and not empty, data is non-null, and
		// data is one of the requested values. The list is refreshed whether or not it was saved.
		if (packet != null) {
			if (packet.length != 0) {
				if (data != null)
					if (requestedIds.contains(data))
						MediaFileUtils.saveScaledImage(SpringDatabase.imageDir,
								data, packet, 10);
			}
		}

		((Activity) context).runOnUiThread(new NotifyDataSetTask(this));
	}

	/**
	 * JSON messages are ignored by this list.
	 */
	@Override
	public final void onJsonMessage(final String sender, final JSONObject object) {
	}

	/**
	 * While loading is true, onClick does not open the comment screen.
	 */
	public final void startLoading() {
		loading = true;
	}

	public final void stopLoading() {
		loading = false;
	}

	public final boolean isLoading() {
		return loading;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		settings.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Deregisters before the view is torn down, so this list stops getting packets while it is
		// detached.
		settings.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void finalize() throws Throwable {
		settings.removeConnectionListener(this);
		super.finalize();
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof GroupTopicElement) {
			final GroupTopicElement element = (GroupTopicElement) v;

			// Opens comments only when nothing is loading and the GROUP_COMMENT setting is off.
			if (!loading && !settings.isSettingEnabled(AlertType.GROUP_COMMENT)) {
				final Intent intent = new Intent(context,
						GroupTopicCommentActivity.class);
				intent.putExtra("story", element.getData());
				// SINGLE_TOP reuses the comment activity if it is already on top, instead of
				// starting another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				context.startActivity(intent);
			}
		}
	}

	public void setData(Vector items) {
		this.items = items;
	}

	public void setGroupOwnerID(int topicId) {
		this.groupOwnerId = topicId;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}

}
