/*
 * A ListView of group entries that also listens on the shared ServiceManager connection for
 * incoming packets, and saves received image bytes as rounded PNG files. The constructor fetches
 * the member database and a UserInfo from it, attaches a GroupElementAdapter built on this view,
 * and styles the list. Delete mode, hint scope, a bitmap, the items vector and a position are held
 * in fields, changed through setters and read back through static accessors that take the list as
 * an argument.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.app.SpringApp;

import unnamed.UserInfo;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.ListScope;
import unnamed.GroupElementAdapter;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;

public class GroupListAdapter extends ListView implements ConnectionListener{
	
	private boolean deleteMode= false;
	private Bitmap bitmap;
	/**
	 * Corner radius passed to saveRoundedPngToDir for every group picture saved in onPacket.
	 */
	private float radius=  10;
	protected int position = -1;
	private ListScope hintElementType = ListScope.ALL;
	protected GroupElementAdapter listAdapter;
	public ElementCallback viewListener = null;
	public MemberDatabase database = null;
	public Vector items;
	public UserInfo contactList;
	public ServiceManager eventManager = ServiceManager.getInstance(SpringApp.getAppContext());

	public GroupListAdapter(Context context)
	{
		this(context, null);
	}
	
	public GroupListAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The view registers itself here, is removed when detached from its window and registers
		// again when attached.
		eventManager.addConnectionListener(this);
		try
		{
			database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
	    	}
	    	catch (Exception e){
	    		
	    		Log.e("ContactActivity", "Database - "+e.getMessage());
	    	}
		contactList = database.hasDataValueFifteen();
	
		
		items = new Vector();
		
		listAdapter = new GroupElementAdapter(this, context);
		
		setFocusableInTouchMode(true);
		setDivider(new ColorDrawable(0xffd1d3d4));
		setDividerHeight(1);
		setLayoutParams(new LinearLayout.LayoutParams(ListView.LayoutParams.FILL_PARENT,
				ListView.LayoutParams.FILL_PARENT,1));
		setAdapter(listAdapter);
		setFastScrollEnabled(true);
	}
	
	/**
	 * Empty listener
	 */
	public void onJsonMessage(String xmppMessageType, JSONObject object) {
		
	}
	/**
	 * Saves received image data as a rounded group picture
	 */
	
	public void onPacket(String node, String esn, int messageType, byte[] packet) {
		
		try{
				
				// Null or empty packets are skipped. Other bytes are decoded at full size
				// (inSampleSize 1) and written to SpringDatabase.imageDir under "pg_" followed by
				// esn, with corners rounded by radius.
				if(packet != null && packet.length!=0){
				 
					Vector array= new Vector();
					
					array.addElement(packet);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					Bitmap bitmap = BitmapFactory.decodeByteArray(packet, 0, packet.length,options);
		    	
					MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pg_"+esn, bitmap, radius);

				}
				
				
			}catch(Exception e){
				
			}
	}
	public final Vector getItems(){
		return items;
	}

	public final void resetAdapter()
	{
	    // Setting the same adapter again makes the ListView discard its current rows and rebuild
	    // them from the adapter.
	    setAdapter(listAdapter);
	}
	
	public final void notifyDataChanged()
	{
	    listAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		eventManager.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		eventManager.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void finalize() throws Throwable 
	{
		eventManager.removeConnectionListener(this);
		super.finalize();
	}
	
	public static ListScope getHintElementType(GroupListAdapter groupListAdapter)
	{
		return groupListAdapter.hintElementType;
	}
	
	public static boolean isDeleteMode(GroupListAdapter groupListAdapter)
	{
		return groupListAdapter.deleteMode;
	}
	public static Bitmap getBitmap(GroupListAdapter groupListAdapter)
	{
				return groupListAdapter.bitmap;
	}

	public void setHintElementType(ListScope hint)
	{
	    this.hintElementType  = hint;
	}
	
	public void setOnViewEventListener(ElementCallback l)
	{
	    viewListener = l;
	}
	
	/**
	 * Only replaces items and position; notifyDataChanged is the call that tells the adapter.
	 */
	public void setData(Vector list, int position)
	{
	    this.items = list;
	    this.position = position;
	}
	
	public static void setBitmap(GroupListAdapter groupListAdapter,Bitmap bitmap) {
		groupListAdapter.bitmap=bitmap;
	}
	
	public void setDelete(boolean set)
	{
	    deleteMode = set;
	}

}
