/*
 * One row of the check-in list, shown in one of two modes: a location entry with category icon,
 * name, city and check-in count, or an add-new-location area. setVisibleLocationList switches
 * between the two. The constructor inflates the layout into this view, applies the app's H4 font
 * size to the three location texts and H3 to the no-result text, and sends clicks on the location
 * area and on the add button to listeners that receive this row.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.CheckInElementClickListener;
import unnamed.CheckInNoneClickListener;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ViewCallback;

public class CheckInListElement extends LinearLayout {
	private Context context;
	private ImageView categoryImage;
	private TextView locationName;
	private TextView locationCity;
	private TextView checkInNumber;
	private ViewCallback returnDataListener = null;
	private LinearLayout locationLayout;
	private LinearLayout cityLayout;
	private LinearLayout addLayout;
	private Button addButton;
	private int locationId;
	private ServiceManager fontHelper;
	
	
	public CheckInListElement(Context context) {
		super(context);
		// Font sizes are read once here, so a later change of the font setting does not resize
		// rows that already exist.
		this.fontHelper = ServiceManager.getInstance(SpringApp.getAppContext());
		// Stays -1 until setLocationID is called.
		this.locationId = -1;
		this.context = context;
		View childView = inflate(this.context, R.layout.check_in_list_element, this);
		locationName = (TextView)childView.findViewById(R.id.tvLocationName);
		locationCity = (TextView)childView.findViewById(R.id.tvLocationCity);
		checkInNumber = (TextView)childView.findViewById(R.id.tvCheckInNum);
		
		locationName.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontHelper.getFontSize(SettingKey.FONT_SIZE_H4));
		locationCity.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontHelper.getFontSize(SettingKey.FONT_SIZE_H4));
		checkInNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontHelper.getFontSize(SettingKey.FONT_SIZE_H4));
		
		addButton = (Button)childView.findViewById(R.id.btAddNewLocation);
		categoryImage = (ImageView)childView.findViewById(R.id.imCategory);
		cityLayout = (LinearLayout)childView.findViewById(R.id.llLocationCity);
		locationLayout = (LinearLayout)childView.findViewById(R.id.llLocation);
		locationLayout.setOnClickListener(new CheckInElementClickListener(this));
		addLayout = (LinearLayout)childView.findViewById(R.id.llAddNewLocation);
		addButton.setOnClickListener(new CheckInNoneClickListener(this));
		
	
		// inflate attached the layout to this view, so searching this view finds the same children
		// as childView.
		TextView textView = (TextView)findViewById(R.id.tvNoResult);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontHelper.getFontSize(SettingKey.FONT_SIZE_H3));
	}
	
	public static ViewCallback getReturnDataListener(CheckInListElement element) {
		return element.returnDataListener;
	}
	public static int getLocationId(CheckInListElement element) {
		return element.locationId;
	}
	/**
	 * These getters return the displayed text, so they reflect the last setLocationName or
	 * setCheckInNumber call.
	 */
	public static String getLocationName(CheckInListElement element) {
		return element.locationName.getText().toString();
	}
	public static String getCheckInNumber(CheckInListElement element) {
		return element.checkInNumber.getText().toString();
	}

	public void setCategoryImage(Bitmap value) {
		categoryImage.setImageBitmap(value);
	}
	public void setCheckInNumber(String value) {
		checkInNumber.setText(value);
	}
	public void setLocationCity(String value) {
		// value must not be null. Only the empty string and a single space hide the city row; two
		// spaces still show a blank-looking city.
		if(!value.equals("") && !value.equals(" ")){
			this.cityLayout.setVisibility(View.VISIBLE);
			locationCity.setText(value);
		}else{
			this.cityLayout.setVisibility(View.GONE);
		}
	}
	public void setLocationID(int locationId) {
		this.locationId = locationId;
	}
	public void setLocationName(String value) {
		locationName.setText(value);
	}
	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}
	public void setVisibleLocationList(boolean value) {
		// true shows the location and icon and hides the add area; false shows only the add area.
		if(value){
			locationLayout.setVisibility(View.VISIBLE);
			categoryImage.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.GONE);
		}else{
			locationLayout.setVisibility(View.GONE);
			categoryImage.setVisibility(View.GONE);
			addLayout.setVisibility(View.VISIBLE);
		}
	}
}
