/*
 * One category row. The constructor inflates the row layout into this view and finds the icon, the
 * label and the main area. Clicks on the main area go to a CheckInCategoryClickListener that is
 * given this row. The category id stays -1 until setCategoryID is called, and static getters
 * expose it and the return listener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.CheckInCategoryClickListener;
import unnamed.ViewCallback;

public class CheckInCategoryListElement extends LinearLayout {
	private Context context;
	private ImageView categoryImage;
	private TextView categoryText;
	private ViewCallback returnDataListener = null;
	private LinearLayout mainLayout;
	private int categoryId;
	private Hashtable tags = new Hashtable();
	public CheckInCategoryListElement(Context context) {
		super(context);
		// -1 marks a row whose id was never set.
		this.categoryId = -1;
		this.context = context;
		View childView = inflate(this.context, R.layout.check_in_category_list_element, this);
		
		categoryImage = (ImageView)childView.findViewById(R.id.imCategory);
		categoryText = (TextView)childView.findViewById(R.id.tvCategory);
		mainLayout = (LinearLayout)childView.findViewById(R.id.llMain);
		this.mainLayout.setOnClickListener(new CheckInCategoryClickListener(this));
	}
	public static ViewCallback getReturnDataListener(CheckInCategoryListElement element) {
		return element.returnDataListener;
	}
	public static int getCategoryId(CheckInCategoryListElement element) {
		return element.categoryId;
	}
	public final String getCategoryText() {
		// Reads back the label as displayed; no separate copy of the text is kept.
		return categoryText.getText().toString();
	}
	public void setCategoryID(int value) {
		this.categoryId = value;
	}
	public void setCategoryImage(Bitmap value) {
		categoryImage.setImageBitmap(value);
	}
	public void setCategorytext(String value) {
		categoryText.setText(value);
	}
	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}
}
