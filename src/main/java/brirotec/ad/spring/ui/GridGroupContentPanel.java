/*
 * Shows a grid of group feed items held in a Vector and served by a ContentPanelAdapter, which
 * reaches the panel's state through the static accessors. init loads the current user from the
 * member database, registers as a connection listener and sets the adapter; each constructor runs
 * it. "get" packets with image bytes are handed to a GroupImageSaveThread. A click either sends a
 * delete event to the hosting context or opens the comment screen, depending on the deletable flag
 * and whether the current user owns the item or the group.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupCommentActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ChatGroup;
import unnamed.ContentPanelAdapter;
import unnamed.FeedItem;
import unnamed.GroupImageSaveThread;
import unnamed.MemberDatabase;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.StringCallback;
import unnamed.UserInfo;
import unnamed.ViewCallback;
import unnamed.ConnectionListener;

public class GridGroupContentPanel extends GridView implements StringCallback , AdapterView.OnItemClickListener, ConnectionListener {

	private Vector items;
	private ContentPanelAdapter gridAdapter = null;
	private StringCallback listener = null;
	private UserInfo user;
	private Context context;
	/**
	 * Exposed to helpers through getPendingImagesOf and cleared in finalize.
	 */
	private Hashtable pendingImages;
	/**
	 * A sample size of 2 decodes images at half width and half height.
	 */
	private final BitmapFactory.Options options = new BitmapFactory.Options();
	private ServiceManager dh;
	private Bitmap defaultPic;
	private ChatGroup group;
	private boolean deletable;
	private MemberDatabase accountDatabase;

	public GridGroupContentPanel(Context context) {
		this(context, null);
	}

	public GridGroupContentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public GridGroupContentPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public static Vector getItemsOf(GridGroupContentPanel panel) {
		return panel.items;
	}

	private void init(Context context) {

		this.context = context;
		options.inSampleSize = 2;
		pendingImages = new Hashtable();

		try{
			accountDatabase = (MemberDatabase) SpringDatabase.getInstance(context);
		}catch(Exception ex){
			Log.e("GridGroupContentPanel", "Database - "+ex.getMessage());
		}

		this.user = accountDatabase.hasDataValueFifteen();
		
		ContentElement.setSpriingUser(user);
		
		dh = ServiceManager.getInstance(SpringApp.getAppContext());
		dh.addConnectionListener(this);
		items = new Vector();
		gridAdapter = new ContentPanelAdapter(this, context);
		defaultPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_no_pic);
		setBackgroundColor(Color.WHITE);
		setClickable(true);
		setFocusable(true);
		setOnItemClickListener(this);
		setAdapter(gridAdapter);
	}

	public static UserInfo getUserOf(GridGroupContentPanel panel) {
		return panel.user;
	}

	public static Hashtable getPendingImagesOf(GridGroupContentPanel panel) {
		return panel.pendingImages;
	}

	public static ServiceManager getServiceManagerOf(GridGroupContentPanel panel) {
		return panel.dh;
	}

	public static Bitmap getDefaultPicOf(GridGroupContentPanel panel) {
		return panel.defaultPic;
	}

	public static BitmapFactory.Options getOptionsOf(GridGroupContentPanel panel) {
		return panel.options;
	}

	public static ChatGroup getGroupOf(GridGroupContentPanel panel) {
		return panel.group;
	}

	public static boolean isDeletableOf(GridGroupContentPanel panel) {
		return panel.deletable;
	}

	
	public final void refreshAdapter() {
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(String value) {
		// Forwards to the listener from setCustomEventListener, which stays null until that setter
		// is called.
		listener.onResult(value);

	}

	@Override
	public void onPacket(String command, String subject, int contentType,
			byte[] content) {
		// Only "get" packets with a subject and non-empty content are saved, each on its own new
		// thread.
		if ("get".equals(command)) {
			if (content != null && content.length != 0 && subject != null) {
				Thread cacheInSdCard = new GroupImageSaveThread(this, subject, content);
				try {
					cacheInSdCard.start();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onJsonMessage(String cmd, JSONObject jsonObj) {
		// -- received json message from server
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dh.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		dh.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void finalize() throws Throwable {
		// items may be the Vector passed to setData, so emptying it here also empties the caller's
		// Vector.
		if (items != null) {
			items.removeAllElements();
		}
		items = null;
		pendingImages.clear();
		dh.removeConnectionListener(this);
		super.finalize();

	}

	public void setCustomEventListener(StringCallback listener) {
		this.listener = listener;
	}

	/**
	 * Replacing the Vector and setting the same adapter again makes the grid rebuild from the new
	 * items; reloadAdapter does the same without changing data.
	 */
	public void setData(Vector data) {
		this.items = data;
		setAdapter(gridAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		// The cast requires every item view from the adapter to be a ContentElement.
		ContentElement elementContent = ((ContentElement) arg1);
		FeedItem content = elementContent.getContent();
		boolean cmd = false;
		// The group's owner is read only when the item's owner is not the current user, so
		// setGroup is needed before such clicks.
		if (content.getOwnerId() == user.getId() || group.getOwnerId() == user.getId()) {
			cmd = true;
		}
		// With deletable set, an owner of the item or group sends event 4301 with the item to the
		// context, which must be a ViewCallback; a non-owner's click does nothing.
		if (deletable && cmd) {
			((ViewCallback)context).onEvent(this, arg1, new Object[]{4301, content});
		}
		else if(deletable == false){
			
			// The context must be an Activity; the result arrives with request code 21.
			Intent intent = new Intent(context, GroupCommentActivity.class);
			intent.putExtra("content", content);
			
			((Activity) context).startActivityForResult(intent, 21);
		}
	}

	public void setGroup(ChatGroup group) {
		this.group = group;
	}

	public final boolean isDeletable() {
		return deletable;
	}

	public void setDeleable(boolean deleable) {
		this.deletable = deleable;
	}

	public final void reloadAdapter() {
		setAdapter(gridAdapter);

	}
}
