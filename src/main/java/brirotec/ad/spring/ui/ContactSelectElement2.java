/*
 * A checkable contact row whose views come from the contact_select_element layout resource: a
 * picture, a name filled through setHtmlText, and a checkbox. The name size comes from the app's
 * FONT_SIZE_H4 setting in scaled pixels. As in ContactSelectElement, the checkbox ignores taps and
 * changes only through setCheck; ContactSelectListAdapter casts clicked rows to this type and
 * toggles them.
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

import unnamed.ServiceManager;
import unnamed.SettingKey;

public class ContactSelectElement2 extends LinearLayout{
    private TextHtmlView nameView                   = null;
    private ImageView imageView;
    private CheckBox checkBox                       = null;
    private Hashtable dataMap = new Hashtable();
    private ServiceManager settings           = null;

    public ContactSelectElement2(Context context) {
        this(context, null);
    }

    public ContactSelectElement2(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = ServiceManager.getInstance(SpringApp.getAppContext());
        /*
         * Initial basic layout
         */
        this.setClickable(true);
        this.setFocusable(true);
        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below search that layout, and each id must exist there with the type it is cast to.
        inflate(context, R.layout.contact_select_element, this);

        imageView = (ImageView) findViewById(R.id.imageFriend);
        nameView = (TextHtmlView) findViewById(R.id.htmlContactName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        checkBox.setChecked(false);
        checkBox.setClickable(false);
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

    public void setName(String displayName)
    {
        nameView.setHtmlText(displayName);
    }
}
