/*
 * Builds a contact-finding screen in code, in one of two modes chosen by the "type" extra. Type 10
 * offers an autocomplete field over all member names plus a search button. Type 11 searches
 * members for the "word" extra and lists the matches, or shows a not-found message. Picking a
 * contact from the list opens ChatActivity for that member and closes this screen.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.ui.ContactListAdapter;
import brirotec.ad.spring.ui.TextHtmlView;

import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ContactItemClickListener;
import unnamed.ContactSearchClickListener;

public class FindContactActivity extends Activity implements ElementCallback
{
	/**
	 * Holds this instance so listener classes can reach it through getActivity.
	 */
	private FindContactActivity activity = null;
	private AutoCompleteTextView searchField;

	/**
	 * Because this is static, an intent without extras keeps the value a previous instance set; -1
	 * means none has been set yet.
	 */
	private static int contactType = -1;
	private String searchWord = "";

	private SpringDatabase database = null;

	private LinearLayout rootLayout = null;
	private LinearLayout headerLayout = null;

	private ContactListAdapter contactAdapter = null;

	private ServiceManager themeManager;
		
	public static FindContactActivity getActivity(FindContactActivity _this)
	{
		return _this.activity;
	}
		
	public static AutoCompleteTextView getSearchField(FindContactActivity _this)
	{
		return  _this.searchField;
	}	
	
	public FindContactActivity()
	{
		// Taken in the constructor from the application context, so font sizes are available when
		// onCreate builds the header.
		themeManager = ServiceManager.getInstance(SpringApp.getAppContext());
	}
	
	@Override
	public void onCreate(Bundle icicle)
	{		
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		
		try
		{
			database = SpringDatabase.getInstance(SpringApp.getAppContext());
		}
		catch(Exception ee)
		{
			Log.e("FindContactActivity", "Database - " + ee.getMessage());
		}
		
		Bundle extras = getIntent().getExtras();

		// Without extras, searchWord stays empty and contactType keeps its previous value.
		if (extras != null)
		{
			contactType = extras.getInt("type");
			searchWord = extras.getString("word");		    
		}		
		
		if (PreferenceStore.getInt(this, "304", 0) == 1)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundColor(Color.WHITE);
			
		TextView headerView = new TextView(this);
		headerView.setText(SpriiingStrings.findContactLabel);
		headerView.setTextColor(Color.WHITE);
		headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeManager.getFontSize(SettingKey.FONT_SIZE_H4));
		headerView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.setBackgroundResource(R.layout.headercommand);
		headerView.setPadding(5, 0, 0, 0);
		headerLayout = new LinearLayout(this);
		headerLayout.addView(headerView);
		rootLayout.addView(headerLayout);
		
		// Removes any view after the header, so this mode's own content becomes the second child.
		if((contactType != -1) && (contactType == 10))
		{
			if (rootLayout.getChildCount() > 1)
			{
				rootLayout.removeViewAt(1);				
			}
			
			Vector contactVector = database.getMemberList();					
			String[] preData = new String[contactVector.size()];
			int[] contactIds = new int[contactVector.size()];			
			Object record[];	
			
			TextHtmlView parser = new TextHtmlView(this);
			Hashtable<String, Integer> searchTable = new Hashtable<String, Integer>();
			// Each record holds the member id in slot 0 and an HTML name in slot 1. The name is
			// stripped to plain text and trimmed for the dropdown, and searchTable maps it back to
			// its index in contactIds. Duplicate names keep only the last index; for example, two
			// "Ann" rows at positions 2 and 5 both resolve to 5.
			for(int i = 0; i < contactVector.size(); i++)
			{
				record = (Object[]) contactVector.elementAt(i);				
				contactIds[i] = (Integer) record[0];
				parser.setHtmlText((String) record[1]);
				preData[i] = parser.getText().toString().trim();
				searchTable.put(preData[i], i);
			}
			
			LinearLayout upperWrapper = new LinearLayout(this);
			upperWrapper.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			upperWrapper.setOrientation(LinearLayout.HORIZONTAL);
			upperWrapper.setPadding(3, 5, 3, 0);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, preData);
			searchField = new  AutoCompleteTextView(this);
			// Weight 1 lets the field take all the width the search button leaves.
			searchField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float)1.00));
			searchField.setAdapter(adapter);      
			searchField.setOnItemClickListener(new ContactItemClickListener(this, searchTable, contactIds));
			ImageButton searchButton = new ImageButton(this);
			searchButton.setImageResource(R.drawable.search);
			searchButton.setOnClickListener(new ContactSearchClickListener(this));
			
			
			upperWrapper.addView(searchField);
			upperWrapper.addView(searchButton);
			rootLayout.addView(upperWrapper);		
			
		}
		else if((contactType != -1) && (contactType == 11))
		{
			if (rootLayout.getChildCount() > 1)
			{
				rootLayout.removeViewAt(1);				
			}
			// The search term is passed through the HTML view, and its getHtml result is trimmed
			// before matching.
			TextHtmlView parser = new TextHtmlView(this);
			parser.setHtmlText(searchWord);
			searchWord = parser.getHtml().trim();
			
			Vector result = database.searchMembers(searchWord);
			// Matches are shown in a focusable list that reports element events back to onEvent
			// and is laid out with the DisplayResources scale factors.
			if(result.size() > 0)
			{			
				contactAdapter = new ContactListAdapter(this);
				contactAdapter.setOnViewEventListener(this);
				contactAdapter.setFocusable(true);
				contactAdapter.requestFocus();				
				contactAdapter.setData(result, DisplayResources.scaleX, DisplayResources.scaleY);
				contactAdapter.refreshIfUnfiltered();
				rootLayout.addView(contactAdapter);
				rootLayout.invalidate();
			}
			else
			{
				TextView errorTextView = new TextView(this);
				errorTextView.setPadding(5, 5, 5, 0);
				errorTextView.setText(SpriiingStrings.contactNotFound);
				errorTextView.setTextColor(Color.BLACK);
				errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) themeManager.getFontSize(SettingKey.FONT_SIZE_H4));
				rootLayout.addView(errorTextView);
			}			
		}
		else
		{
			// For any other type the method returns without setting a content view.
			return;	
		}		
		setContentView(rootLayout);
	}

	@Override
	public final void onEvent(){}	

	@Override
	public final void onEvent(int flag){}
		
	@Override
	public final void onEvent(View parent, View view, int code)
	{
		// Code 17 comes from a ContactElement. Its "mem_id" value is passed to ChatActivity and
		// this screen finishes, and a failed cast or launch is swallowed.
		if(code == 17)
		{
			try
			{
				Intent intent = new Intent(this, ChatActivity.class);
				int memberId = ((Integer) ((ContactElement) parent).getData("mem_id")).intValue();
				intent.putExtra("mem_id", memberId);
				startActivity(intent);
				finish();
			}
			catch (Exception iox)
			{
				String message = "agentEvent Exception - " + iox.toString();
				MediaFileUtils.doNothing();
			}		
		}
	}
}
