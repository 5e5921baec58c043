/*
 * Touch handler that opens the activity's image picker on each touch-down. It returns false, so
 * the event is not consumed and other handlers still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.app.CreateGroupActivity;

public final class TouchDownListener implements View.OnTouchListener {

	final CreateGroupActivity activity;
    
    public TouchDownListener( CreateGroupActivity activity )
    {
        super();
        
        this.activity = activity;
    }
    
	public final boolean onTouch(View v, MotionEvent event)
	{
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
        	activity.showImagePicker();
        }
        
        return false;
    }
};
