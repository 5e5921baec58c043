/*
 * Shows group contacts, with rows built by GroupContactAdapter from items and the count, which
 * setData sets together. Clicks and long clicks are forwarded to one ElementCallback with
 * different event codes, so it can tell them apart. A selection-mode flag is switched by
 * enableSelectionMode and disableSelectionMode and read through the instance or static accessor.
 * As a ConnectionListener it saves each non-empty packet payload as a rounded PNG with the prefix
 * "pp_".
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.app.SpringApp;

import unnamed.ConnectionListener;
import unnamed.ElementCallback;
import unnamed.GroupContactAdapter;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;

public class ListGroupContactPanel extends ListView
  implements View.OnClickListener, View.OnLongClickListener, ConnectionListener
{
  private GroupContactAdapter adapter;
  private Vector items = new Vector();
  /**
   * Stays -1 until setData gives a count.
   */
  private int count = -1;
  private boolean selectionMode = false;
  private ElementCallback viewEventListener = null;
  private ServiceManager serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
  /**
   * Always this panel. It is exposed through the static getSelfPanel.
   */
  private ListGroupContactPanel selfPanel = this;

  public static Vector getItems(ListGroupContactPanel paramListGroupContactPanel)
  {
    return paramListGroupContactPanel.items;
  }

  public static ListGroupContactPanel getSelfPanel(ListGroupContactPanel paramListGroupContactPanel)
  {
    return paramListGroupContactPanel.selfPanel;
  }

  public static int getCount(ListGroupContactPanel paramListGroupContactPanel)
  {
    return paramListGroupContactPanel.count;
  }

  public static boolean isSelectionMode(ListGroupContactPanel paramListGroupContactPanel)
  {
    return paramListGroupContactPanel.selectionMode;
  }

  public static ServiceManager getServiceManager(ListGroupContactPanel paramListGroupContactPanel)
  {
    return paramListGroupContactPanel.serviceManager;
  }

  public final void refresh()
  {
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Only clears the flag and redraws nothing; call refresh for that.
   */
  public final void disableSelectionMode()
  {
	  selectionMode = false;
  }

  public final boolean isSelectionMode()
  {
    return selectionMode;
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
      // Null or empty payloads are skipped. Exceptions from decoding or saving are caught and
      // dropped.
      if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
      {
        final Vector localVector = new Vector();
        localVector.addElement(paramArrayOfByte);
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inSampleSize = 1;
        final Bitmap localBitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length, localOptions);

        // Example: a second argument "42" saves "pp_42" with a fixed 10-pixel corner radius.
        MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pp_" + paramString2, localBitmap, 10F);
      }
    }
    catch (Exception localException)
    {
    }
  }
  
  /**
   * Only sets the flag. Rows change only after refresh.
   */
  public final void enableSelectionMode() {
	  selectionMode = true;
  }

  public void onClick(View paramView)
  {
    // Without a listener the click is ignored.
    if (this.viewEventListener != null)
      this.viewEventListener.onEvent(null, paramView, 51);
  }

  public boolean onLongClick(View paramView)
  {
    if (this.viewEventListener != null)
      this.viewEventListener.onEvent(null, paramView, 59);
    // Returning false leaves the long press unhandled, so the framework can still deliver a click
    // when the touch ends.
    return false;
  }

  /**
   * Replaces the row list and count without notifying the adapter.
   */
  public void setData(Vector paramVector, int paramInt)
  {
    this.items = paramVector;
    this.count = paramInt;
  }

  public void setOnViewEventListener(ElementCallback paramElementCallback)
  {
    this.viewEventListener = paramElementCallback;
  }

  public ListGroupContactPanel(Context paramContext)
  {
    super(paramContext);
    this.adapter = new GroupContactAdapter(this, paramContext);
    setItemsCanFocus(true);
    setFastScrollEnabled(true);
    setDivider(new ColorDrawable(-3025964));
    setDividerHeight(1);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setAdapter(this.adapter);
  }
}
