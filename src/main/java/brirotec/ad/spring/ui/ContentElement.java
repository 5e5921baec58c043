package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.FeedItem;
import unnamed.PictureContent;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.UserInfo;
import unnamed.VideoContent;

/**
 * Tile for one feed item: a picture or video layout, a comment count, a second counter and, in
 * delete mode, delete controls. Nothing is shown until buildView runs.
 */
public class ContentElement extends LinearLayout {
    private Context              context         = null;
    private ImageView            imageView       = null;
    private TextView             likeView        = null;
    private TextView             commentView     = null;

    private FeedItem               content         = null;
    private Bitmap               bitmap          = null;
    private boolean              deleteable      = false;
    private int                  groupOwnerId    = -1;
    /**
     * Shared by all instances. setSpriingUser must be called before any buildView, which reads
     * this user's ID.
     */
    private static UserInfo springUser = null;
    private ServiceManager settings = ServiceManager.getInstance(SpringApp.getAppContext());

    /**
     * This is the constructor for the ContentElement object
     *
     * @param context
     *            The Context
     * @param attrs
     *            The AttributeSet
     */
    public ContentElement(Context context, AttributeSet attrs) {
        // Content stays null until setContent is called. buildView reads it, so set it first.
        this(context, attrs, null);
    }

    /**
     * This is the constructor for the ContentElement object
     *
     * @param context
     *            The Context
     * @param attrs
     *            The AttributeSet
     * @param content
     *            The content object
     */
    public ContentElement(Context context, AttributeSet attrs, FeedItem content) {
        super(context, attrs);
        this.context = context;
        this.content = content;
    }

    public static void setSpriingUser(UserInfo newSpringUser) { springUser = newSpringUser; }

    /**
     * This method returns the content Object
     *
     * @return the content Object
     */
    public final FeedItem getContent() {
        return this.content;
    }

    /**
     * This method build the visual Components Element
     */
    public final void buildView() {
        /*
         * Remove all previous views in layout
         */
        this.removeAllViews();

        // Layout choice: delete mode wins, then the owner variant when the item's owner is the
        // current user, otherwise the plain layout.
        int viewid = -1;

        // Only VideoContent and PictureContent pick a layout. Any other type reaches inflate with
        // -1.
        if(this.content instanceof VideoContent)
            viewid = this.deleteable ? R.layout.contentelement_video_delete : this.content.getOwnerId() == springUser.getId() ? R.layout.contentelement_video_owner : R.layout.contentelement_video;
        else if(this.content instanceof PictureContent)
            viewid = this.deleteable ? R.layout.contentelement_delete : this.content.getOwnerId() == springUser.getId() ? R.layout.contentelement_owner : R.layout.contentelement;

        // All children were removed first, so calling buildView again replaces the tile rather
        // than stacking a second copy.
        View content_view = inflate(context, viewid, this);

        /*
         * Add image object
         */
        imageView = (ImageView) content_view.findViewById(R.id.image);
        commentView = (TextView) content_view.findViewById(R.id.textViewComment);
        likeView = (TextView) content_view.findViewById(R.id.textViewLike);

        commentView.setText(""+this.content.getCommentNum());
        likeView.setText(""+this.content.getPageIndex());

        commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H5));
        likeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H5));

        if(this.deleteable) {
            // In delete mode only the item's owner or the group owner gets the active delete
            // control. Everyone else gets the inactive icon, and the image loses its background.
            if(this.content.getOwnerId() != springUser.getId() && this.groupOwnerId != springUser.getId()) {
                this.findViewById(R.id.image).setBackgroundDrawable(null);
                this.findViewById(R.id.imDelete).setVisibility(View.GONE);
            }
            else {
                this.findViewById(R.id.imDeleteInact).setVisibility(View.GONE);
            }
        }

        // A bitmap set before buildView is applied here. One set afterwards appears only on the
        // next buildView.
        if (this.bitmap != null) {
            imageView.setImageBitmap(this.bitmap);
            imageView.refreshDrawableState();
        }
    }

    /**
     * Always false, so anything asking this view whether it is pressed gets "no", even while it is
     * touched.
     */
    @Override
    public boolean isPressed() {
        return false;
    }

    /**
     * This method set content of the Element at runtime
     *
     * @param content
     *            The new content
     */
    public void setContent(FeedItem content) {
        this.content = content;
    }

    /**
     * Read only by buildView, so call buildView again after changing it.
     */
    public void setDeleteable(boolean value) { this.deleteable = value; }

    public void setGroupOwnerID(int value) { this.groupOwnerId = value; }

    /**
     * This method set content image at runtime
     *
     * @param bitmap
     *            The new bitmap object
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
