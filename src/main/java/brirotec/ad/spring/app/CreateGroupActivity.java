/*
 * Runs the group-creation screen: it collects a name and a description returned by other screens,
 * an optional picture that is cropped and saved, and a privacy flag, then reacts to the server's
 * JSON replies. onCreate wires the views to listener objects built with this activity and
 * registers with the ServiceManager, which onDestroy undoes. onActivityResult routes each returned
 * result by request code, filling the fields that gate the create button and hold the picture.
 * onJsonMessage handles packet IDs 6201 and 6202; on a successful 6202 reply it uploads any
 * pending picture, stores the new group in the database and moves on to AddFriendToGroupActivity.
 * The static accessors let other classes read and set the private fields.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ActivityLink;
import unnamed.SpringDatabase;
import unnamed.ConnectionListener;
import unnamed.CropAppAdapter;
import unnamed.CreateGroupClickListener;
import unnamed.DeleteUriCancelListener;
import unnamed.EditGroupDescClickListener;
import unnamed.EditGroupNameClickListener;
import unnamed.ImageSourceClickListener;
import unnamed.ListItemClickListener;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.PictureUploader;
import unnamed.PrivacySwitchTouchListener;
import unnamed.ServiceManager;
import unnamed.ShowErrorDialogTask;
import unnamed.ShowGroupMessageDialogTask;
import unnamed.TouchDownListener;
import unnamed.SpriiingStrings;

public class CreateGroupActivity extends SpriiingActivity implements ConnectionListener
{

	/**
	 * Reused by each showImagePicker call; each call replaces both references with a new builder
	 * and dialog.
	 */
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog dialog;
	
    /**
     * Read back when request code 22 returns, so it must be set through setImageUri before that
     * result arrives.
     */
    private Uri imageUri = null;

    /**
     * Empty until a cropped image has been written to external storage; onJsonMessage uploads only
     * when this is non-empty.
     */
    private String imagePath = "";
    // buttons and text fields...
    private LinearLayout nameRow;
    private LinearLayout descRow;
    private LinearLayout createButton;
    private ImageView groupImageView;
    private ImageView privacyImage;
    private TextView nameText;
    private TextView descText;
    // to recieve the result
    private int nameRequestCode = 0;
    private int descRequestCode = 1;
    private String groupName;
    private String groupDesc;
    /**
     * 1 means public and any other value private; onCreate overwrites it from the launching
     * intent's extras.
     */
    private int privacy = 1;
    private String groupKey = null;
    /**
     * The cropped bitmap scaled to fit 120; after a successful upload it is saved as the group's
     * rounded icon.
     */
    private Bitmap groupBitmap = null;
    /**
     * Set as soon as the picker dialog opens, even if the user then cancels, so the upload also
     * needs a non-empty imagePath.
     */
    private boolean imageUploadPending = false;
    /**
     * Null means the upload did not succeed; then the icon is not saved locally.
     */
    private String uploadResult = null;
    // data manager
    private ServiceManager dataManager  = null;
    protected SpringDatabase database = null;
    
    public boolean nameEdited = false;
    public boolean descEdited = false;

    private PictureUploader imageUploader;
    private ProgressDialog progressDialog5;

    @Override
    public final void onPacket(String hostId, String payload, int status, byte[] payloadBytes) {}

    @Override
    public final void onJsonMessage(String hostId, JSONObject json) 
    {
        try 
        {
            // A reply without "pID" throws JSONException, which the catch at the end turns into an
            // error dialog only if the progress dialog is showing.
            int pId = json.getInt("pID");

            if(pId == 6201)
            {
                int status = json.getInt("status");

                // These status codes close the progress dialog and show the generic error; other
                // 6201 statuses are ignored.
                if(status == 400 || status == 401 || status == 402 || status == 403 || status == 255)
                {
                    if(progressDialog5 != null && progressDialog5.isShowing())
                    	progressDialog5.dismiss();

                    runOnUiThread(new ShowErrorDialogTask(CreateGroupActivity.this));
                }

            }
            else if(pId == 6202)
            {

                int status = json.getInt("status");

                if(status == 0)
                {
                    int memID = json.getInt("memID");
                    JSONObject group = json.getJSONObject("group");
                    int groupID = group.getInt("groupID");
                    String sKey = group.getString("sKey");

                    // addOrSetGroups takes a vector of row tables, so the new group goes in as a
                    // single one-entry vector.
                    Vector groupsData = new Vector();
                    Hashtable groupData = new Hashtable();
                    
                	// Both checks matter: opening the picker sets the flag, but a path exists only
                	// once a crop result has been saved.
                	if(imageUploadPending && !"".equals(imagePath))
                	{
                		// cgi to upload the group's image
                		String uploadServiceUrl = "http://service.example/cgi/app/profilepicUpdate.ashx?memID=" + memID + "&groupID=" + groupID;
                		// The query string carries both IDs from this reply, e.g. memID 12 and
                		// groupID 345 give "?memID=12&groupID=345".
                		uploadResult = imageUploader.uploadScaledPicture(uploadServiceUrl, imagePath);
                		// Cleared straight away so a later 6202 reply does not upload the same
                		// picture again.
                		imageUploadPending = false;
                		if(uploadResult != null)
                		{
                			try{
                		    // Saved as "pg_" plus the group ID with a corner radius of 10; any
                		    // failure is swallowed, leaving IS_OWN_ICN unset so the group has no
                		    // own-icon flag.
                		    MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pg_" + groupID, groupBitmap, 10.0F);
                			
        					groupData.put("IS_OWN_ICN","Y");
                			}catch(Exception e){}
                		  
                		}
        			}
                		
                    groupData.put("MGR_ID",groupID);
                    // The member name is looked up from this device's own member ID.
                    groupData.put("MEM_NAME",MemberDatabase.getMemberName(database.getMyMemberId()));
        			groupsData.addElement(groupData);

                    database.addOrSetGroups(groupsData);

                    // to add friend...
                    if(progressDialog5 != null && progressDialog5.isShowing())
                    	progressDialog5.dismiss();
                    
                    // The group ID and sKey from the reply are passed on so the next screen can
                    // add friends to this group.
                    Intent intent1 = new Intent(CreateGroupActivity.this, AddFriendToGroupActivity.class);
                    intent1.putExtra("groupid", groupID);
                    intent1.putExtra("spriiing_key", sKey);

                    startActivity(intent1);
                    // Finishing removes this screen from the back stack, so Back from the friend
                    // screen does not show the creation form again.
                    finish();
                }
                else if(status == 250)
                {
                    // Status 250 shows the server's own "desc" text rather than the generic error.
                    String message = json.getString("desc");
                    if(progressDialog5 != null && progressDialog5.isShowing())
                    	progressDialog5.dismiss();
                    runOnUiThread(new ShowGroupMessageDialogTask(CreateGroupActivity.this, message));

                }
            }
        } 
        catch (Exception e) 
        {
            // The error dialog is shown only when a progress dialog was open; otherwise the
            // exception passes silently.
            if(progressDialog5 != null && progressDialog5.isShowing())
            {
            	progressDialog5.dismiss();
            	runOnUiThread(new ShowErrorDialogTask(CreateGroupActivity.this));
            }
        }
    }
    
    // To take photo or select image from gallery
	public final void showImagePicker()
	{
        // The item order (take photo, choose existing, cancel) is the index order that
        // ImageSourceClickListener receives.
        CharSequence[] items = {SpriiingStrings.takePhotoLabel, SpriiingStrings.chooseExistingLabel,SpriiingStrings.cancelLabel };
        
        dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(SpriiingStrings.optionsLabel);
		dialogBuilder.setItems(items, new ImageSourceClickListener(this));
		
		dialog = dialogBuilder.create();
		dialog.show();
		
		imageUploadPending = true;
	}
	
	// for caling cropped image
    private void startCropImage(Uri uri) 
    {
		// list of avaliable apps for cropping image
		ArrayList<ActivityLink> rActivityList = new ArrayList<ActivityLink>();
		
		// intend to crop image...
		Intent intent = new Intent("com.android.camera.action.CROP");
        // The lookup runs on an intent with only a MIME type; the URI and crop extras are added
        // after a handler is known to exist.
        intent.setType("image/*");
        
        // query for apps which can handle this intent...
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        // With no crop handler the picture is dropped and a toast is shown instead.
        if(size == 0)
        {
        	Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
        	return;
        }
        else
        {
    		intent.setData(uri);
    		// Asks for a 200 by 200 square crop and, through "return-data", for the bitmap itself
    		// in the "data" extra that the request code 2 branch reads.
    		intent.putExtra("outputX", 200);
    		intent.putExtra("outputY", 200);
    		intent.putExtra("aspectX", 1);
    		intent.putExtra("aspectY", 1);
    		intent.putExtra("scale", true);
    		intent.putExtra("return-data", true);
        	
        	// With exactly one handler it is started directly with request code 2; with two or
        	// more the user picks one from a dialog.
        	if(size == 1)
        	{
                Intent i = new Intent(intent);
                ResolveInfo res	= list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, 2);
        	}
        	else
        	{
                for (ResolveInfo res : list)
                {
                	ActivityLink r = new ActivityLink();
                	
                	// Each row shows the handler's application label and icon and holds its own
                	// copy of the crop intent aimed at that component.
                	r.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                	r.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                	r.intent = new Intent(intent);
                	r.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                    rActivityList.add(r);
                }
                
                CropAppAdapter adapter = new CropAppAdapter(getApplicationContext(), rActivityList);

                AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
                
                dialog.setTitle(SpriiingStrings.optionsLabel);
                dialog.setAdapter(adapter, new ListItemClickListener(this, rActivityList));
                // The cancel listener is given the source URI, so dismissing the chooser reaches
                // DeleteUriCancelListener with that image.
                dialog.setOnCancelListener(new DeleteUriCancelListener(this, uri));
                
                dialog.create().show();
        	}
        }
	}
	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled or failed results are ignored, so a field keeps its earlier value when the
        // user backs out.
        if(resultCode == RESULT_OK) 
        {
        	// A non-null name is stored and recoloured, then the button is enabled only when both
        	// name and description are non-empty; e.g. setting "Hikers" while groupDesc is still
        	// null leaves it disabled.
        	if (requestCode == nameRequestCode)
        	{
        		String name = data.getStringExtra("Name");
        		if (name != null)
        		{
        			groupName = name;
        			nameText.setText(name);
        			nameText.setTextColor(0xfff7941e);
        			nameEdited  = true;
        			if (groupName == null || groupDesc == null || "".equals(groupName) || "".equals(groupDesc))
        			{
        				createButton.setEnabled(false);
        				createButton.setBackgroundResource(R.layout.bgdisable);
        			}
        			else{
        				createButton.setEnabled(true);
        				createButton.setBackgroundResource(R.layout.bgfriends);
        			}
        		}
        	}
        	else if (requestCode == descRequestCode)
        	{
        		// Same gating as the name branch; whichever text arrives second enables the
        		// button.
        		String desc = data.getStringExtra("Desc");
        		if (desc != null)
        		{
        			groupDesc = desc;
        			descText.setText(desc);
        			descText.setTextColor(0xfff7941e);
        			descEdited  = true;
        			if (groupName == null || groupDesc == null || "".equals(groupName) || "".equals(groupDesc))
        			{
        				createButton.setEnabled(false);
        				createButton.setBackgroundResource(R.layout.bgdisable);
        			}
        			else{
        				createButton.setEnabled(true);
        				createButton.setBackgroundResource(R.layout.bgfriends);
        			}
        		}
        	}
        	else if (requestCode == 22){
        		// photo taken: crop it
                startCropImage(imageUri);
        	}
        	else if (requestCode == 2){
        		// The crop handler returns the bitmap in the extras under "data", as requested by
        		// "return-data".
        		Bundle extras = data.getExtras();
                if(extras != null) 
                {
                    Bitmap finalImage = extras.getParcelable("data");
                    
                    if(finalImage != null)
                    {
            			// write image to sdcard			
            			try
            			{
            			// The image is compressed to JPEG at quality 70 before being written to
            			// disk.
            			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            				finalImage.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
            			
            			// The file name is fixed, so each new crop overwrites the earlier file at
            			// the same path.
            			File f = new File(Environment.getExternalStorageDirectory() + File.separator + "imgGroup.jpg");
            			f.createNewFile();
            			//write the bytes in file
            			FileOutputStream fo = new FileOutputStream(f);
            			try
            			{
            				fo.write(bytes.toByteArray());
            			}
            			finally
            			{
            				// Closed in finally so the stream is released even if the write fails.
            				fo.close();
            			}
            			
            			imagePath = f.toString();
            			
            			// The preview and the later icon use the version scaled to fit 120, not
            			// the 200 by 200 crop.
            			groupBitmap = MediaFileUtils.scaleToFit(finalImage, 120);
            			groupImageView.setImageBitmap(groupBitmap);
            			}
            			catch(Exception ex){
            				// On any failure imagePath keeps its previous value, so an older saved
            				// picture may still be uploaded.
            				Log.e("CreateGroupActivity", "Image save - " + ex.getMessage());
            				Toast.makeText(this, "Can not save image", Toast.LENGTH_SHORT).show();
            			}
                    }
                }
        	}
        	else
        	{
        		try
        		{
            		// This local shadows the field, so a gallery pick leaves the stored camera URI
            		// unchanged.
            		Uri imageUri = data.getData();
            		
            		String[] filePathColumn = { MediaStore.Images.Media.DATA };

                    // Any failure here, for example null data, is caught below and only printed.
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    cursor.close(); 
                    
                    // ask to proceed with cropping the selected image
                    startCropImage(imageUri);
        		}
        		catch (Exception e) {
        		e.printStackTrace();
				}
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle bundle) 
    {
        // Window features must be requested before the content view is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.create_group);
        
        Bundle extras=getIntent().getExtras();
        
        if(extras != null)
        { 
        	// Bundle.getInt returns 0 when the key is absent, so an intent that has extras but no
        	// "privacy" opens the screen as private.
        	privacy = extras.getInt("privacy");
        }
        
        imageUploader = new PictureUploader();
        
        //data manager
        dataManager = ServiceManager.getInstance(SpringApp.getAppContext());
        // Registered here and removed in onDestroy; onJsonMessage is reached only while this
        // registration exists.
        dataManager.addConnectionListener((ConnectionListener)this);

        try
		{
        	// If this fails the error is logged and database stays null, so a later successful
        	// 6202 reply would throw and fall into the catch block.
        	database = SpringDatabase.getInstance(SpringApp.getAppContext());
		}
		catch(Exception e)
		{
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
	
        groupImageView = (ImageView)findViewById(R.id.imageView5);
        groupImageView.setOnTouchListener(new TouchDownListener(this));
        
        nameText = (TextView)findViewById(R.id.textView3);
        // The placeholder texts get a colour different from the one onActivityResult applies after
        // an edit.
        nameText.setText(R.string.group_name_create_default);
        nameText.setTextColor(0xff929497);
        
        descText = (TextView)findViewById(R.id.textView5);
        descText.setText(R.string.group_desc_create_default);
        descText.setTextColor(0xff929497);
        
        nameRow  = (LinearLayout)findViewById(R.id.linearLayout4);
        nameRow.setOnClickListener(new EditGroupNameClickListener(this));
        
        descRow  = (LinearLayout)findViewById(R.id.linearLayout8);
        descRow.setOnClickListener(new EditGroupDescClickListener(this));
        
        privacyImage = (ImageView)findViewById(R.id.imageView6);

        // 1 = public, anything else = private
        if(privacy == 1)
        {
        	Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.public_switch);
        	privacyImage.setImageBitmap(bmp);
        }
        else
        {
        	Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.private_switch);
        	privacyImage.setImageBitmap(bmp);
        }
        
        privacyImage.setOnTouchListener(new PrivacySwitchTouchListener(this));
        
        createButton  = (LinearLayout)findViewById(R.id.linearLayout13);
        // The button starts disabled and stays so until both the name and the description have
        // been returned.
        createButton.setEnabled(false);
        createButton.setOnClickListener(new CreateGroupClickListener(this));
    }
    
	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy so the manager stops delivering packets to this
		// finishing activity.
		dataManager.removeConnectionListener(this);
		super.onDestroy();
	}

    // setters and getters
    
    public static TextView getNameText(CreateGroupActivity createGroupActivity) {
        // Each accessor takes the activity explicitly and reads or writes its private field,
        // giving other classes access without a reference held as a field.
        return createGroupActivity.nameText;
    }

    public static TextView getDescText(CreateGroupActivity createGroupActivity) {
        return createGroupActivity.descText;
    }

    public static String getGroupName(CreateGroupActivity createGroupActivity) {
        return createGroupActivity.groupName;
    }

    public static String getGroupDesc(CreateGroupActivity createGroupActivity) {
        return createGroupActivity.groupDesc;
    }

	public static Uri getImageUri(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.imageUri;
	}

	/**
	 * Stores the camera output URI that the request code 22 branch reads when the photo comes
	 * back.
	 */
	public static void setImageUri(CreateGroupActivity createGroupActivity, Uri uri) {
		createGroupActivity.imageUri = uri;
	}

	public static int getPrivacy(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.privacy;
		
	}

	public static ImageView getPrivacyImage(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.privacyImage;
	}
	
	public static int getNameRequestCode(
			CreateGroupActivity createGroupActivity) {
		return createGroupActivity.nameRequestCode;
	}

	public static int getDescRequestCode(
			CreateGroupActivity createGroupActivity) {
		return createGroupActivity.descRequestCode;
	}
	
	public static ServiceManager getDataManager(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.dataManager;
	}
	
	/**
	 * groupKey is set and read only through these two accessors within this class.
	 */
	public static String getGroupKey(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.groupKey;
	}
	
	
	public static void setGroupKey(CreateGroupActivity createGroupActivity, String groupKey) {
		createGroupActivity.groupKey = groupKey;
	}
	
	/**
	 * Whatever is set here is what onJsonMessage dismisses when a reply or an error arrives.
	 */
	public static void setProgressDialog(CreateGroupActivity createGroupActivity, ProgressDialog progressDialog) {
		createGroupActivity.progressDialog5 = progressDialog;
	}
	  
	public static ProgressDialog getProgressDialog(CreateGroupActivity createGroupActivity) {
		return createGroupActivity.progressDialog5;
	}
	
	/**
	 * Changes only the stored value; the switch image is not redrawn here.
	 */
	public static void setPrivacy(CreateGroupActivity createGroupActivity,int priv) {
		createGroupActivity.privacy = priv;
	}
}
