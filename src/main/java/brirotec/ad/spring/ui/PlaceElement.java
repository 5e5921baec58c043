/*
 * A vertical card that shows a place name above a row holding a mayor-name TextHtmlView and a
 * check-in count. Both constructors build the same child views through initViews, and the setters
 * only write text into those views. setData keeps key/value pairs in a Hashtable that nothing here
 * reads back.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import unnamed.DisplayResources;

public class PlaceElement extends LinearLayout {

    private TextView placeNameView = null;
    private TextView checkInView = null;
    private TextHtmlView mayorNameView = null;

    private Hashtable dataMap = new Hashtable();

    public PlaceElement(Context context, AttributeSet attributeSet) {
    	super(context, attributeSet);
    	initViews(context);
    }

    public PlaceElement(Context context) {
    	super(context);
    	initViews(context);
    }

    private void initViews(Context context) {
        this.setOrientation( VERTICAL );
        this.setPadding( 5, 5, 5, 5);

        placeNameView = new TextView(context);
        placeNameView.setTextSize( DisplayResources.fontSizeH1Small);

        mayorNameView = new TextHtmlView(context);
        mayorNameView.setTextSize( DisplayResources.fontSizeH3);
        // Weight 1 lets the mayor view take whatever width checkInView leaves free in the row.
        mayorNameView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f));

        checkInView = new TextView(context);
        checkInView.setTextSize( DisplayResources.fontSizeH3);

        LinearLayout nameLine = new LinearLayout( context );
        nameLine.setOrientation( HORIZONTAL );
        nameLine.addView( mayorNameView );
        nameLine.addView( checkInView );

        this.addView( placeNameView );
        this.addView( nameLine );
    }

    public void setData(String key, Object object){
    	// Hashtable rejects a null key or value with a NullPointerException.
    	dataMap.put(key, object);
    }

    public void setNamePlace(String namePlace){
    	this.placeNameView.setText(namePlace);
    }

    public void setNameMayor(String nameMayor){
    	this.mayorNameView.setText(nameMayor);
    }

    public void setNumCheckIn(int numCheckIn){
    	// For example, a count of 12 is shown as Check-in(12).
    	this.checkInView.setText("Check-in("+numCheckIn +")");
    }
}
