/*
 * Lists the members of a group read from the local database, offers to add a tapped non-friend as
 * a friend, and lets the member whose ID was passed in remove members through a context menu.
 * onCreate reads the "mgr_id" and "mem_id" extras, applies the orientation preference and builds
 * the dialog, panel and layout. onResume reloads the list each time the screen comes to the front.
 * Panel events record selectedMemberId, which the context-menu handler then reads.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupMemberElement;
import brirotec.ad.spring.ui.ListGroupContactPanel;

import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.Logger;
import unnamed.MediaFileUtils;
import unnamed.ServiceConnector;
import unnamed.ContactNoopClickListener;
import unnamed.ContactCancelClickListener;

public class GroupContactActivity extends SpriiingActivity implements
		ElementCallback {

	private ServiceConnector dataManager = null;

	private SpringDatabase groupDatabase = null;

	private LinearLayout rootLayout = null;
	private ListGroupContactPanel contactPanel = null;

	/**
	 * Group key from the "mgr_id" extra, used both to load and to delete members; it stays -1
	 * without extras.
	 */
	private int managerId = -1;
	/**
	 * Compared with the local member ID to decide whether the remove option is offered.
	 */
	private int memberId = -1;
	/**
	 * Set by panel events 51 and 59; the remove action (item 41) deletes this member.
	 */
	private int selectedMemberId = -1;

	private AlertDialog addFriendDialog;

	/**
	 * Starts as an empty Vector in onCreate, so refreshMembers always has a list to clear before
	 * replacing it.
	 */
	private Vector members = null;

	/**
	 * Needs onCreate to have run, because members and contactPanel must exist; memberId is passed
	 * to the panel along with the list.
	 */
	private void refreshMembers() {
		members.removeAllElements();
		members = groupDatabase.getGroupMembers(managerId);
		contactPanel.setData(members, memberId);
		contactPanel.refresh();
	}

	@Override
	public final void onEvent() {
	}

	@Override
	public final void onEvent(int action) {
	}

	@Override
	public final void onEvent(android.view.View actor, android.view.View target,
			int viewEvent) {
		GroupMemberElement selectedElement;
		// Event 51 (tap) offers the add-friend dialog only when is_friend is not 1. Event 59
		// registers the element for a context menu, so a long press opens the menu built in
		// onCreateContextMenu.
		switch (viewEvent) {
		case 51:
			selectedElement = ((GroupMemberElement) target);
			selectedMemberId = ((Integer) selectedElement.getData("mem_id"))
					.intValue();
			int isFriend = ((Integer) selectedElement.getData("is_friend"))
					.intValue();
			if (isFriend != 1) {
				addFriendDialog.show();
			}
			break;
		case 59:
			selectedElement = ((GroupMemberElement) target);
			selectedMemberId = ((Integer) selectedElement.getData("mem_id"))
					.intValue();
			registerForContextMenu(target);
			break;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 41:
			try {
				// Deletes only the selected member, with code 9, and reloads the list. If it
				// fails, the error is swallowed and the list is not reloaded.
				groupDatabase.deleteGroupContacts(managerId,
						9,
						new int[] { selectedMemberId });
				refreshMembers();
			} catch (Exception e) {
				String errorMsg = "getRemote Error - " + e.toString();
				MediaFileUtils.doNothing();
			}
			break;
		}
		return super.onContextItemSelected(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		dataManager = ServiceConnector.getInstance();
		try {
			// A failure here is only logged, leaving groupDatabase null.
			groupDatabase = SpringDatabase
					.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("GroupActivity", "Database - " + e.getMessage());
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			managerId = extras.getInt("mgr_id");
			memberId = extras.getInt("mem_id");
		}

		// Preference "304" picks the orientation; 0, the default, or any other value follows the
		// sensor.
		int orientation = PreferenceStore.getInt(this, "304", 0);
		if (orientation==1) // landscape
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (orientation==2) // portrait
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		members = new Vector();

		addFriendDialog = (new AlertDialog.Builder(this)).create();
		addFriendDialog.setTitle(SpriiingStrings.addAsFriendQuestion);
		addFriendDialog.setButton(SpriiingStrings.yesLabel,
				new ContactNoopClickListener(this));
		addFriendDialog.setButton2(SpriiingStrings.noLabel,
				new ContactCancelClickListener(this));

		contactPanel = new ListGroupContactPanel(this);
		contactPanel.setOnViewEventListener(this);

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(-14925706);

		final TextView messageLabel = new TextView(this);
		messageLabel.setTextColor(-14925706);
		messageLabel.setTextSize(DisplayResources.fontSizeH1Small);
		messageLabel.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		messageLabel.setText(SpriiingStrings.groupMemberTitle);
		messageLabel.setBackgroundResource(R.layout.headerbackground);
		messageLabel.setPadding(5, 0, 0, 0);

		rootLayout.addView(messageLabel);
		rootLayout.addView(contactPanel);

		setContentView(rootLayout);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The menu is filled only when the mem_id extra equals the local member ID; otherwise it
		// stays empty and no remove option appears. Item ID 41 matches onContextItemSelected.
		if (memberId == groupDatabase
				.getMyMemberId()) {
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.clearHeader();
			menu.clear();
			menu.setHeaderTitle(SpriiingStrings.optionLabel);
			menu.add(0, 41, 0,
					SpriiingStrings.kickMemberLabel);	
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 10 matches the case in onOptionsItemSelected, which then falls through to the
		// default handling.
		menu.add(0, 10, 0,
				SpriiingStrings.refreshLabel).setIcon(R.drawable.refresh);

		return super.onCreateOptionsMenu(menu);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 10:

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see brirotec.ad.spring.app.SpriiingActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate on first start and again on every return, so changes made elsewhere
		// show up.
		refreshMembers();
		
	}

}
