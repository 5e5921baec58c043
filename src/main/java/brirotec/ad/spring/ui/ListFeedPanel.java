/*
 * Shows feed rows with no dividers, built by FeedPanelAdapter from items. setDatas replaces the
 * whole list and setData swaps a single position. The panel also remembers the last long-pressed
 * position and a member id, both held only in fields here.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.FeedPanelAdapter;

public class ListFeedPanel extends ListView implements AdapterView.OnItemLongClickListener
{
  private FeedPanelAdapter adapter;
  private Vector items = new Vector();
  /**
   * Stays -1 until the first long press.
   */
  private int lastLongClickPosition = -1;
  private int myMemberId = 0;

  public static Vector getItems(ListFeedPanel paramListFeedPanel)
  {
    return paramListFeedPanel.items;
  }

  public boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.lastLongClickPosition = paramInt;
    // Returning false leaves the long press unconsumed.
    return false;
  }

  public void setData(int paramInt, Object[] paramArrayOfObject)
  {
    // Replaces, does not insert. A position at or past the vector's size throws
    // ArrayIndexOutOfBoundsException.
    this.items.setElementAt(paramArrayOfObject, paramInt);
  }

  public void setDatas(Vector paramVector)
  {
    this.items = paramVector;
  }

  public void setMyMemId(int paramInt)
  {
    this.myMemberId = paramInt;
  }

  public ListFeedPanel(Context paramContext)
  {
    super(paramContext);
    this.adapter = new FeedPanelAdapter(this, paramContext);
    setItemsCanFocus(true);
    setDivider(null);
    setDividerHeight(0);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setAdapter(this.adapter);
    setFastScrollEnabled(true);
    // Needed so onItemLongClick receives positions.
    setOnItemLongClickListener(this);
  }
}
