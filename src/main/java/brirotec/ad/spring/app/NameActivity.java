/*
 * Lets the user edit either a display name or a status message in an HTML-capable editor with
 * emoticon insertion, and saves the result both remotely and in the local database. The Key extra
 * picks the mode: 1 for name, 2 for status. The memid extra identifies the member. Pressing save
 * calls ServiceManager.updateProfile. A later JSON message with pID 3122 and status 0, delivered
 * through onJsonMessage, writes the value to the database, returns it to the caller and finishes.
 * onCreate builds the whole layout in code and registers with the client, and onDestroy removes
 * that registration.
 */
package brirotec.ad.spring.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.ui.EditHtmlText;

import unnamed.ProgressShowRunnable;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;

public class NameActivity extends SpriiingActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, ConnectionListener {
	private LinearLayout headerLayout;
	private LinearLayout rootLayout;
	private LinearLayout bodyLayout;
	private EditHtmlText editor;
	/**
	 * Starting status text, taken from the extras in status mode.
	 */
	private String status;
	private Button emoticonButton;
	private Button saveButton;
	/**
	 * Starting name text, taken from the extras in name mode.
	 */
	private String name;
	/**
	 * 1 edits the name and 2 the status. Any other value shows no heading, leaves the editor empty
	 * and makes save send nothing.
	 */
	private int key;
	private int memberId;
	private String result;
	/**
	 * Assigned only through setProgressDialog and null until then, which is why every dismiss
	 * checks it for null.
	 */
	private ProgressDialog progressDialog14;
	/**
	 * Static and never cleared, so keys from earlier saves in the same process stay in the table
	 * and are written again with later ones.
	 */
	private static Hashtable profileFields = new Hashtable();
	
	private ServiceManager client;
	private SpringDatabase store = null;
	
	public static ProgressDialog getProgressDialog(
		NameActivity instance) {
		return instance.progressDialog14;
	}
	
	public static void setProgressDialog(
		NameActivity instance, ProgressDialog value) {
		instance.progressDialog14 = value;
	}

    /**
     * Required by ConnectionListener; packets need no handling on this screen.
     */
    public final void onPacket(String user, String method, int objectId, byte[] data) {
    }
    
    public final void onJsonMessage(String method, JSONObject message) {
    	try {
	    	// Only a reply with pID 3122 and status 0 counts as a successful save. Any other
	    	// message is ignored and the dialog stays up. A message without these keys throws
	    	// JSONException, which is printed.
	    	if (message.getInt("pID") == 3122 && 
	        	message.getInt("status") == 0) {
	    		
				if (this.key == 1) {
					// Stores the trimmed editor HTML under MEM_NAME and writes the member record.
					// The same text goes back to the caller in the Name extra.
					String temp = editor.getHtml().trim();
					
					profileFields.put("MEM_NAME", temp);
					
					store.addOrSetContactMember(this.memberId, profileFields);
					
					Intent intent = new Intent();
					intent.putExtra("Name", editor.getHtml().toString().trim());
					setResult(RESULT_OK, intent);
				} else if (this.key == 2) {
					// Same as the name branch, but the text goes under PERSONAL_MSG and is
					// returned in the Status extra.
					String temp = editor.getHtml().trim();
					
					profileFields.put("PERSONAL_MSG", temp);
					
					store.addOrSetContactMember(this.memberId, profileFields);
					
					Intent intent = new Intent();
					intent.putExtra("Status", editor.getHtml().toString().trim());
					setResult(RESULT_OK, intent);
					
				}
				
				if (progressDialog14 != null) {
					if (progressDialog14.isShowing())
						progressDialog14.dismiss();
				}
				
				// The activity finishes after any matching success, whatever the value of key.
				finish();

			}
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
	public void onFocusChange(View v, boolean hasFocus) {
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the emoticon picker, and its imgTag extra is appended to the editor's
		// HTML.
		if (resultCode == RESULT_OK && requestCode == 0) {
			editor.appendHtml(data.getStringExtra("imgTag").toString());
		}
	}

	public void onClick(View v) {
		if (v.equals(this.emoticonButton)) {
			startActivityForResult(new Intent(this, EmoticonDialog.class), 0);
		} else if (v.equals(this.saveButton)) {
			
			// Click handlers run on the UI thread, and runOnUiThread runs the runnable at once in
			// that case, so it completes before updateProfile starts.
			runOnUiThread(new ProgressShowRunnable(this));
			
			String str = editor.getHtml().toString().trim();
			// Name mode passes the text as updateProfile's first argument with nulls for the other
			// fields. Status mode passes it second.
			if (key == 1) {
				try {
					this.result = this.client.updateProfile(str, (String) null, (JSONArray) null, this.memberId);
				} catch (Exception e) {
					String errorMessage = "name - " + e.toString();
					MediaFileUtils.doNothing();
					// On an exception the dialog is only dismissed, and the activity stays open.
					if (progressDialog14 != null && progressDialog14.isShowing())
						progressDialog14.dismiss();
				}
				
			} else if (key == 2) {
				try {
					this.result = this.client.updateProfile(null, str, null, this.memberId);
				} catch (Exception e) {
					String errorMessage = "status - " + e.toString();
					MediaFileUtils.doNothing();
					if (progressDialog14 != null && progressDialog14.isShowing())
						progressDialog14.dismiss();
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Gets the shared client and registers this activity for its connection callbacks, such as
		// onJsonMessage. onDestroy removes the registration.
		this.client = ServiceManager.getInstance(SpringApp.getAppContext());
		this.client.addConnectionListener((ConnectionListener) this);
		
		try {
			// A database failure is only logged, and store stays null.
			this.store = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 for a missing key, so omitting Key selects neither mode.
			this.key = bundle.getInt("Key");
			this.memberId = bundle.getInt("memid");
			if (this.key == 1) {
				this.name = bundle.getString("Name");
			} else if (this.key == 2) {
				this.status = bundle.getString("Status");
			}
		}
		
		TextView h1 = new TextView(this);
		
		// Key is read again outside the bundle check. Without extras, bundle is null and this call
		// throws.
		this.key = bundle.getInt("Key");
		if (this.key == 1) {
			h1.setText(SpriiingStrings.peopleSeeYouAsAlt);
		} else if (this.key == 2) {
			h1.setText(SpriiingStrings.shareStatusLabel);
		}
		
		// The heading size comes from the client's font-size setting.
		h1.setTextSize(this.client.getFontSize(SettingKey.FONT_SIZE_H4));
		h1.setTextColor(Color.WHITE);
		h1.setTypeface(Typeface.DEFAULT_BOLD);
		
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.colorful_line);

		ImageView line = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(lp);
		line.setImageBitmap(bm);
		
		this.headerLayout = new LinearLayout(this);
		this.headerLayout.setOrientation(LinearLayout.VERTICAL);
		this.headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.headerLayout.setBackgroundResource(R.layout.headerprofile);
		this.headerLayout.setPadding(20, 10, 10, 10);
		
		this.headerLayout.addView(h1);
		
		this.editor = new EditHtmlText(this);
		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		InputFilter[] FilterArray1 = new InputFilter[1];
		// Caps the editor's text at 255 characters.
		FilterArray1[0] = new InputFilter.LengthFilter(255);
		this.editor.setFilters(FilterArray1);
		this.editor.setImeOptions(EditorInfo.IME_ACTION_GO);
		this.editor.setEnabled(true);
		this.editor.setTextSize(15.0F);
		this.editor.setLayoutParams(lparam);
		if (this.key == 1)  { 
			this.editor.setHtmlText(this.name);
		} else if (this.key == 2) {
			this.editor.setHtmlText(this.status);
		}
		
		// Places the cursor after the loaded text. The clamp keeps the index at zero or above.
		int i = this.editor.length();
		if (i < 0) i = 0;
		this.editor.setSelection(i);
		
		this.emoticonButton = new Button(this);
		this.emoticonButton.setBackgroundResource(R.layout.emoticon);
		this.emoticonButton.setPadding(0, 0, 0, 5);
		this.emoticonButton.setFocusable(true);
		this.emoticonButton.setOnClickListener(this);
		this.emoticonButton.setOnFocusChangeListener(this);
		this.emoticonButton.setOnTouchListener(this);
		
		LinearLayout simpleEditorLayout = new LinearLayout(this);
		// Weight 1 lets the editor's column take the width left beside the emoticon button.
		LinearLayout.LayoutParams slparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0F);
		simpleEditorLayout.setLayoutParams(slparam);
		simpleEditorLayout.setGravity(Gravity.CENTER_VERTICAL);
		simpleEditorLayout.setPadding(DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge);
		simpleEditorLayout.addView(this.editor);
		
		LinearLayout smileyRow = new LinearLayout(this);
		smileyRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams sparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		smileyRow.setLayoutParams(sparam);
		smileyRow.setGravity(Gravity.CENTER_VERTICAL);
		smileyRow.setPadding(0, DisplayResources.tinySpacing, DisplayResources.tinySpacing, 0);
		
		smileyRow.addView(simpleEditorLayout);
		smileyRow.addView(this.emoticonButton);
		
		this.saveButton = new Button(this);
		this.saveButton.setText("     Save     ");
		this.saveButton.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams sblp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.saveButton.setLayoutParams(sblp);
		this.saveButton.setBackgroundResource(R.layout.bggroups);
		this.saveButton.setOnClickListener(this);
		
		LinearLayout sbll = new LinearLayout(this);
		LinearLayout.LayoutParams sbllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sbll.setLayoutParams(sbllp);
		sbll.setGravity(Gravity.CENTER);
		
		sbll.addView(this.saveButton);
		
		this.bodyLayout = new LinearLayout(this);
		LinearLayout.LayoutParams bllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.bodyLayout.setLayoutParams(bllp);
		this.bodyLayout.setOrientation(LinearLayout.VERTICAL);
		this.bodyLayout.setBackgroundColor(Color.WHITE);
		this.bodyLayout.setPadding(DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge, 
			DisplayResources.spacingLarge);
		this.bodyLayout.addView(smileyRow);
		this.bodyLayout.addView(sbll);
		
		LinearLayout tailLayout = new LinearLayout(this);
		LinearLayout.LayoutParams tlplp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
		tailLayout.setLayoutParams(tlplp);
		tailLayout.setBackgroundColor(0xFFEEEEEE);
		
		this.rootLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lpsae = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.rootLayout.setLayoutParams(lpsae);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The screen stacks, from the top, the header, the coloured line, the editing body and the
		// grey tail.
		this.rootLayout.addView(this.headerLayout);
		this.rootLayout.addView(line);
		this.rootLayout.addView(this.bodyLayout);
		this.rootLayout.addView(tailLayout);
		
		setContentView(this.rootLayout);
	}

	public void onDestroy() {
		// Unregisters from the client so no further callbacks reach this finished activity.
		this.client.removeConnectionListener(this);
		super.onDestroy();
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		// Returning false leaves the touch unconsumed, so the emoticon button's normal click
		// handling still runs.
		return false;
	}
	
}
