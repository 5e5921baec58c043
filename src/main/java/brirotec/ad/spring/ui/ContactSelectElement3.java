/*
 * A contact row inflated from contact_select_element2 that shows a picture, a name, two smaller
 * lines filled by setPM and setLocation, and a checkbox. The name uses the FONT_SIZE_H4 setting
 * and the other two lines use FONT_SIZE_H5, all in scaled pixels. Besides its string-keyed extras,
 * the row carries its own index and a ViewCallback, which the static getIndex and
 * getReturnDataListener hand to any code that holds the element, such as the listener attached to
 * the checkbox. ContactSelectListAdapter2 treats clicks and events from this type as toggles of a
 * row's flag in its items.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ContactSelectElementClickListener;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ViewCallback;

public class ContactSelectElement3 extends LinearLayout{
    private TextHtmlView nameView                   = null;
    private TextHtmlView pmView                   = null;
    private TextHtmlView locationView                   = null;
    private ImageView imageView;
    private CheckBox checkBox                       = null;
    private ViewCallback returnDataListener         = null;
    private int index                               = 0;
    private Hashtable dataMap = new Hashtable();
    private ServiceManager settings           = null;

    public ContactSelectElement3(Context context) {
        this(context, null);
    }

    public ContactSelectElement3(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = ServiceManager.getInstance(SpringApp.getAppContext());
        /*
         * Initial basic layout
         */
        this.setClickable(true);
        this.setFocusable(true);
        inflate(context, R.layout.contact_select_element2, this);

        imageView = (ImageView) findViewById(R.id.imageFriend);
        nameView = (TextHtmlView) findViewById(R.id.htmlContactName);
        pmView = (TextHtmlView)findViewById(R.id.tvPM);
        locationView = (TextHtmlView) findViewById(R.id.tvLocation);
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
        pmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H5));
        locationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H5));
        checkBox.setChecked(false);
        checkBox.setClickable(false);
        // Setting a click listener makes the checkbox clickable again, so taps on the box reach
        // ContactSelectElementClickListener, which is given this row.
        checkBox.setOnClickListener(new ContactSelectElementClickListener(this));

    }

    public final Object getData(String key) {
        return this.dataMap.get(key);
    }

    public final boolean isChecked()
    {
        return this.checkBox.isChecked();
    }

    public void setCheck(boolean checked)
    {
        this.checkBox.setChecked(checked);
    }


    public void setData(String key, Object data) {
        this.dataMap.put(key, data);
    }

    public void setImage(Bitmap displayBmp)
    {
        imageView.setImageBitmap(displayBmp);
    }

    /**
     * Kept apart from any "index" value stored with setData; getIndex is the method that reads
     * this one.
     */
    public void setIndex(int index) { this.index = index; }

    public void setLocation(String displayLocation)
    {
        locationView.setHtmlText(displayLocation);
    }

    public void setName(String displayName)
    {
        nameView.setHtmlText(displayName);
    }

    public void setPM(String displayPM)
    {
        pmView.setHtmlText(displayPM);
    }

    /**
     * Returned later by getReturnDataListener; stays null until this is called.
     */
    public void setReturnDataListener(ViewCallback cb) { this.returnDataListener = cb; }

    public static ViewCallback getReturnDataListener(ContactSelectElement3 element) { return element.returnDataListener; }
    public static int getIndex(ContactSelectElement3 element) { return element.index; }
}
