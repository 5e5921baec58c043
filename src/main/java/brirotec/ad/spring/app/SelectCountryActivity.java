/*
 * Lets the user pick a country from a searchable list and passes the choice to the screen named by
 * callerMode. onCreate fills the first list by searching countries with an empty name, attaches a
 * CountrySearchWatcher to the search box and makes this activity the adapter's callback. The
 * static accessors expose the search box, the country list and a refresh to code that holds the
 * instance. A tap on a row sends code, number length and name onward through onEvent, then closes
 * the screen.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import brirotec.ad.spring.ui.SelectCountryAdapter;

import unnamed.CountrySearchWatcher;
import unnamed.PreferenceStore;
import unnamed.SpringDatabase;
import unnamed.ViewCallback;

public class SelectCountryActivity extends Activity implements ViewCallback {

	/**
	 * 0 sends the choice to WelcomeActivity and 1 to PhoneActivity; any other value closes without
	 * passing anything on.
	 */
	private int callerMode = 0;
	private String [] countryCodes = new String[0];
	private Hashtable cache = new Hashtable();
	private Vector countries = null;
	/**
	 * Static so getDatabase works without an instance; each onCreate replaces it.
	 */
	private static SpringDatabase database = null;
	private SelectCountryAdapter adapter = null;
	private EditText searchBox; 
	private static SelectCountryActivity instance;
	private ArrayList filteredItems = new ArrayList();
	
	int pendingIndex = 0;
	
	public static SpringDatabase getDatabase(){
		return database;
	}
	
	public static EditText getSearchBox(SelectCountryActivity instance){
		return instance.searchBox;
	}
		
	public static void setCountries(SelectCountryActivity sca, Vector countries){
		sca.countries = countries;
	}
	
	/**
	 * Hands the current countries to the adapter and redraws, so a caller of setCountries must
	 * call refreshList before the change shows.
	 */
	private void refreshList(){
		int size = countries.size();			
		adapter.setData(countries);
		adapter.refresh();
	}
	
	public static void refreshList(SelectCountryActivity sca){
		sca.refreshList();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);					
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		
		//set default orientation of the device from preference		 				 
		 if(PreferenceStore.getInt(SelectCountryActivity.this, "304", 0) == 1){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 } else if(PreferenceStore.getInt(SelectCountryActivity.this, "304", 0) == 2){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			
		 }else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);			
		 }		
		
		Bundle extras = this.getIntent().getExtras();
		// Missing extras or a missing "key" both leave callerMode at 0.
		if (extras != null) callerMode = extras.getInt("key");
		
		try {
			 database = SpringDatabase.getInstance(SpringApp.getAppContext());				
		} catch (Exception e) {
			 Log.e("ContactActivity", "Database - " + e.getMessage() );
			 // Without a database there is nothing to list, so the activity closes before building
			 // any views.
			 finish();
			 return;
		} 
		
		countries = new Vector();
		
		countries = database.searchCountriesByName("");
		
		adapter = new SelectCountryAdapter(this);
		adapter.setReturnDataListener(this);		
			
		searchBox = new EditText (instance);
		searchBox.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		searchBox.addTextChangedListener(new CountrySearchWatcher(this));
		
		LinearLayout superRoot = new LinearLayout(instance);
		superRoot.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		superRoot.setOrientation(LinearLayout.VERTICAL);
		superRoot.setBackgroundColor(Color.WHITE);
		superRoot.addView(searchBox);
				
		adapter.setTextFilterEnabled(true);
		superRoot.addView(adapter);
		
		refreshList();
		setContentView(superRoot);
	}
	
	@Override
	public final void onEvent(View sender, View cell, Object[] data) {
		
		// Only taps on LinearLayout cells count; slots 0 to 2 are read as code, number length and
		// name.
		if(cell instanceof LinearLayout){
			
			String countryCode = (String) data[0];
			String mobileNumberLength = (String) data[1];
			String countryName = (String) data[2];
			
			if(callerMode == 0)	WelcomeActivity.applyCountry(countryCode, mobileNumberLength, countryName);else if(callerMode == 1) PhoneActivity.updateCountry(countryCode, mobileNumberLength, countryName);
			
			finish();
		}
	}
}
