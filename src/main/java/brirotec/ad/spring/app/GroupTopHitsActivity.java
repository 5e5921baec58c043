/*
 * Lists groups in a ranked panel, filled from SpringDatabase.getGroupList with a menu-chosen id
 * (1, 2 or 3), and starts with 1. The panel reports taps through ElementCallback; event code 92
 * records the element and opens a context menu for it. The menu always offers group detail, and
 * offers join only for elements whose isGroup() is false. Choosing detail copies the element's
 * data into extras and starts GroupDetailActivity.
 */
package brirotec.ad.spring.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import brirotec.ad.spring.ui.GroupTopHitElement;
import brirotec.ad.spring.ui.ListGroupTopHitsPanel;

import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class GroupTopHitsActivity extends SpriiingActivity implements ElementCallback {
	/**
	 * Context menu item ids, shared by onCreateContextMenu and onContextItemSelected.
	 */
	private static final int GROUP_DETAIL_ID = 43;
	private static final int JOIN_GROUP_ID = 44;

	private TextView titleView;
	private ListGroupTopHitsPanel topHitsPanel;
	/**
	 * Set before the context menu opens and read by both menu callbacks, so it always names the
	 * element that was tapped.
	 */
	private GroupTopHitElement selectedElement;

	private ServiceManager groupService;
	private SpringDatabase database;

	/**
	 * The service is fetched here, before onCreate, because onCreate needs it for the title font
	 * size.
	 */
	public GroupTopHitsActivity() {
		this.selectedElement = null;
		this.database = null;
		this.groupService = ServiceManager.getInstance(SpringApp.getAppContext());
	}

	/**
	 * The id passed in is the same as the options menu item id, so 1, 2 and 3 pick the three
	 * orderings. Setting the data alone does not refresh the list; reapplyAdapter does.
	 */
	private void loadTopHits(final int titleKey) {
		Vector memberPackets = new Vector();
		memberPackets = SpringDatabase.getGroupList(titleKey);
		topHitsPanel.setData(memberPackets);
		topHitsPanel.reapplyAdapter();
	}

	@Override
	public final void onEvent() {
	}

	@Override
	public final void onEvent(final int width) {
	}

	@Override
	public final void onEvent(final View sender, final View data,
			final int eventcode) {
		// Only event code 92 is handled; the element is stored first so onCreateContextMenu can
		// read it.
		if (eventcode == 92) {
			selectedElement = (GroupTopHitElement) sender;
			registerForContextMenu(sender);
			openContextMenu(sender);
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		if (item.getItemId() == GROUP_DETAIL_ID) {
			Intent grouDetailIntent = new Intent(this, GroupDetailActivity.class);

			grouDetailIntent.putExtra("mgr_name",
					(String) selectedElement.getData("mgr_name"));
			grouDetailIntent.putExtra("spring_key",
					(String) selectedElement.getData("spring_key"));
			grouDetailIntent.putExtra("mgr_desc",
					(String) selectedElement.getData("mgr_desc"));
			grouDetailIntent.putExtra("icn_id",
					(Integer) selectedElement.getData("icn_id"));

			// mgr_type 0 becomes false and any other value true.
			if (((Integer) selectedElement.getData("mgr_type")) == 0) {
				grouDetailIntent.putExtra("mgr_type", false);
			} else {
				grouDetailIntent.putExtra("mgr_type", true);
			}

			// isMyself is true only when the element's mem_id equals the current user's member id.
			if (((Integer) selectedElement.getData("mem_id")) == (database
					.getMyMemberId())) {

				grouDetailIntent.putExtra("isMyself", true);
			} else {
				grouDetailIntent.putExtra("isMyself", false);
			}

			startActivity(grouDetailIntent);
		} else if (item.getItemId() == JOIN_GROUP_ID) {
			int groupId = (Integer) selectedElement.getData("mgr_id");
		}

		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("GroupActivity", "Database - " + e.getMessage());
		}

		// request window orientation
		if (PreferenceStore.getInt(this, "304", 0) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// Stores 2 under preference key "101" each time this screen is created.
		PreferenceStore.putInt(this, "101", 2);

		LinearLayout headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.VERTICAL);

		topHitsPanel = new ListGroupTopHitsPanel(this);
		topHitsPanel.setOnViewEventListener(this);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				groupService.getFontSize(SettingKey.FONT_SIZE_H4));
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setText(SpriiingStrings.topHitMembersGroupLabel);
		titleView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setBackgroundResource(R.layout.headercommand);
		titleView.setPadding(5, 0, 0, 0);
		headerLayout.addView(titleView);
		mainLayout.addView(headerLayout);
		mainLayout.addView(topHitsPanel);
		setContentView(mainLayout);

		// first default is by members
		loadTopHits(1);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Menu item ids 1 to 3 double as the list keys passed to loadTopHits.
		menu.add(0, 1, 0, SpriiingStrings.topHitMembersGroupLabel).setIcon(
				R.drawable.top_people_group);
		menu.add(0, 2, 0, SpriiingStrings.topHitChatsLabel).setIcon(
				R.drawable.top_chat_group);
		menu.add(0, 3, 0, SpriiingStrings.newGroupsLabel).setIcon(
				R.drawable.top_new_group);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == 1) {
			titleView.setText(SpriiingStrings.topHitMembersGroupLabel);
		} else if (item.getItemId() == 2) {
			titleView.setText(SpriiingStrings.topHitChatsLabel);
		} else if (item.getItemId() == 3) {
			titleView.setText(SpriiingStrings.newGroupsLabel);
		}

		// Every selected item reloads the list with its own id, including ids outside 1 to 3.
		loadTopHits(item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View view,
			final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		// The menu is cleared before items are added, so entries do not pile up when the same view
		// opens the menu again.
		menu.clearHeader();
		menu.clear();
		menu.setHeaderTitle(SpriiingStrings.optionsLabel);
		menu.add(0, GROUP_DETAIL_ID, 0, SpriiingStrings.groupDetailAction);

		if (selectedElement.isGroup() == false) {
			menu.add(0, JOIN_GROUP_ID, 0, SpriiingStrings.joinThisGroupLabel);
		}
	}
}
