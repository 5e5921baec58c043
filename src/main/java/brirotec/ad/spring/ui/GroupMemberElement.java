/*
 * One member row of a group, inflated from R.layout.groupmemberelement, showing an image, a name
 * and a personal message as HTML text, plus owner, spacer, poke and status icons. Text sizes come
 * from the ServiceManager font settings at construction. Each setter changes one part on its own,
 * and hidden parts are collapsed to zero size or set GONE so they take no room in the row. A
 * Hashtable holds caller data by key.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ServiceManager;
import unnamed.SettingKey;

public class GroupMemberElement extends LinearLayout {
	
	private ImageView contactImage = null;
	/**
	 * Layout params as inflated, kept so setContactImage can restore the image's size after a null
	 * bitmap has shrunk it.
	 */
	private ViewGroup.LayoutParams contactImageParams = null;
	private TextHtmlView contactName = null;
	private TextHtmlView contactPm = null;
	private LinearLayout leftLayout = null;
	private LinearLayout centerLayout = null;
	private LinearLayout rightLayout = null;
	private ImageView ownerIcon = null;
	private ImageView spacerIcon = null;
	private ImageView statusIcon = null;
	private ImageView pokeIcon = null;
	private ServiceManager settings = ServiceManager.getInstance(SpringApp.getAppContext());
	/**
	 * A Hashtable, so setData with a null key or a null value throws NullPointerException.
	 */
	private Hashtable data = new Hashtable();

	public GroupMemberElement(Context context) {
		super(context);
		View.inflate(context, R.layout.groupmemberelement, this);
		contactImage = (ImageView) findViewById(R.id.imageView1);
		contactImageParams = contactImage.getLayoutParams();
		ownerIcon = (ImageView) findViewById(R.id.imageView2);
		spacerIcon = (ImageView) findViewById(R.id.imageView3);
		// The spacer starts at zero width; only updateSpacer widens it.
		spacerIcon.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT));
		pokeIcon = (ImageView) findViewById(R.id.imagePoke);
		statusIcon = (ImageView) findViewById(R.id.imageView4);
		contactName = (TextHtmlView) findViewById(R.id.textView1);
		contactPm = (TextHtmlView) findViewById(R.id.textView2);
		
		contactName.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		contactPm.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H6));
		
	}

	public GroupMemberElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	public final Object getData(String key) {
		return data.get(key);
	}
	
	/**
	 * The spacer takes its content width only when visible is true and isAdmin is false; every
	 * other combination sets width 0, so it takes no space.
	 */
	public final void updateSpacer(boolean visible, boolean isAdmin)
	{
		if (visible)
		{
			if (isAdmin)
			{
				spacerIcon.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT));
			} else {
				spacerIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
			}
		} else {
			spacerIcon.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT));
		}
	}
	
	/**
	 * A null bitmap collapses the image to 0×0. A later non-null call restores the inflated size
	 * and sets the bitmap.
	 */
	public void setContactImage(Bitmap bitmap) {
		if (bitmap == null)
		{
			contactImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		} else {
			contactImage.setLayoutParams(contactImageParams);
			contactImage.setImageBitmap(bitmap);
		}
	}

	public void setContactName(String name) {
		contactName.setHtmlText(name);
	}

	public void setContactPm(String pm) {
		contactPm.setHtmlText(pm);
	}

	public void setData(String key, Object value) {
		data.put(key, value);
	}

	
	public void setOwnerGroup(boolean isOwner, boolean selected) {
		if (isOwner)
		{
			ownerIcon.setImageResource(R.drawable.owner);
		} else {
			ownerIcon.setImageBitmap(null);
		}
	}
	
	/**
	 * Uses GONE rather than INVISIBLE, so a hidden poke icon frees its space in the row.
	 */
	public void setPoke(boolean visible)
	{
		if (!visible){
			pokeIcon.setVisibility(View.GONE);
		} else {
			pokeIcon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Statuses -1 and 0 hide the icon with GONE, and any other value makes it visible. No image is
	 * set here, so the icon shows whatever drawable it already has.
	 */
	public void setStatus(int status)
	{
		String statusText = "" + status;
		if (status != -1 && status != 0) {
			// status 3 leaves the icon as it is
			if (status != 0 && status != 3) {
				statusIcon.setVisibility(View.VISIBLE);
			}
		} else {
			statusIcon.setVisibility(View.GONE);
		}
	}
}
