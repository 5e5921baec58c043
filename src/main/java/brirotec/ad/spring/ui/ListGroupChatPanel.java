/*
 * Shows chat messages stacked from the bottom, so the last rows stay in view. ChatListAdapter
 * builds the rows from items and the count, and setData sets both together. Two static bitmaps, a
 * default and a placeholder, are shared by every panel and read through static getters. Theme and
 * accent colors come from PreferenceStore at construction. Each size change attaches the adapter
 * again.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ChatListAdapter;
import unnamed.ElementCallback;
import unnamed.PreferenceStore;

public class ListGroupChatPanel extends ListView
{
  /**
   * Static, so it is shared by all instances. The static setters replace it for every panel at
   * once.
   */
  private static Bitmap defaultBitmap;
  private static Bitmap placeholderBitmap;
  private ChatListAdapter adapter;
  private int count = 0;
  private int themeColor = -1;
  private int accentColor = -14925706;
  private int highlightColor = -551906;
  private Vector items = new Vector();
  /**
   * Null until setOnViewEventListener. The static getter can return null.
   */
  private ElementCallback viewEventListener = null;

  public static Vector getItems(ListGroupChatPanel paramListGroupChatPanel)
  {
    return paramListGroupChatPanel.items;
  }

  public static void setPlaceholderBitmap(Bitmap paramBitmap)
  {
    placeholderBitmap = paramBitmap;
  }

  public static ElementCallback getViewEventListener(ListGroupChatPanel paramListGroupChatPanel)
  {
    return paramListGroupChatPanel.viewEventListener;
  }

  public static void setDefaultBitmap(Bitmap paramBitmap)
  {
    defaultBitmap = paramBitmap;
  }

  /**
   * Returns the count passed to setData, starting at 0.
   */
  public static int getCount(ListGroupChatPanel paramListGroupChatPanel)
  {
    return paramListGroupChatPanel.count;
  }

  public static Bitmap getPlaceholderBitmap()
  {
    return placeholderBitmap;
  }

  public static Bitmap getDefaultBitmap()
  {
    return defaultBitmap;
  }

  public final Vector getItems()
  {
    return this.items;
  }

  public final void reapplyAdapter()
  {
    setAdapter(this.adapter);
  }

  public final void refresh()
  {
    this.adapter.notifyDataSetChanged();
  }

  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Stack-from-bottom is set again before the superclass resize. The adapter is then re-set so
    // the rows are rebuilt for the new size and the list stays anchored at its end.
    setStackFromBottom(true);
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    reapplyAdapter();
  }

  public void setData(Vector paramVector, int paramInt)
  {
    this.items = paramVector;
    this.count = paramInt;
  }

  public void setOnViewEventListener(ElementCallback paramElementCallback)
  {
    this.viewEventListener = paramElementCallback;
  }

  public ListGroupChatPanel(Context paramContext)
  {
    super(paramContext);
    // Overrides the field initializers for the theme and accent colors.
    this.themeColor = PreferenceStore.getColor(paramContext);
    this.accentColor = PreferenceStore.getInt(paramContext, "114", -1);
    this.adapter = new ChatListAdapter(this, paramContext);
    // A transparent cache hint stops the list painting a solid background behind rows while
    // scrolling.
    setCacheColorHint(0);
    setFastScrollEnabled(true);
    setFocusableInTouchMode(true);
    setClickable(true);
    setItemsCanFocus(true);
    setStackFromBottom(true);
    setDivider(null);
    setDividerHeight(0);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
    setAdapter(this.adapter);
  }
}
