/*
 * Lets the user browse external storage and pick a path, either as a save browser (requestType 0,
 * directories only, with a path header) or as an open browser (requestType 1, every entry with a
 * type icon). onCreate reads the intent extras into static mode fields, opens one preference file
 * per mode and navigates to the remembered directory. navigateTo lists a readable directory
 * through showFiles or offers to open a file. onItemClick turns a tapped row back into a File and
 * calls navigateTo again. A chosen path goes back to the caller as the PATH extra with RESULT_OK.
 */
package com.brirotec.ad.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brirotec.ad.spring.R;

import unnamed.FileUtils;
import unnamed.ListItem;
import unnamed.OkClickListener;
import unnamed.OpenFileClickListener;
import unnamed.PathCallback;
import unnamed.PathHeaderView;
import unnamed.PathMode;

public class BrowserActivity extends Activity implements OnItemClickListener, PathCallback {

	/**
	 * Root of external storage; it seeds the remembered path, and the current-dir row leads here.
	 */
	protected static final String storageRoot = 
		Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Static, so this field and requestType carry over to later instances until the next onCreate
	 * overwrites them; when false, onCreate resets the remembered path to storageRoot.
	 */
	protected static boolean remember = false;
	// 0 = save browser, 1 = open browser
	protected static int requestType = 1;
	/**
	 * Set to the newest instance in onCreate, so a file picked under sub_type 11 is reported
	 * straight back to that activity.
	 */
	public static PathCallback callback = null;
	/**
	 * Updated on each navigation in save mode only, and holds the absolute path last navigated to.
	 */
	public static String lastDirectory = null;
	/**
	 * Both preference fields are null until onCreate runs, so saveLatestPath and getLatestPath
	 * must not be called before that.
	 */
	protected static SharedPreferences savePrefs = null;
	protected static SharedPreferences openPrefs = null;
	private final PathMode pathMode = PathMode.RELATIVE;
	private final String prefSaveKey = "MyPrefSavePath";
	private final String prefOpenKey = "MyPrefOpenPath";
	private final String fileNameKey = "fname";
	private File currentDir = new File(storageRoot);
	/**
	 * Rows of the listing; onItemClick indexes this list with the click position, so its order
	 * must match the order of the rows on screen.
	 */
	private List listItems = new ArrayList();
	/**
	 * Stays -1 when the intent has no extras; with extras, a missing sub_type reads as 0 because
	 * Bundle.getInt defaults to 0.
	 */
	private int subType = -1;
	private String fileName = null;
	/**
	 * True when the intent carried an fname, so the first save-mode listing fills the header with
	 * that name; showFiles clears it afterwards.
	 */
	private boolean hasPendingFile = false;
	
	public static File getCurrentDir(BrowserActivity activity)
	{
		return activity.currentDir;
	}
	
	/**
	 * Reads the remembered path for the current mode, SLatestPath for save or OLatestPath for
	 * open, and gives an empty string when none is stored.
	 */
	private static String getLatestPath()
	{
		String latestPath = "";
		
		if (requestType == 0)
		{
			latestPath = savePrefs.getString("SLatestPath", "");
		}
		else
		{
			latestPath = openPrefs.getString("OLatestPath", "");
		}
		
		return latestPath;
	}
	
	/** This method executes the file operation depending on the request type
	 * and the selected file. */
	private void navigateTo(File file)
	{
		if (pathMode.equals(PathMode.RELATIVE))
		{
			setTitle(file.getAbsolutePath() + "/");
			if (requestType == 0)
			{
				lastDirectory = file.getAbsolutePath();
			}
			
			// A directory is entered only if it is readable and listFiles returns an array, which
			// it does not on an I/O error; otherwise currentDir stays unchanged and a warning is
			// shown.
			if (file.isDirectory())
			{
				File[] files = file.listFiles();
				if (file.canRead() && files != null)
				{
					currentDir = file;
					showFiles(files);
				}
				else
				{
					AlertDialog dialog = new AlertDialog.Builder(this).create();
				    dialog.setTitle("Warning");
				    dialog.setMessage(file.getName() + " Folder cannot open. ");				    
				    dialog.setButton("Ok", new OkClickListener(this));				    
				    dialog.show();
				}
			}
			else
			{
				AlertDialog dialog = new AlertDialog
				.Builder(this).create();
				
			    dialog.setTitle("Open File");
			    dialog.setMessage("Do you want to open file? ");		    
			    dialog.setButton("Ok", new OpenFileClickListener(this, file));				    
			    dialog.setButton2("Cancel", new OkClickListener(this));
			    
				// With sub_type 11 the dialog is skipped: the file's containing directory (still
				// currentDir) is remembered, and the file path goes to callback, which finishes
				// with RESULT_OK. Other sub-types show the dialog, whose Ok hands the file to
				// OpenFileClickListener.
				if (subType == 11)
				{					
					saveLatestPath(currentDir.getAbsolutePath());
					if (callback != null)
					{
						callback.returnSelectedPath(file.getAbsolutePath());
					}					
				}
				else
				{
					dialog.show();
				}
			}
		}
	}
	
	/**
	 * Writes only to the preference file of the current mode; commit writes synchronously before
	 * returning.
	 */
	public static void saveLatestPath(String prefPath)
	{
		if (requestType == 0)
		{
			SharedPreferences.Editor editor = savePrefs.edit();
			editor.putString("SLatestPath", prefPath);
			editor.commit();
		}
		else
		{
			SharedPreferences.Editor editor = openPrefs.edit();
			editor.putString("OLatestPath", prefPath);
			editor.commit();
		}
	}
	
	/**
	 * Rebuilds the whole screen on each call: a current-dir row, an up row when currentDir has a
	 * parent, then one row per file, then a new list view and layout.
	 */
	private void showFiles(File[] files)
	{
		listItems.clear();
		
		listItems.add(new ListItem(getString(R.string.current_dir),
				getResources().getDrawable(R.drawable.goroot)));
		
		// The filesystem root has no parent, so no up row appears there.
		if (currentDir.getParent() != null)
		{
			listItems.add(new ListItem(getString(R.string.up_one_level),
					getResources().getDrawable(R.drawable.uponelevel)));
		}
		
		Drawable currentIcon = null;
		
		for (File currentFile : files)
		{ 
			if (currentFile.isDirectory())
			{
				currentIcon = getResources().getDrawable(R.drawable.folder);
			}
			else
			{
				// Icons by file type are chosen only in open mode. The suffix checks are
				// case-sensitive and run in this order, with the text icon as the fallback.
				if (requestType == 1)
				{
					String fileName = currentFile.getName();
					if (endsWithAny(fileName, getResources().getStringArray(R.array.fileEndingImage)))
					{
						currentIcon = getResources().getDrawable(R.drawable.image);
					}
					else if (endsWithAny(fileName, getResources().getStringArray(R.array.fileEndingWebText)))
					{		
						currentIcon = getResources().getDrawable(R.drawable.webtext);
					}
					else if (endsWithAny(fileName, getResources().getStringArray(R.array.fileEndingPackage)))
					{		
						currentIcon = getResources().getDrawable(R.drawable.packed);
					}
					else if (endsWithAny(fileName, getResources().getStringArray(R.array.fileEndingAudio)))
					{
						currentIcon = getResources().getDrawable(R.drawable.audio);
					}
					else
					{
						currentIcon = getResources().getDrawable(R.drawable.text);
					}
				}
			}

			switch (pathMode)
			{
				case ABSOLUTE:
					listItems.add(new ListItem(currentFile.getPath(), currentIcon));
					break;
				case RELATIVE:					
					// Save mode lists directories only. A label is the part of the path after
					// currentDir: with currentDir /sdcard, /sdcard/Music becomes /Music, and
					// onItemClick joins it back onto currentDir.
					if (requestType == 0)
					{
						if (currentFile.isDirectory())
						{
							int currentPathStringLenght = currentDir.getAbsolutePath().length();
							listItems.add(new ListItem(currentFile.getAbsolutePath().substring(currentPathStringLenght), currentIcon));
						}
					}
					else
					{
						int currentPathStringLenght = currentDir.getAbsolutePath().length();
						listItems.add(new ListItem(currentFile.getAbsolutePath().substring(currentPathStringLenght), currentIcon));
					}
					
					break;
			}
		}
		
		// prepareItems must run before IconifiedTextList is constructed, because that constructor
		// builds its adapter from FileUtils.getItems().
		FileUtils.prepareItems(listItems);
		Collections.sort(listItems);
		LinearLayout llayout = new LinearLayout(this);
		llayout.setOrientation(LinearLayout.VERTICAL);
		
		IconifiedTextList itl = new IconifiedTextList(this);
		itl.setOnItemClickListener(this);
		itl.requestFocus();
		
		if (requestType == 0)
		{
			// The intent's fname goes into the header only on the first listing; later listings
			// reapply PathHeaderView.getHeaderPath() before a new header view is created.
			if (hasPendingFile)
			{
				FileUtils.applyPath(fileName);
			}
			else
			{
				FileUtils.applyPath(PathHeaderView.getHeaderPath());
			}
			
			PathHeaderView startView = new PathHeaderView(BrowserActivity.this);
			llayout.addView(startView);
			hasPendingFile = false;
		}
		
		llayout.addView(itl);
		setContentView(llayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Returns true at the first matching suffix, and false for an empty array. For example, with
	 * the suffix .png, "a.png" matches but "a.PNG" does not.
	 */
	private static boolean endsWithAny(String word, String[] ends)
	{
		boolean hasEnding = false;
		
		for (String end : ends)
		{
			if (word.endsWith(end))
			{
				hasEnding = true;
				break;
			}
		}
		return hasEnding;
	}
	
	@Override
	public final void returnSelectedPath(String selectedPath)
	{
		// Hands the path back on the launching intent as the PATH extra and closes with RESULT_OK;
		// returnChosenPath does the same.
		getIntent().putExtra("PATH", selectedPath);
		setResult(RESULT_OK, getIntent());
		finish();
	}
	
	@Override
	public final void returnChosenPath(String chosenPath)
	{
		getIntent().putExtra("PATH", chosenPath);
		setResult(RESULT_OK, getIntent());
		finish();
	}
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		callback = this;
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null)
		{
			// Bundle.getInt returns 0 for a missing key, so extras without a type select the save
			// browser.
			requestType = bundle.getInt("type");
			remember = bundle.getBoolean("remember");
			fileName = bundle.getString("fname");
			if (fileName != null)
			{
				hasPendingFile = true;
			}
			
			subType = bundle.getInt("sub_type");
		}
		
		//-- Get the shared preferences --
		
		savePrefs = getSharedPreferences(prefSaveKey, MODE_PRIVATE);
		openPrefs = getSharedPreferences(prefOpenKey, MODE_PRIVATE);

		// Unless remember is set, browsing starts at storageRoot instead of the last directory.
		if (remember == false)
		{ saveLatestPath(storageRoot); }		
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The contains checks seed the path on first use; a type other than 0 or 1 leaves the
		// screen with no listing.
		if (requestType == 0)
		{
			if (!savePrefs.contains("SLatestPath"))
			{
				saveLatestPath(storageRoot);
			}
			navigateTo(new File(getLatestPath()));
		}
		else if (requestType == 1)
		{
			if (!openPrefs.contains("OLatestPath"))
			{
				saveLatestPath(storageRoot);
			}
			navigateTo(new File(getLatestPath()));
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		String selectedFileString = ((ListItem) listItems.get(position)).getText();

		// The current-dir row jumps to storageRoot, not to the directory being shown.
		if (selectedFileString.equals(getString(R.string.current_dir)))
		{
			navigateTo(new File(storageRoot));
		}
		else if (selectedFileString.equals(getString(R.string.up_one_level)))
		{
			if (currentDir.getParent() != null)
			{
				navigateTo(currentDir.getParentFile());
			}
		}
		else
		{ 
			File clickedFile = null;
			
			switch (pathMode)
			{
				case ABSOLUTE:
					clickedFile = new File(((ListItem) listItems.get(position)).getText());
					break;
				case RELATIVE:
					clickedFile = new File(currentDir.getAbsolutePath() + ((ListItem) listItems.get(position)).getText());
					break;
			}
			
			if (clickedFile != null)
			{
				navigateTo(clickedFile);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
		boolean result;
		
		// Only the first back event is handled; it finishes without setResult, so the caller
		// receives RESULT_CANCELED.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			if (callback != null) { PathCallback temp = callback; }
				   		  
			onDestroy(); finish();
			
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
}
