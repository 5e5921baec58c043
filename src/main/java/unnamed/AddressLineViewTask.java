/*
 * Builds a one-line address row and appends it to a given FrameLayout. ReverseGeocodeTask creates
 * it with the geocoded text and posts it through the map activity's handler, so the views are
 * built and added when that handler runs.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AddressLineViewTask implements Runnable {

	final ReverseGeocodeTask task;

	private final String text;
	private final FrameLayout layout;

	AddressLineViewTask( ReverseGeocodeTask task, String text, FrameLayout layout )
    {
        super();
        
        this.task = task;
        this.text = text;
        this.layout = layout;
    }

	public final void run()
    {
		// Each run makes a new LinearLayout wrapper, so running it twice adds two address rows to
		// the same layout.
		LinearLayout locLayout = new LinearLayout( task.activity.getBaseContext() );
		locLayout.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
        
        TextView locText = new TextView( task.activity.getBaseContext() );
        locText.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
        // The text size comes from the shared DisplayResources value, and the colour is a fixed
        // packed colour int.
        locText.setTextSize( DisplayResources.fontSizeH3 );
        locText.setTextColor( -1669350 );
        locText.setPadding( 5, 2, 0, 0 );
        
        // set location text
        locText.setText( text );
        
        // add text to layout
        locLayout.addView( locText );
        
        // add location layout
        layout.addView( locLayout );
    }
}
