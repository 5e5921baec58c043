/*
 * Shows one chat group as a list row by inflating a chosen layout into itself and looking up its
 * child views by id. Lookups return null when the inflated layout lacks an id, so bind and the
 * setters check views before use. Callers set the group (and the user, for the owner check) and
 * then call bind. bind copies the member count, privacy, owner name, lock state, description,
 * joined state and name into whichever views exist. Taps and focus changes are handed to separate
 * listener objects that hold a reference to this element.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.ChatGroup;
import unnamed.ElementCallback;
import unnamed.GroupElementClickListener;
import unnamed.GroupElementFocusListener;
import unnamed.GroupElementMenuListener;
import unnamed.ListScope;
import unnamed.UserInfo;
import unnamed.Visibility;

public class GroupElement extends LinearLayout {
	/**
	 * Static, so every instance shares one bitmap decoded the first time any GroupElement is
	 * constructed.
	 */
	private static Bitmap placeholderBitmap;
	
	private UserInfo user;
	protected ImageView groupImage;
	private ImageView alertImage;
	private ImageView privateImage;
	private ImageView deleteImage;
	private ImageView joinedImage;
	
	protected TextHtmlView nameView;
	private TextHtmlView descView;
	
	protected TextView numberText;
	private TextHtmlView ownerView;

	private ImageView ownerImage;
    public ElementCallback viewEventListener=null;
	private LinearLayout deleteLayout;
	private LinearLayout privateLayout;
	private LinearLayout mainLayout;
	private int position=-1;
	
	/**
	 * Must be set through setGroup before bind, which dereferences it without a check.
	 */
	ChatGroup group;
	public GroupElement(Context context, ListScope scope) {
		// The ALL scope uses the full group layout and every other scope the topic layout.
		this(context, scope == ListScope.ALL ? R.layout.groupelementlayout : R.layout.groupelement_topiclayout);
	}

	public GroupElement(Context context, int resId) {
		super(context);
		if (placeholderBitmap == null) {
			placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.privategroup);
		}
		// inflate attaches the layout to this element, so the returned view is this element and
		// both lookup styles below search the same tree.
		View view = inflate(context, resId, this);
		groupImage = (ImageView) view.findViewById(R.id.imageGroup);
		alertImage = (ImageView) view.findViewById(R.id.imageAlert);
		privateImage = (ImageView) view.findViewById(R.id.imagePrivate);
		deleteImage = (ImageView) view.findViewById(R.id.imageDelete);
		joinedImage = (ImageView) view.findViewById(R.id.imageJoined);

		nameView = (TextHtmlView) findViewById(R.id.groupName);
		descView = (TextHtmlView) findViewById(R.id.groupDesc);
		numberText = (TextView) findViewById(R.id.groupNumText);
		ownerView = (TextHtmlView) findViewById(R.id.groupOwner);
		ownerImage = (ImageView) findViewById(R.id.group_owner_image);
		
		deleteLayout = (LinearLayout) findViewById(R.id.linearLayoutDel);
		privateLayout = (LinearLayout) findViewById(R.id.linearLayoutPrivate);
		
		mainLayout = (LinearLayout) findViewById(R.id.llMainList);
		
		// Only layouts that contain these views get their listeners; a missing view leaves that
		// interaction unhandled.
		if (groupImage != null) {
			groupImage.setOnClickListener(new GroupElementClickListener(this));
		}
		if(mainLayout !=null){
			mainLayout.setOnClickListener(new GroupElementMenuListener(this));
			mainLayout.setOnFocusChangeListener(new GroupElementFocusListener(this));
		}
	}
	public final ChatGroup getGroup() {
		return this.group;
	}

	/**
	 * Refreshes the views from the current group; call it again after the group's data changes.
	 */
	public void bind() {

		if (numberText != null) {
			    numberText.setText(""+group.getMemberCount());
				
			}
		if (group.getVisibility() == unnamed.Visibility.PRIVATE && privateImage != null) {
			privateImage.setVisibility(VISIBLE);
			
		} else if (privateImage != null) {
			privateImage.setVisibility(GONE);
		}

		if (ownerView != null) {
			ownerView.setHtmlText("by: "+group.getOwnerName());
		}
		// Non-short-circuit &: group.isLocked() runs even when alertImage is null.
		if((alertImage != null) & (group.isLocked()))
		{
			alertImage.setVisibility(VISIBLE);
			
		} else if ((!group.isLocked()) & (alertImage != null)) {
			alertImage.setVisibility(GONE);
			
		}
	
		if(descView!=null)
		{	
		descView.setHtmlText(group.getDescription());
		}
		
		// Joined state is shown by resizing to 0x0 rather than by hiding, so the image takes no
		// space when the group is not joined.
		if((joinedImage != null) & (group.isJoined()))
		{
			joinedImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			
		} else if ((!group.isJoined()) & (joinedImage != null)) {
			joinedImage.setLayoutParams(new LayoutParams(0,0));
		
		}
		
		if (nameView != null) {
			nameView.setHtmlText(group.getName());
		}
		
		if(ownerImage != null)
		{
			// Shows the owner badge when isOwnedBy accepts the user passed to setSpriiingUser,
			// which is null unless set.
			if(group.isOwnedBy(user)){
				ownerImage.setVisibility(VISIBLE);
			} else {
				ownerImage.setVisibility(GONE);
			}
		}
		
	}
	public  static LinearLayout getDeleteLayout(GroupElement ge) {
		return ge.deleteLayout;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void setGroup(ChatGroup group) {
		this.group = group;
	}
	public void setSpriiingUser(UserInfo user)
	{
		this.user = user;
	}

	public void setImage(Bitmap bitmap) {
		groupImage.setImageBitmap(bitmap);
	}

	public void setOnViewEventListener(ElementCallback GroupElementList) {
		this.viewEventListener = GroupElementList;
	}

	public void setOwnerImage(int ownerId) {
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Does nothing when the layout has no delete section.
	 */
	public void setStatusDelete(boolean deleteVisible) {
	    	if(deleteLayout!=null & deleteVisible)
	    	{
	    		deleteLayout.setVisibility(VISIBLE);
	    	}
	    	else if(deleteLayout!=null & !deleteVisible)
	    	{
	    		deleteLayout.setVisibility(GONE);
	    	}
	}
}
