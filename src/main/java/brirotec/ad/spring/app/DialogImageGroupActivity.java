/*
 * Shows a group's picture, or the image at a given path, fitted inside a full-screen black view on
 * a white layout, with the orientation taken from the stored preference. The file is read once in
 * onCreate, with no download or listener step. If the intent carries no extras, no content view is
 * set.
 */
package brirotec.ad.spring.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DisplayResources;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.SpringDatabase;

public class DialogImageGroupActivity extends SpriiingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// orientation setting: 1 = landscape, 2 = portrait, otherwise follow the sensor
		if(PreferenceStore.getInt(this,"304",0) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(PreferenceStore.getInt(this,"304",0) == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		Bundle b = getIntent().getExtras();
		if(b!=null)
		{
			// An explicit path extra takes precedence. Otherwise the file is pg_ plus group_id,
			// and a missing group_id reads as 0, giving pg_0.
			String path=b.getString("path");
			if(path==null){
				int groupId = b.getInt("group_id");
				path = SpringDatabase.imageDir + "pg_" + groupId;
			}
			 byte[] data = MediaFileUtils.readFileBytes(path);
		     Bitmap bitmap;
		     // When the file read returns null, the default bitmap is shown instead.
		     if(data!=null)
		    	bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		     else
		    	bitmap = DisplayResources.displayDefaultBitmap;
		     Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		     ImageView bitmapImageView=new ImageView(this);
		     bitmapImageView
						.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		     bitmapImageView.setBackgroundColor(Color.BLACK);
		     // CENTER_INSIDE shrinks larger images to fit the screen and leaves smaller ones at
		     // their own size.
		     bitmapImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		     bitmapImageView.setImageBitmap(bitmap);
		     LinearLayout layout=new LinearLayout(DialogImageGroupActivity.this);
	         layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	         layout.setGravity(Gravity.CENTER);
	         layout.setBackgroundColor(Color.WHITE);
	         layout.addView(bitmapImageView);
	         setContentView(layout);
		}
	}
}
