/*
 * Touch handler for the privacy switch image. Each touch-down flips the activity's privacy value
 * between 1 and 0 and swaps the image to match.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.CreateGroupActivity;

public final class PrivacySwitchTouchListener implements View.OnTouchListener {

	final CreateGroupActivity activity;

	public PrivacySwitchTouchListener( CreateGroupActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final boolean onTouch( View v, MotionEvent event )
	{
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			// check current privacy setting
			if( CreateGroupActivity.getPrivacy( activity ) == 1 )
			{
				CreateGroupActivity.setPrivacy( activity, 0 );
				
				Bitmap bmp = BitmapFactory.decodeResource( activity.getResources(), R.drawable.private_switch );
				CreateGroupActivity.getPrivacyImage( activity ).setImageBitmap( bmp );
			}

			else
			{
				CreateGroupActivity.setPrivacy( activity, 1 );
				
				Bitmap bmp = BitmapFactory.decodeResource( activity.getResources(), R.drawable.public_switch );
				CreateGroupActivity.getPrivacyImage( activity ).setImageBitmap( bmp );
			}
		}
		// Returning false leaves the event unconsumed, so the view's other handling still gets it.
		return false;
	}
};
