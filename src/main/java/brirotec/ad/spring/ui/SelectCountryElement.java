/*
 * A country row that shows the name on the left and the code on the right, in two weighted halves
 * inside a white, padded container. Clicking the container sends the key, name and code, in that
 * order, to the return-data listener as an Object array. The constructor stores the three values
 * but does not display them; setCountry and setCountryCode are what put text in the views.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import unnamed.ViewCallback;

public class SelectCountryElement extends LinearLayout implements View.OnClickListener{
    private String country = null;
    private String countryCode = null;
    private String cyCode = null;

    private TextView nameView = null;
    private TextView codeView = null;
    private LinearLayout container = null;
    private Hashtable dataMap = new Hashtable();
    private ViewCallback returnDataListener = null;


    public SelectCountryElement(Context context, String name, String code, String key){
        super( context );

        this.cyCode = key;
        this.country = name;
        this.countryCode = code;

        nameView = new TextView( context);
        nameView.setGravity(Gravity.LEFT);
        nameView.setTextColor(0xFF000000);
        nameView.setTextSize(18);

        LinearLayout nameLine = new LinearLayout( context );
        // Both halves use WRAP_CONTENT width with weight 1, so the row's spare width is split
        // between them.
        nameLine.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1f ));
        nameLine.setGravity(Gravity.LEFT);
        nameLine.addView(nameView);

        codeView = new TextView( context);
        codeView.setGravity(Gravity.RIGHT);
        codeView.setTextColor(0xFF000000);
        codeView.setTextSize(18);

        LinearLayout codeLine = new LinearLayout( context );
        codeLine.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1f ));
        codeLine.setGravity(Gravity.RIGHT);
        codeLine.addView(codeView);

        // 新建容器
        container = new LinearLayout( context );
        container.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setBackgroundColor(0xFFFFFFFF);
        container.setPadding( 10, 10, 10, 10 );
        // Only the container has the click listener, which is why onClick checks for it.
        container.setOnClickListener(this);

        container.addView( nameLine );
        container.addView( codeLine );

        this.addView( container );
    }

    public void onClick( View view){
        // Clicks from any other view are ignored. If no listener is set, a container click throws
        // NullPointerException.
        if (view.equals(container))
        	returnDataListener.onEvent( this, view, new Object[]{cyCode, country, countryCode});
    }

    /**
     * Changes only the key sent on click; no view displays it.
     */
    public void setCY_Code(String key){
    	cyCode = key;
    }

    public void setCountry(String country){
    	this.country = country;
    	this.nameView.setText(country);
    }

    public void setCountryCode(String code){
    	this.countryCode = code;
    	this.codeView.setText(code);
    }

    /**
     * Hashtable rejects a null key or value with a NullPointerException.
     */
    public void setData(String key, Object value){
    	dataMap.put(key, value);
    }

    public void setReturnDataListener(ViewCallback listener){
        this.returnDataListener = listener;
    }
}
