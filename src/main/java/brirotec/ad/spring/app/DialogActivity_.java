/*
 * Serves several small input dialogs from one activity, picking the layout from the intent's
 * "type" extra: 10 and 15 take an 8-character key, 11 a folder name, 13 a rename prefilled with
 * the old name, 14 a group form, 16 and 18 a search word, and 17 a caption for a picture or video.
 * onCreate builds the view for that type. Input returns either through onEvent, for the
 * OneTextOneButton panels, or through onClick, for types 14 and 17, which put the result in extras
 * on the launching intent and finish with RESULT_OK. Type 14 opens WinkIconActivity with request
 * 22 to pick a group icon, and onActivityResult applies the chosen index. Back finishes with
 * RESULT_CANCELED.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.OneTextOneButton;

import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;

public class DialogActivity_ extends Activity implements OnClickListener, ElementCallback
{
	/**
	 * Defaults to 10 only when the intent has no extras; with extras but no "type" key,
	 * Bundle.getInt yields 0, which matches no case, so no content is set.
	 */
	private int dialogType = 10;
	private String oldName = "";
	
	/**
	 * Used by types 10, 15, 16 and 18, while folderPanel serves 11 and 13; onEvent reads whichever
	 * panel the current type created.
	 */
	OneTextOneButton inputPanel;
	OneTextOneButton folderPanel;
	
	private int screenWidth = 0;
	
	private EditText editGroupName = null;
	private EditText editGroupDesp = null;
	private CheckBox publicCheckBox = null;
	private Button buttonOK = null;
	
	private Button buttonCaptionOK = null;
	private EditText editTextCaption = null;
	
	ImageView iconImage = null;

	/**
	 * Chosen group icon; 0 matches the default "g0" bitmap shown in type 14, and the icon name is
	 * "g" followed by this index.
	 */
	private int imageIndex = 0;
	
	private String imagePath = "";
	/**
	 * 1 decodes imagePath as a picture file and 3 takes a video thumbnail; any other value leaves
	 * the caption view without a bitmap.
	 */
	private int imageType = -1;
	
	@Override
	public void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
	
	 	Display display = getWindowManager().getDefaultDisplay(); 
        // Used to size the group name and description fields in type 14 as screen width minus 80.
        screenWidth = display.getWidth();
		 
    	Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			dialogType = extras.getInt("type");
			oldName = extras.getString("old_name");
			imagePath = extras.getString("path");
			imageType = extras.getInt("ity_id");
		}
		
	    // Stored preference read with default 0: value 1 forces landscape, 2 forces portrait,
	    // anything else follows the sensor.
	    if (PreferenceStore.getInt(this, "304", 0) == 1)
	    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    else
	    {
		    if (PreferenceStore.getInt(this, "304", 0) == 2)
		    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    else
		    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    }				

		 
		switch (dialogType)
		{
			case 10:
			{
				setTitle(SpriiingStrings.spriiingKeyLabel);
				
				// onEvent later accepts this panel's text only when it is exactly 8 characters
				// long.
				inputPanel = new OneTextOneButton(
					this,
					"",
					SpriiingStrings.eightCharsHint,
					SpriiingStrings.addLabel,
					8);

				inputPanel.setOnViewEventListener(this);
		
				setContentView(inputPanel);
				break;
			}
			case 11:
			{		
				setTitle(SpriiingStrings.createFolderLabel);
				
				folderPanel = new OneTextOneButton(
					this,
					"",
					SpriiingStrings.folderNameLabel,
					SpriiingStrings.shareLabel,
					255);

				folderPanel.setOnViewEventListener(this);
		
				setContentView(folderPanel);
				break;
			}
			case 13:
			{		
				setTitle(SpriiingStrings.renameFolderLabel);
				
				// Prefilled with oldName and given no hint, so the user edits the existing folder
				// name.
				folderPanel = new OneTextOneButton(
					this,
					oldName,
					"",
					SpriiingStrings.updateLabel,
					255);

				folderPanel.setOnViewEventListener(this);
		
				setContentView(folderPanel);
				break;
			}
			case 14:
			{
				setTitle(SpriiingStrings.createGroupLabel);
				
				// Type 14 builds its form in code: icon row, name, description, public checkbox
				// and a right-aligned share button, stacked vertically inside a ScrollView.
				editGroupName = new EditText(this);
				editGroupName.setTextSize((float)DisplayResources.fontSizeH1Small);
				editGroupName.setHint(SpriiingStrings.enterKeywordPrompt);
				editGroupName.setText("");
				editGroupName.setPadding(5 , 0 , 5 , 0);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(255);
				editGroupName.setFilters(FilterArray);
				editGroupName.setWidth(screenWidth - 80);
				editGroupName.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				
				editGroupDesp = new EditText(this);
				editGroupDesp.setTextSize((float)DisplayResources.fontSizeH1Small);
				editGroupDesp.setHint(SpriiingStrings.groupDescriptionAlt);
				editGroupDesp.setText("");
				editGroupDesp.setPadding(5 , 0 , 5 , 0);
				InputFilter[] FilterArray2 = new InputFilter[1];
				FilterArray2[0] = new InputFilter.LengthFilter(255);
				editGroupDesp.setFilters(FilterArray2);
				editGroupDesp.setWidth(screenWidth - 80);
				editGroupDesp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				
				LinearLayout linearEditName = new LinearLayout(this);
				linearEditName.setPadding(5 , 0 , 5 , 0);
				linearEditName.addView(editGroupName);
				linearEditName.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				
				LinearLayout linearEditDesp = new LinearLayout(this);
				linearEditDesp.setPadding(5 , 0 , 5 , 0);
				linearEditDesp.addView(editGroupDesp);
				linearEditDesp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				
				TextView textIsPublic = new TextView(this);
				textIsPublic.setTextSize((float)DisplayResources.fontSizeH1Small);
				textIsPublic.setText(SpriiingStrings.publicLabel);
				textIsPublic.setPadding(5 , 0 , 0 , 0);
				
				publicCheckBox = new CheckBox(this);
				publicCheckBox.setPadding(5 , 0 , 5 , 0);
										
				buttonOK = new Button(this);
				buttonOK.setOnClickListener(this);
				buttonOK.setText("  "+SpriiingStrings.shareLabel+"  ");
				buttonOK.setTextSize((float)DisplayResources.fontSizeH1Small);
				buttonOK.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
				iconImage = new ImageView(this);
				iconImage.setFocusable(true);
				iconImage.setOnClickListener(this);
				
				// Starts on icon "g0", in step with imageIndex 0, so an untouched picker still
				// returns a matching index.
				iconImage.setImageBitmap(DisplayResources.getGroupBitmap(this,"g0"));
				iconImage.setBackgroundResource(R.layout.imagedisplaybackground2);
				
				TextView textGroupIcon = new TextView(this);
				textGroupIcon.setTextSize((float)DisplayResources.fontSizeH1Small);
				textGroupIcon.setText(" "+SpriiingStrings.displayGroupLabel+" ");
				
				LinearLayout linearIcon = new LinearLayout(this);
				linearIcon.setOrientation(LinearLayout.HORIZONTAL);
				linearIcon.addView(iconImage);
				linearIcon.addView(textGroupIcon);
				linearIcon.setPadding(5 , 5 , 5 , 5);
				
				LinearLayout linearIsPublic = new LinearLayout(this);
				linearIsPublic.setOrientation(LinearLayout.HORIZONTAL);
				linearIsPublic.addView(publicCheckBox);
				linearIsPublic.addView(textIsPublic);
				linearIsPublic.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				linearIsPublic.setPadding(5 , 0 , 0 , 0);
				
				LinearLayout linearOK = new LinearLayout(this);
				linearOK.addView(buttonOK);
				linearOK.setGravity(Gravity.RIGHT);
				linearOK.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				linearOK.setPadding(0 , 0 , 5 , 5);
				
				LinearLayout linearGroup = new LinearLayout(this);
				linearGroup.setOrientation(LinearLayout.VERTICAL);
				linearGroup.addView(linearIcon);
				linearGroup.addView(linearEditName);
				linearGroup.addView(linearEditDesp);
				linearGroup.addView(linearIsPublic);
				linearGroup.addView(linearOK);
				linearGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				linearGroup.setScrollContainer(true);
				
				ScrollView scroll = new ScrollView(this);
				scroll.addView(linearGroup);
			
				setContentView(scroll);
				break;			
			}
			case 15:
			{
				setTitle(SpriiingStrings.joinGroupLabel);	
					
				inputPanel = new OneTextOneButton(
					this,
					"",
					SpriiingStrings.eightCharsHint,
					SpriiingStrings.joinLabel,
					8);

				inputPanel.setOnViewEventListener(this);
			
				setContentView(inputPanel);
				break;	
			}
			case 16:
			{
				setTitle(SpriiingStrings.findContactLabel);	
					
				inputPanel = new OneTextOneButton(
					this,
					"",
					SpriiingStrings.searchHintText,
					SpriiingStrings.findLabel,
					255);

				inputPanel.setOnViewEventListener(this);
			
				setContentView(inputPanel);
				break;	
			}
			case 17:
			{
				// Window features must be requested before content is set, so this call comes
				// ahead of setContentView in this branch.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.dialog_caption_content); 
				Window window = getWindow(); 
				window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT); 
				
				BitmapFactory.Options bfo = new BitmapFactory.Options();
				// Decodes at half width and height, e.g. a 1600x1200 photo becomes 800x600 before
				// the 200-pixel shrink below.
				bfo.inSampleSize = 2;
				Bitmap bitmap = null;
				
				if (imageType == 1)
					bitmap = BitmapFactory.decodeFile(imagePath,bfo);
				else if (imageType == 3)
				{
					bitmap = MediaFileUtils.getVideoThumbnail(imagePath);
				}

				// shrink wide thumbnails to 200 pixels
				if ((bitmap != null) && (bitmap.getWidth() > 200))
					bitmap = MediaFileUtils.scaleToFit(bitmap,200);
				ImageView imageShare = (ImageView)findViewById(R.id.imageShare);
				// bitmap stays null when imageType is neither 1 nor 3 or decoding fails, leaving
				// the image view empty.
				imageShare.setImageBitmap(bitmap);
				
				findViewById(R.id.captionTitle);
				
				editTextCaption = (EditText)findViewById(R.id.captionText);
				// The hint follows the media kind; other imageType values leave the caption field
				// without a hint.
				if (imageType == 1)
					editTextCaption.setHint(SpriiingStrings.pictureDescriptionLabel);
				else if (imageType == 3)
					editTextCaption.setHint(SpriiingStrings.videoDescriptionLabel);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(255);
				
				editTextCaption.setFilters(FilterArray);
				
				
				Paint p = new Paint();
				
				
				buttonCaptionOK = (Button) findViewById(R.id.buttonOK);
				buttonCaptionOK.setOnClickListener(this);
	
				break;	
			}
			case 18:
			{
				setTitle(SpriiingStrings.searchLabel);	
					
				inputPanel = new OneTextOneButton(
					this,
					"",
					SpriiingStrings.enterKeywordPrompt,
					SpriiingStrings.findLabel,
					255);

				inputPanel.setOnViewEventListener(this);
			
				setContentView(inputPanel);
				break;	
			}
		}
	}

	@Override
	public void onClick(View v)
	{
	
		// Only types 14 and 17 react to clicks; the OneTextOneButton types report through onEvent
		// instead.
		if (dialogType == 14)
		{
			if (v.equals(buttonOK))
			{
				// A name that is empty after trimming shows a toast and keeps the dialog open; the
				// description may be empty.
				if (editGroupName.getText().toString().trim().equals(""))
					Toast.makeText(this, SpriiingStrings.groupNameEmptyNotice, Toast.LENGTH_SHORT).show();
				else
				{
					// Results are written onto the launching intent, which is returned through
					// setResult.
					getIntent().putExtra("index",imageIndex);
					getIntent().putExtra("group_name",editGroupName.getText().toString());
					getIntent().putExtra("group_desc",editGroupDesp.getText().toString());
					getIntent().putExtra("group_is_public",publicCheckBox.isChecked());
					setResult(RESULT_OK, getIntent());
					finish();
				}
			}
			else if (v.equals(iconImage))
			{
				// Opens the icon picker in type 1 mode; its answer comes back in onActivityResult
				// under request code 22.
				Intent intent = new Intent(this,WinkIconActivity.class);
				intent.putExtra("type",1);
				startActivityForResult(intent, 22);
			}
		}
		else if (dialogType == 17)
		{
			if (v.equals(buttonCaptionOK))
			{
				getIntent().putExtra("path",imagePath);
				getIntent().putExtra("desc",editTextCaption.getText().toString());
				
				setResult(RESULT_OK, getIntent());
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode,resultCode,data);
		
		if (resultCode == RESULT_OK) 
		{ 
			if(requestCode  == 22) 
			{ 
				// A missing "index" extra falls back to 0, which shows icon "g0".
				imageIndex = data.getIntExtra("index", 0);
				iconImage.setImageBitmap(DisplayResources.getGroupBitmap(this,"g"+imageIndex));					
			} 
		}
	}
	
	@Override
	public void onEvent(View v, View subView, int event)
	{
		// Only event 10 from a panel is handled; each type validates its own field and returns it
		// under its own key.
		switch (event)
		{			
			case 10:
			{
				String inputString;
				
				if (dialogType == 10)
				{
					inputString = inputPanel.getText();
					
					// The length check already rejects empty text, so the key must be exactly 8
					// characters, e.g. "abc" shows the input error toast.
					if ((inputString.equals("")) || (inputString.length() != 8))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("spring_key",inputString);
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				else if (dialogType == 11)
				{
					// Only a fully empty name is rejected; a name made only of spaces passes
					// unchanged.
					if (folderPanel.getText().equals(""))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("folder_name",folderPanel.getText());
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				else if (dialogType == 13)
				{
					if (folderPanel.getText().equals(""))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("folder_name",folderPanel.getText());
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				else if (dialogType == 15)
				{
					inputString = inputPanel.getText();
					
					if ((inputString.equals("")) || (inputString.length() != 8))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("spring_key",inputString);
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				else if (dialogType == 16)
				{
					inputString = inputPanel.getText();
					
					// Search words need only be non-empty and are returned untrimmed under "word".
					if ((inputString.equals("")))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("word",inputString);
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				else if (dialogType == 18)
				{
					inputString = inputPanel.getText();
					
					if ((inputString.equals("")))
						Toast.makeText(this, SpriiingStrings.inputErrorTitle, Toast.LENGTH_SHORT).show();
					else
					{
						getIntent().putExtra("word",inputString);
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onEvent()
	{
		
	}
	
	@Override
	public void onEvent(int event)
	{
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 // The first Back press returns an empty "spring_key" with RESULT_CANCELED and consumes
		 // the key; repeated key events go to the default handling.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		 {
			 getIntent().putExtra("spring_key","");
			 setResult(RESULT_CANCELED, getIntent());
			 finish();
			 
			 return true;
		 }
		 
		 return super.onKeyDown(keyCode, event);
	}
}
