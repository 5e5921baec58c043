/*
 * List row showing a contact's picture, a name, a second HTML text line and a check box, plus a
 * key/value map for per-row data. The check box is not clickable, so its state changes only
 * through setCheck. The list's onClick calls setCheck when the row is tapped and reads the row
 * index back from the "check" data key.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.ElementCallback;

public class AddFriendToGroupElement extends LinearLayout
{
	private Hashtable dataMap;
	private ElementCallback selectionListener;
	private ImageView contactImage;
	private CheckBox checkBox;
	private TextHtmlView nameView;
	private TextHtmlView pmView;
	private String nameText;
	private String pmText;

	public AddFriendToGroupElement(Context context)
	{
		super(context);

		this.selectionListener = null;
		this.dataMap = new Hashtable();
		View elementView = inflate(context, R.layout.addfriendelement, this);
		contactImage = (ImageView)elementView.findViewById(R.id.imageView1);
		checkBox = (CheckBox)elementView.findViewById(R.id.checkBox1);
		checkBox.setChecked(false);
		checkBox.setClickable(false);
		nameView = ((TextHtmlView)elementView.findViewById(R.id.textView1));
		pmView = ((TextHtmlView)elementView.findViewById(R.id.textView2));
	}

	public final Object getData(String key)
	{
		return this.dataMap.get(key);
	}

	public final String getName()
	{
		return this.nameText;
	}

	public final boolean isChecked()
	{
		return this.checkBox.isChecked();
	}

	public void setCheck(boolean value)
	{
		this.checkBox.setChecked(value);
	}

	public void setContactImage(Bitmap bitmap)
	{
		// A null bitmap falls back to the shared default image.
		if (bitmap == null)
		{
			this.contactImage.setImageBitmap(DisplayResources.displayDefaultBitmap);
		}
		else
		{
			this.contactImage.setImageBitmap(bitmap);
		}
	}

	public void setData(String key, Object value)
	{
		this.dataMap.put(key, value);
	}

	/**
	 * A null name is ignored and the previous name kept; getName stays null until a name is set,
	 * and the list ignores taps on such rows.
	 */
	public void setNmae(String name)
	{
		if (name != null)
		{
			this.nameView.setHtmlText(name);
			this.nameText = name;
		}
	}

	/**
	 * A null value is ignored, so the previous text stays shown.
	 */
	public void setPM(String post)
	{
		if (post != null)
		{
			this.pmView.setHtmlText(post);
			this.pmText = post;
		}
	}
}
