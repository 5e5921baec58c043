/*
 * One notification row: an avatar, an HTML title and description, a time, seven kind icons and a
 * delete area. setData stores a ContentEvent, and bindView then writes it into the views and shows
 * at most one icon picked by the event's kind. The avatar is remembered between binds, so a bind
 * without a bitmap keeps the last one shown. Clicks and long clicks are forwarded to the
 * ElementCallback with different codes. Focus switches both text views between marquee scrolling
 * and end ellipsis.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ContentEvent;
import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.NotificationClickListener;
import unnamed.NotificationFocusListener;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class NotificationElement extends LinearLayout
  implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener
{
  /**
   * Static, so one options object is shared by every element. Each constructor sets its sample
   * size to 1.
   */
  private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
  /**
   * The last avatar shown. A later bindView(null) shows it again.
   */
  private Bitmap avatarBitmap;
  private ContentEvent data;
  private ImageView friendIcon;
  private ImageView groupIcon;
  private ImageView commentIcon;
  private ImageView commentFeedIcon;
  private ImageView likeIcon;
  private ImageView likeFeedIcon;
  private ImageView pokeIcon;
  private View contentView;
  private Context context;
  private TextHtmlView descView = null;
  private LinearLayout deleteLayout;
  private ElementCallback viewEventListener = null;
  private TextHtmlView titleView = null;
  private TextView timeView = null;
  private ImageView userImage;
  private ServiceManager serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());

  public static ElementCallback getViewEventListener(NotificationElement paramNotificationElement)
  {
    return paramNotificationElement.viewEventListener;
  }

  public static LinearLayout getDeleteLayout(NotificationElement paramNotificationElement)
  {
    return paramNotificationElement.deleteLayout;
  }

  public final ContentEvent getData()
  {
    return this.data;
  }

  public final void bindView(Bitmap paramBitmap)
  {
    // Example: bindView(b) shows b and keeps it, and a later bindView(null) shows b again. A first
    // bindView(null) on a new element shows DisplayResources.displayDefaultBitmap. setData must
    // have been called first, because data is read without a null check.
    Bitmap localBitmap;
    if (paramBitmap == null)
    {
      if (this.avatarBitmap == null)
		localBitmap = DisplayResources.displayDefaultBitmap;
      else
		localBitmap = this.avatarBitmap;
    }
    else
      localBitmap = paramBitmap;

    this.avatarBitmap = localBitmap;
    this.userImage.setImageBitmap(this.avatarBitmap);
    this.titleView.setHtmlText(this.data.getText());
    this.descView.setHtmlText(this.data.getLabel());
    // The raw timestamp is formatted for display by MediaFileUtils.
    this.timeView.setText(MediaFileUtils.formatTimestamp(this.data.getTimestamp()));
    // All kind icons are hidden first so a reused row never keeps the previous kind's icon. At
    // most one is then shown.
    this.friendIcon.setVisibility(View.GONE);
    this.groupIcon.setVisibility(View.GONE);
    this.commentIcon.setVisibility(View.GONE);
    this.commentFeedIcon.setVisibility(View.GONE);
    this.likeIcon.setVisibility(View.GONE);
    this.likeFeedIcon.setVisibility(View.GONE);
    this.pokeIcon.setVisibility(View.GONE);
    // Each icon group covers a set of kinds. For example TYPE_21 and TYPE_25 both show the
    // comment-on-feed icon.
    switch (this.data.getKind())
    {
      case TYPE_11_ADDFRIEND: case TYPE_12_ADDFRIEND:
      case TYPE_16_ADDFRIEND_ACCEPT: case TYPE_17_YOU_ARE_NOW_FRIEND:
      this.friendIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_13_JOINGROUP: case TYPE_14_JOINGROUP:
      case TYPE_18_JOINGROUP_ACCEPT: case TYPE_19_JOINGROUP_ACCEPT:
      this.groupIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_15_COMMENT_MY_PICTURE: case TYPE_20_COMMENT_MY_VIDEO:
      case TYPE_22_COMMENT_MY_STORY:
      case TYPE_23_COMMENT_SAME_PICTURE: case TYPE_24_COMMENT_SAME_VIDEO:
      case TYPE_26_COMMENT_SAME_STORY:
      this.commentIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_21_COMMENT_MY_FEED: case TYPE_25_COMMENT_SAME_FEED:
      this.commentFeedIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_27_LIKE_MY_PICTURE: case TYPE_28_LIKE_MY_VIDEO:
      case TYPE_30_LIKE_MY_STORY: case TYPE_31_LIKE_SAME_PICTURE:
      case TYPE_32_LIKE_SAME_VIDEO: case TYPE_34_LIKE_SAME_STORY:
      this.likeIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_29_LIKE_MY_FEED: case TYPE_33_LIKE_SAME_FEED:
      this.likeFeedIcon.setVisibility(View.VISIBLE);
      return;
      case TYPE_35_POKE:
      this.pokeIcon.setVisibility(View.VISIBLE);
      return;
      // Kinds not listed keep every icon hidden.
      default:
      return;
    }
  }

  public void onClick(View paramView)
  {
    // Without a listener the click is ignored.
    if (this.viewEventListener != null)
      this.viewEventListener.onEvent(null, paramView, 20);
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    // A TextView's marquee only scrolls while the view is selected, so both flags are set before
    // marquee is switched on. Losing focus falls back to an end ellipsis.
    if (paramBoolean)
    {
      this.titleView.setSelected(true);
      this.descView.setSelected(true);
      this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      this.descView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      return;
    }
    this.titleView.setSelected(false);
    this.descView.setSelected(false);
    this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    this.descView.setEllipsize(TextUtils.TruncateAt.END);
  }

  public boolean onLongClick(View paramView)
  {
    if (this.viewEventListener != null)
      this.viewEventListener.onEvent(null, paramView, 21);
    // Returning false leaves the long press unconsumed, so the framework can still deliver a click
    // when the touch ends.
    return false;
  }

  public void setData(ContentEvent paramContentEvent)
  {
    this.data = paramContentEvent;
  }

  public void setOnViewEventListener(ElementCallback paramElementCallback)
  {
    this.viewEventListener = paramElementCallback;
  }

  public void setStatusDelete(boolean paramBoolean)
  {
    // GONE also takes the delete area out of the layout, so it uses no space when hidden.
    this.deleteLayout.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
  }

  public NotificationElement(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    decodeOptions.inSampleSize = 1;
    // With this element as the root, inflate attaches the layout's views to this element and
    // returns it, so contentView is this element.
    this.contentView = inflate(this.context, R.layout.noti_list_element, this);
    this.userImage = ((ImageView)this.contentView.findViewById(R.id.imUser));
    this.titleView = ((TextHtmlView)this.contentView.findViewById(R.id.tvTitle));
    this.descView = ((TextHtmlView)this.contentView.findViewById(R.id.tvDes));
    this.timeView = ((TextView)this.contentView.findViewById(R.id.tvTime));
    // Sizes come from the user's font settings.
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.serviceManager.getFontSize(SettingKey.FONT_SIZE_H4));
    this.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.serviceManager.getFontSize(SettingKey.FONT_SIZE_H5));
    this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.serviceManager.getFontSize(SettingKey.FONT_SIZE_H5));
    this.friendIcon = ((ImageView)this.contentView.findViewById(R.id.imFriend));
    this.groupIcon = ((ImageView)this.contentView.findViewById(R.id.imGroup));
    this.commentIcon = ((ImageView)this.contentView.findViewById(R.id.imComment));
    this.commentFeedIcon = ((ImageView)this.contentView.findViewById(R.id.imCommentFeed));
    this.likeIcon = ((ImageView)this.contentView.findViewById(R.id.imLike));
    this.likeFeedIcon = ((ImageView)this.contentView.findViewById(R.id.imLikeFeed));
    this.pokeIcon = ((ImageView)this.contentView.findViewById(R.id.imPoke));
    LinearLayout localLinearLayout = (LinearLayout)this.contentView.findViewById(R.id.llNotiMain);
    // The inner main area gets its own click and focus listeners, both built around this element,
    // in addition to the element's own listeners set below.
    localLinearLayout.setOnClickListener(new NotificationClickListener(this));
    localLinearLayout.setOnFocusChangeListener(new NotificationFocusListener(this));
    // Focusable and clickable so the element can take focus and fire its own click, long-click and
    // focus handlers.
    setFocusable(true);
    setClickable(true);
    setOnFocusChangeListener(this);
    setOnClickListener(this);
    setOnLongClickListener(this);
    // Found through this element, which works because the layout was inflated into it.
    this.deleteLayout = ((LinearLayout)findViewById(R.id.llDelete));
  }
}
