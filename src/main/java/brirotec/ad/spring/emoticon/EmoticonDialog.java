/*
 * Activity with two emoticon tabs, "true sport" and "original", each backed by an
 * EmoticonEMViewGroup built once in onCreate from the codes the ServiceManager lists for that set.
 * Tapping a tab swaps its grid into the container and restyles the tabs. Tapping an emoticon
 * returns its code and an img tag to the caller with RESULT_OK and closes. onItemClick resolves
 * the tapped position through currentGroup, so that field has to name the grid on screen.
 */
package brirotec.ad.spring.emoticon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.EmoticonSet;
import unnamed.ServiceManager;

public class EmoticonDialog extends Activity implements OnClickListener, OnItemClickListener
{
	/** Constant for True Sport Emoticon. **/
	private final int trueSportTabIndex = 0;
	/** Constant for Original Emoticon. **/
	private final int originalTabIndex = 1;
	private LinearLayout trueSportTab;
	private LinearLayout originalTab;
	private LinearLayout groupContainer;
	private EmoticonEMViewGroup trueSportGroup;
	private EmoticonEMViewGroup originalGroup;
	private EmoticonEMViewGroup currentGroup;
	private LinearLayout logoView;
	/**
	 * Starts on the true sport tab to match the grid added in onCreate.
	 */
	private int selectedTab = 0;
	private ServiceManager messageManager;

	/**
	 * Update the color of the Emoticon tabs. <br>
	 * Update the the selected Emoticon tabs.
	 */
	private void updateTabBackgrounds()
	{
		// Both tabs are reset to the unselected background first, so only the selected one is
		// highlighted; an unknown index leaves both unselected.
		trueSportTab.setBackgroundResource(R.drawable.emu_bg_out);
		originalTab.setBackgroundResource(R.drawable.emu_bg_out);
		switch (selectedTab)
		{
			case trueSportTabIndex:
				trueSportTab.setBackgroundResource(R.drawable.emu_bg_in);
				break;
			case originalTabIndex:
				originalTab.setBackgroundResource(R.drawable.emu_bg_in);
				break;
			default:
				break;
		}
	}

	/**
	 * Called when the tab is clicked.
	 */
	@Override
	public void onClick(View v)
	{
		currentGroup = null;
		// The clicked view's id picks the grid, the tab index and whether the logo shows, which it
		// does only on the true sport tab.
		switch (v.getId())
		{
			case R.id.llTrueSportEmu:
				currentGroup = trueSportGroup;
				selectedTab = trueSportTabIndex;
				logoView.setVisibility(View.VISIBLE);
				break;
			case R.id.llOriginalEmu:
				currentGroup = originalGroup;
				selectedTab = originalTabIndex;
				logoView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
		if (null != currentGroup)
		{
			currentGroup.setOnItemClickListener(this);
			// The previous grid is removed so the container holds one grid at a time.
			groupContainer.removeAllViews();
			groupContainer.addView(currentGroup);
		}
		updateTabBackgrounds();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emuticon_dialog);
		groupContainer = (LinearLayout) findViewById(R.id.llEmuticon);
		trueSportTab = (LinearLayout) findViewById(R.id.llTrueSportEmu);
		originalTab = (LinearLayout) findViewById(R.id.llOriginalEmu);
		logoView = (LinearLayout) findViewById(R.id.lllogo);
		trueSportTab.setOnClickListener(this);
		originalTab.setOnClickListener(this);
		messageManager = ServiceManager.getInstance(SpringApp.getAppContext());
		// Both grids are built up front, so switching tabs reuses them and keeps their adapters.
		originalGroup = new EmoticonEMViewGroup(this, messageManager.getEmoticons(EmoticonSet.ORIGINAL));
		trueSportGroup = new EmoticonEMViewGroup(this, messageManager.getEmoticons(EmoticonSet.TRUE_SPORT));
		currentGroup = trueSportGroup;
		currentGroup.setOnItemClickListener(this);
		groupContainer.addView(trueSportGroup);
		updateTabBackgrounds();
	}

	/**
	 * Called when the emoticon icon is clicked.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id)
	{
		// retrieve the code of the clicked emoticon
		int emuCode = currentGroup.getCode(pos);
		// E.g. code 12 gives <img src="12"/>; the same code is also returned as the "index" extra.
		String emuLink = "<img src=\"" + emuCode + "\"/>";
		getIntent().putExtra("index", emuCode);
		getIntent().putExtra("imgTag", emuLink);
		setResult(RESULT_OK, getIntent());
		finish();

	}
}
