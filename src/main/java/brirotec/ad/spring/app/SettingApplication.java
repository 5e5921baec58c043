/*
 * Lets the user change the font size, open the blocked-contacts list, pick or remove a background
 * image and clear application data. onCreate fills a five-entry font spinner from the stored
 * index, prebuilds the clear-data and info dialogs and opens the database. A background pick runs
 * through cropImage, which prepares bgimage_.jpg via createImageFile and hands an image URI to a
 * crop activity; onActivityResult routes returned results by request code back into cropImage or
 * reads the cropped image. Static accessors give outside code the preferences, database, info
 * dialog and a way to refresh label sizes.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brirotec.ad.spring.R;

import unnamed.SettingFontSizeListener;
import unnamed.SettingDismissListener;
import unnamed.SettingBackgroundPickListener;
import unnamed.SettingRefreshClickListener;
import unnamed.SettingFinishListener;
import unnamed.SettingItemClickListener;
import unnamed.SettingCancelDeleteListener;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ActivityLink;
import unnamed.CropAppAdapter;
import unnamed.ServiceManager;
import unnamed.SettingKey;

/**
 * Application settings: font size, blocked contacts, background image
 * and clearing the application data.
 */
public class SettingApplication extends SpriiingActivity implements OnClickListener {

	//Preference
	private ServiceManager preferences;
	/**
	 * Clickable rows whose ids onClick switches on.
	 */
	private LinearLayout blockLayout,backgroundImageLayout,clearDataLayout;
	private Context context;
	/**
	 * Both are built once in onCreate; clearDataDialog gets its title and buttons on each tap,
	 * while infoDialog carries a fixed message.
	 */
	private AlertDialog clearDataDialog, infoDialog;
	private AlertDialog pendingDialog = null;
	public static ServiceManager getPrefs(SettingApplication settingApplication) {
		return settingApplication.preferences;
	}
    private AlertDialog.Builder imageChoiceBuilder;
    /**
     * URI that onActivityResult crops for request code 5.
     */
    private Uri imageUri;
    private SpringDatabase database;
    private String label = "";
	/**
	 * Sets the four labels to the FONT_SIZE_H4 size in sp; it looks the views up on each call, so
	 * it must run after setContentView.
	 */
	private void updateTextSizes() {
		((TextView)findViewById(R.id.tvFontSize)).setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));  
		((TextView)findViewById(R.id.tvBlockedList)).setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		((TextView)findViewById(R.id.tvClearApplicationData)).setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		((TextView)findViewById(R.id.tvbgimageset)).setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
	}
	
	/**
	 * Lets other code reapply label sizes after the font setting changes, since updateTextSizes is
	 * private.
	 */
	public static void refreshTextSizes(SettingApplication settingApplication) {
		settingApplication.updateTextSizes();
	}
	
	public static AlertDialog getInfoDialog(SettingApplication settingApplication) {
		return settingApplication.infoDialog;
	}
	
	public static SpringDatabase getDatabase(SettingApplication settingApplication) {
		return settingApplication.database;
	}
	
	private void cropImage(Uri imageUri2) {
		ArrayList<ActivityLink> links = new ArrayList<ActivityLink>();
	      // Asks the package manager which activities answer the CROP action for images; the count
	      // decides between a toast, a direct launch or a chooser.
	      Intent intent = new Intent("com.android.camera.action.CROP");
	      intent.setType("image/*");
	      List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
	      int size = list.size();
	      if(size==0){
	    	  Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
	      }
	      else{
	    	intent.setData(imageUri2);
	    	String width = ""+getWindowManager().getDefaultDisplay().getWidth();
	    	// Aspect ratio and output size are both the screen size, so on a 480x800 display the
	    	// crop is framed 480:800 and written at 480x800 pixels.
	    	intent.putExtra("aspectX",getWindowManager().getDefaultDisplay().getWidth());
	        intent.putExtra("aspectY",getWindowManager().getDefaultDisplay().getHeight());
	        intent.putExtra("outputX",getWindowManager().getDefaultDisplay().getWidth());
	        intent.putExtra("outputY",getWindowManager().getDefaultDisplay().getHeight());
	        intent.putExtra("scale", true);
	        // The crop app writes to this file; it is null only when external storage is not
	        // mounted, and then no crop is started.
	        File target = createImageFile();
	        if (target == null) {
	        	Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
	        	return;
	        }
	        intent.putExtra("output",Uri.fromFile(target));

	        /**
	         * Re-compress the current background image as JPEG.
	         */
	    	Bitmap	bitmap = BitmapFactory.decodeFile(SpringDatabase.imageDir+"bgimage"+"_"+".jpg");
	    	// Rewrites an existing background as JPEG at quality 60; a file just created empty by
	    	// createImageFile does not decode, so bitmap is null and this step is skipped.
	    	if (bitmap != null) try {
				File file = new File(SpringDatabase.imageDir, "bgimage_.jpg");
				FileOutputStream fos;
				fos = new FileOutputStream(file);

		          bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
		          fos.flush(); 
		          fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        // Several crop apps: let the user pick one
	        if(size != 1) {
	          // Here size is at least 2, as 0 was handled above: each app gets a copy of the
	          // intent pinned to its own component, and the user picks one from a CropAppAdapter
	          // list.
	          for (ResolveInfo res : list) {
	            final ActivityLink link = new ActivityLink();
	            link.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
	            link.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
	            link.intent = new Intent(intent);
	            link.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	            links.add(link);
	            
	          }
	          CropAppAdapter adapter = new CropAppAdapter(getApplicationContext(),links);
	          AlertDialog.Builder builder = new AlertDialog.Builder(SettingApplication.this);
	          builder.setTitle(SpriiingStrings.optionsLabel);
	          builder.setAdapter(adapter,new SettingItemClickListener(this,links));
	          // Cancelling the chooser is handled by SettingCancelDeleteListener, which receives
	          // the source URI.
	          builder.setOnCancelListener(new SettingCancelDeleteListener(this, imageUri2));
	          AlertDialog alert = builder.create();
	          alert.show();
	        } else {
	          // With exactly one crop app the copy goes to it directly, under request code 2, so
	          // onActivityResult reads the cropped image.
	          Intent crop = new Intent(intent);
	          ResolveInfo res = list.get(0);
	          crop.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	          startActivityForResult(crop, 2);
	        }
	      }
	}
	
  private File createImageFile() {
      // Create an image file name
    File file = null;
	// Only mounted external storage gets a file; otherwise null is returned.
	boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
      if(sdCardExist) {
    	  try {
    		  file = new File(SpringDatabase.imageDir + "bgimage" +"_"+".jpg");
	          // createNewFile does nothing when the file already exists, so an earlier background
	          // image keeps its content.
	          file.createNewFile();
	      } catch (IOException e) {
	        // After an IOException the File object is still returned, so callers see null only for
	        // unmounted storage.
	        e.printStackTrace();
	        Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
	      }
      }
	return file;
  }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

    // Cancelled or failed results are ignored.
    if(resultCode == RESULT_OK){  
        // Only RESULT_OK reaches here; cancelled or failed picks and crops do nothing.
        String message = "onActivityResult requestCode - " + requestCode + " resultCode - " + resultCode;
        MediaFileUtils.doNothing();
        switch(requestCode) { 
        case 4:
            // Code 4 carries the picked image's URI in the result data, which becomes the crop
            // source.
            cropImage(imageReturnedIntent.getData());
            break; 
        case 2:
            // Code 2 is a finished crop: the bitmap comes from the data extra when present,
            // otherwise it is decoded from the file the crop app was told to write.
            Bundle extras = imageReturnedIntent.getExtras();
            if(  extras != null) {
              Bitmap bmp = (Bitmap) extras.getParcelable("data");
              if ( bmp == null ) {
                  bmp = BitmapFactory.decodeFile(SpringDatabase.imageDir+"bgimage"+"_"+".jpg");
              }
            }
            break;
        case 5:
            cropImage(imageUri);
            break;
        }
    }
}

  
  
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.llBlock:
			Intent i = new Intent(context,ContactActivity.class);
			i.putExtra("blockContact", true);
			startActivity(i);
		break;
		
		case R.id.llBackgroundImage:
			// Item order matters: SettingBackgroundPickListener receives the tapped position, 0
			// for choosing an existing image, 1 for removal and 2 for cancel.
			final CharSequence[] sim = { SpriiingStrings.chooseExistingLabel, "Remove Wallpaper", SpriiingStrings.cancelLabel};
			
			imageChoiceBuilder = new AlertDialog.Builder(context);
			imageChoiceBuilder.setTitle(SpriiingStrings.optionsLabel);
			imageChoiceBuilder.setItems(sim,new SettingBackgroundPickListener(this) );
			imageChoiceBuilder.show();
		break;
		
		case R.id.llClearApplicationData:
			// Title and buttons are set on each tap: yes goes to SettingRefreshClickListener, no
			// to SettingFinishListener.
			clearDataDialog.setTitle(SpriiingStrings.clearAllDataLabel);
			clearDataDialog.setButton(SpriiingStrings.yesLabel,new SettingRefreshClickListener(this));
			clearDataDialog.setButton2(SpriiingStrings.noLabel,new SettingFinishListener(this));
			clearDataDialog.show() ;
			
			
		break;
		case 2:
			startActivity(new Intent(context, ContactActivity.class));
			break;
		
		}
		
		
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature comes before setContentView, which Android requires.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.setting_application);
	    // context must be set before any click, since onClick and createImageFile use it for
	    // intents, dialogs and toasts.
	    context = this;
	    preferences = ServiceManager.getInstance(SpringApp.getAppContext());
	    blockLayout =(LinearLayout) findViewById(R.id.llBlock);
	    backgroundImageLayout =(LinearLayout) findViewById(R.id.llBackgroundImage);
	    clearDataLayout = (LinearLayout) findViewById(R.id.llClearApplicationData);
	    
	    //OnClick
	    blockLayout.setOnClickListener(this);
	    backgroundImageLayout.setOnClickListener(this);
	    clearDataLayout.setOnClickListener(this);
	    final Spinner spinner =(Spinner) findViewById(R.id.spFontSize);
	    // Five labels, so the stored FONT_INDEX_SIZE must lie between 0 and 4 to be a valid
	    // spinner selection.
	    String[] fontSize = { SpriiingStrings.smallestLabel, SpriiingStrings.smallLabel, SpriiingStrings.normalLabel, SpriiingStrings.largeLabel, SpriiingStrings.largestLabel };
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fontSize);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);
	    spinner.setOnItemSelectedListener(new SettingFontSizeListener(this));
	    spinner.setSelection(preferences.getFontSize(SettingKey.FONT_INDEX_SIZE));
	    
	    
	  //AlertDialog for ClearDialog
	    clearDataDialog = new AlertDialog.Builder(this).create();

		       // Database instance creation
		      try {
		          // A failure is logged and leaves database null rather than aborting the screen.
		          database = SpringDatabase.getInstance(SpringApp.getAppContext());
		        } catch (Exception e) {
		          Log.e("PreferenceSettingActivity", "Database - " + e.getMessage());
		        }
	      // The info dialog's message is a hand-built, centred TextView using spacing and text
	      // size from DisplayResources.
	      final TextView msgView = new TextView(this);
	      msgView.setText(SpriiingStrings.dataClearedNotice);
	      msgView.setGravity(Gravity.CENTER);
	      msgView.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
	      msgView.setTextSize(DisplayResources.fontSizeH1Small);
	      infoDialog = new AlertDialog.Builder(this).create();
	      infoDialog.setTitle(SpriiingStrings.appName);
	      infoDialog.setIcon(R.drawable.alert2);
	      infoDialog.setView(msgView);
	      infoDialog.setButton(SpriiingStrings.okLabel, new SettingDismissListener(this));
	      
	      // Applied once at creation; other code can repeat it through refreshTextSizes.
	      updateTextSizes();
	    
	}
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
