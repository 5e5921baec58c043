/*
 * Holds data for a comment list: header bitmap, names, title, subtitle, caption, ids and a Vector
 * of row arrays. No adapter is set here. Events from CommentElement rows go to the return data
 * listener. As a ConnectionListener it saves packet payloads as scaled image files in
 * SpringDatabase.imageDir.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Vector;

import org.json.JSONObject;

import unnamed.ConnectionListener;
import unnamed.MediaFileUtils;
import unnamed.SpringDatabase;
import unnamed.ViewCallback;

public class ListCommentAdsInfoPanel extends ListView implements ViewCallback, android.widget.AdapterView.OnItemLongClickListener, ConnectionListener {

	private String headerNames[];
	private Vector elements;
	private ViewCallback returnDataListener;
	private Bitmap headerBitmap;
	private String headerTitle;
	private String headerSubtitle;
	private int headerIds[];
	private String headerCaption;
	private int myMemId;
	private int longClickPosition;

	private float scale;

	@Override
	public final void onEvent(View view, View view1, Object aobj[])
	{
		if (view instanceof CommentElement)
			returnDataListener.onEvent(view, view1, aobj);
	}

	@Override
	public final void onPacket(String type, String name, int id, byte[] data)
	{
		// Null or empty payloads are skipped; the file name is the packet name with a "pp_"
		// prefix.
		if (data != null && data.length != 0)
		{
			MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_" + name, data, scale);
		}
	}

	@Override
	public final void onJsonMessage(String s, JSONObject jsonobject)
	{
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
	{
		// The position is remembered. Returning false leaves the long click unconsumed, so other
		// long-click handling can still run.
		longClickPosition = i;
		return false;
	}

	public void setData(int pos, Object obj[])
	{
		// setDatas must be called first, and pos must be within the current vector, or
		// setElementAt throws.
		elements.setElementAt(obj, pos);
	}

	public void setDatas(Vector vector)
	{
		elements = vector;
	}

	public void setFeedHeaderData(Bitmap bitmap, String as[], String s, String s1, String s2, int ai[])
	{
		headerBitmap = bitmap;
		headerNames = as;
		headerTitle = s;
		headerSubtitle = s1;
		headerCaption = s2;
		headerIds = ai;
	}

	public void setMyMemId(int i)
	{
		myMemId = i;
	}

	public void setReturnDataListener(ViewCallback callback)
	{
		returnDataListener = callback;
	}
	
	protected ListCommentAdsInfoPanel(Context context)
	{
			super(context);
	}
	

}
