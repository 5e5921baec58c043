/*
 * A horizontal row of a single-line EditText and a Button; a button click is forwarded to an
 * ElementCallback with the code 10, and getText reads the field's current contents. Both
 * constructors assign the text, hint, label and length limit before calling initViews, because
 * initViews builds the children from those fields.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DisplayResources;
import unnamed.ElementCallback;

public class OneTextOneButton extends LinearLayout implements View.OnClickListener {

    private EditText textField = null;
    private Button button = null;
    private int maxLength;
    private String text;
    private String buttonLabel;
    private String hint;
    private ElementCallback viewEventListener = null;
    private int screenWidth = 0;

    /**
     * The XML constructor leaves hint null and sets the limit to Integer.MAX_VALUE, so the length
     * filter never cuts input.
     */
    public OneTextOneButton( Context context, AttributeSet attrs ){
        super( context, attrs );
        this.text = "";
        this.buttonLabel = "";
        this.maxLength = Integer.MAX_VALUE;
    	initViews( context );
    }

    public OneTextOneButton( Context context, String text, String hint, String buttonLabel, int length ){
        super( context );

        this.text = text ;
        this.hint = hint;
        this.buttonLabel = buttonLabel;
        this.maxLength = length;
    	initViews( context );
    }

    private void initViews( Context context ){
        // The context must be an Activity, or this cast throws ClassCastException; getWidth gives
        // the display width in pixels.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        this.setOrientation( HORIZONTAL );

        textField = new EditText( context );
        textField.setTextSize( DisplayResources.fontSizeH1Small );
        textField.setHint( hint );
        textField.setText( text );
        textField.setLines( 1 );
        textField.setPadding( 5, 0, 0, 5 );
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter( maxLength );
        textField.setFilters( FilterArray );
        textField.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        Paint paint = new Paint();
        // The field width is the display width minus 80 pixels minus the label width, measured
        // with a default Paint rather than the button's font size. For example, 480 - 80 - 60 =
        // 340.
        int width = screenWidth - 80 - (int)paint.measureText( buttonLabel );
        textField.setWidth( width);

        button = new Button( context );
        button.setOnClickListener( this );
        // The spaces on either side of the label add room around the label text inside the button.
        button.setText( " " + buttonLabel + " " );
        button.setTextSize( DisplayResources.fontSizeH1Small );
        button.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.setPadding( 5, 0, 5, 5 );

        this.addView( textField );
        this.addView( button );

        // An empty initial text puts focus in the field so the user can type; otherwise the button
        // gets focus. text must be non-null here, or equals throws NullPointerException.
        if (text.equals(""))
        	textField.requestFocus();
        else
        	button.requestFocus();
    }

    public final String getText(){
    	return textField.getText().toString();
    }

    public void onClick( View view) {
        // With no listener set, the click is ignored.
        if( viewEventListener != null )
            viewEventListener.onEvent( this, view, 10);
    }

    /**
     * Both setters write the same field, so whichever is called last wins.
     */
    public void setOnViewEventListener( ElementCallback listener) {
        viewEventListener = listener;
    }

    public void setViewEventListener( ElementCallback listener ) {
        viewEventListener = listener;
    }

}
