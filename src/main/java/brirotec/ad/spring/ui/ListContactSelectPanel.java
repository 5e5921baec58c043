/*
 * Shows a list of checkable contact rows and counts how many are checked. SearchResultActivity's
 * join control is turned on when a row is checked and off when the count drops back to zero.
 * Clicking a ContactSelectElement flips its check and writes the new state into the matching row
 * array in items, except for names ending in "(200)". As a ConnectionListener it also gets packets
 * from the ServiceManager and saves each non-empty payload as a rounded PNG in the database image
 * directory. setData supplies the rows and refresh redraws them through the adapter.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.app.SearchResultActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ConnectionListener;
import unnamed.ContactSelectPanelAdapter;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;

public class ListContactSelectPanel extends ListView implements
		View.OnClickListener, ConnectionListener {

	/**
	 * Goes up or down by one on each toggle in onClick. When it returns to zero, join is disabled.
	 */
	private int selectedCount = 0;
	private float cornerRadius = 10.0F;
	/**
	 * Always this panel. It is exposed through the static getSelfPanel.
	 */
	private ListContactSelectPanel selfPanel;

	private ServiceManager serviceManager = ServiceManager.getInstance(SpringApp
			.getAppContext());
	/**
	 * Rows as Object[] arrays, indexed by the value each element stores under "check".
	 */
	private Vector items;

	private SpringDatabase database = null;
	private int backgroundId;
	private ContactSelectPanelAdapter adapter;

	public void onClick(final View paramView)
	{
		// Stays 1 (toggleable) unless the name test clears it. Example: "Team (200)" has length 10
		// and "(200)" at index 5 = 10 - 5, so it is locked. "x(200)" has length 6, fails the
		// length test and still toggles.
		int i = 1;

		String str = ((ContactSelectElement)paramView).getGroupName();

		// entries whose name ends with "(200)" cannot be toggled
		if ((str.length() > 6) && (str.indexOf("(200)") == str.length() - 5))
			i = 0;

		Object[] arrayOfObject;

		if (i != 0)
		{
			// Row index kept on the element and used to find its array in items. The stored value
			// must be an Integer within the size of items.
			int index = ((Integer)((ContactSelectElement)paramView).getData("check")).intValue();

			if (((ContactSelectElement)paramView).isChecked())
			{
				((ContactSelectElement)paramView).setCheck(false);

				// column 9 holds the checked state of the row
				arrayOfObject = (Object[])items.elementAt(index);
				arrayOfObject[9] = Boolean.valueOf(false);
				selectedCount = (-1 + selectedCount);

				// Unchecking the last checked row disables join.
				if (selectedCount == 0)
					SearchResultActivity.setJoinEnabled(false);
			}
			else
			{
				((ContactSelectElement)paramView).setCheck(true);

				arrayOfObject = (Object[]) items.elementAt(index);
				arrayOfObject[9] = Boolean.valueOf(true);
				// Every check enables join, even if it is already enabled.
				SearchResultActivity.setJoinEnabled(true);
				selectedCount = (1 + selectedCount);
			}
		}
	}

	@Override
	public final void onJsonMessage(String paramString, JSONObject paramJSONObject)
	{
	}

	@Override
	public final void onPacket(String paramString1, String paramString2, int paramInt, final byte[] paramArrayOfByte)
	{
		try
		{
			// Null or empty payloads are skipped. Anything thrown while decoding or saving is
			// caught and dropped.
			if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
			{
				final Vector localVector = new Vector();
				localVector.addElement(paramArrayOfByte);
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				localOptions.inSampleSize = 1;
				final Bitmap localBitmap = BitmapFactory.decodeByteArray
				(paramArrayOfByte, 0, paramArrayOfByte.length, localOptions);

				// The file name is "pg_" plus the second argument, for example "pg_42" for "42".
				MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pg_" + paramString2, localBitmap, this.cornerRadius);
			}
		}
		catch (Exception localException)
		{
		}

	}

	public final void refresh()
	{
		this.adapter.notifyDataSetChanged();
	}

	public void setBackgroundId(int paramInt)
	{
		this.backgroundId = paramInt;
	}

	/**
	 * Replaces the row list without notifying the adapter, so call refresh afterwards to redraw.
	 */
	public void setData(Vector paramVector)
	{
		this.items = paramVector;
	}

	/**
	 * Registers itself with the ServiceManager while being built and again whenever attached to a
	 * window; it is removed when detached. A database failure is only
	 * logged and leaves database null.
	 */
	public ListContactSelectPanel(Context paramContext)
	{
		super(paramContext);

		this.serviceManager.addConnectionListener(this);
		try
		{
			this.database = SpringDatabase.getInstance(SpringApp.getAppContext());
		}
		catch (Exception localException)
		{
			Log.e("ContactActivity", "Database - " + localException.getMessage());
		}
		this.selfPanel = this;
		this.items = new Vector();
		// The adapter is built around this panel and is attached last, after the list styling.
		this.adapter = new ContactSelectPanelAdapter(this, paramContext);
		setItemsCanFocus(true);
		setDivider(new ColorDrawable(-3025964));
		setDividerHeight(1);
		// Fills the width, wraps the height and takes weight 1 in a LinearLayout parent.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
		setBackgroundColor(Color.WHITE);
		setAdapter(this.adapter);

	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.serviceManager.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		this.serviceManager.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	  /**
	   * These static accessors return the given panel's private fields as they are.
	   */
	  public static Vector getItems(ListContactSelectPanel paramListContactSelectPanel)
	  {
	    return paramListContactSelectPanel.items;
	  }

	  public static ListContactSelectPanel getSelfPanel(ListContactSelectPanel paramListContactSelectPanel)
	  {
	    return paramListContactSelectPanel.selfPanel;
	  }

	  public static SpringDatabase getDatabase(ListContactSelectPanel paramListContactSelectPanel)
	  {
	    return paramListContactSelectPanel.database;
	  }

	  public static ServiceManager getServiceManager(ListContactSelectPanel paramListContactSelectPanel)
	  {
	    return paramListContactSelectPanel.serviceManager;
	  }

	  public final Vector getItems()
	  {
	    return this.items;
	  }
}
