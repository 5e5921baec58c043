/*
 * Shows the user's contacts in a list with four filters and drives invites, searches, deletes,
 * favourite changes and profile and chat navigation from that list. Rows come from the static
 * SpringDatabase store as Object[] arrays whose element 0 is the member id, and each load rebuilds
 * rowIndexByMemId so that single-row updates and removals can find a row by id. Much of the state
 * is static (filter type, action mode, row vectors, adapter, progress dialog), so helper listener
 * and task classes reach it through the static accessors near the end. Requests go out through
 * ServiceManager, and their replies arrive in onJsonMessage, which matches them against
 * pendingRequestId and posts UI work with runOnUiThread. actionMode decides which context menu
 * onCreateContextMenu builds and how row events are read.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirotec.api.spring.android.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.ui.ContactListAdapter;

import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ViewCallback;
import unnamed.MessageDialog;
import unnamed.ElementCallback;
import unnamed.DialogBuilder;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.AlertType;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.NotificationHelper;
import unnamed.DismissDialogClickListener;
import unnamed.ContactClickListener;
import unnamed.ContactActionListener;
import unnamed.FavoriteToggleListener;
import unnamed.ContactBackListener;
import unnamed.DismissContactDialogListener;
import unnamed.ContactFormListener;
import unnamed.ContactHideKeyboardTouchListener;
import unnamed.ItemSelectedListener;
import unnamed.BroadcastChoiceListener;
import unnamed.CancelSearchListener;
import unnamed.DismissCurrentDialogListener;
import unnamed.LocationSearchClickListener;
import unnamed.ContactStatusRunnable;
import unnamed.ContactRefreshRunnable;
import unnamed.EmptyResultToastRunnable;
import unnamed.ContactRetryRunnable;
import unnamed.ToastRunnable;
import unnamed.CreateDialogRunnable;
import unnamed.SearchStartRunnable;
import unnamed.FriendRequestSentRunnable;
import unnamed.ShowDeleteConfirmTask;
import unnamed.SearchTextWatcher;
import unnamed.ShowStoredDialogTask;
import unnamed.ShowInfoDialogTask;
import unnamed.ContactMessageDialogTask;
import unnamed.ReloadQuietlyTask;
import unnamed.ContactShowProgressTask;
import unnamed.ContactActionClickListener;
import unnamed.FilterContactsTask;
import unnamed.ContextMenuClickListener;
import unnamed.ActionClickListener;
import unnamed.PrimaryActionClickListener;
import unnamed.SecondaryActionClickListener;
import unnamed.ItemActionClickListener;
import unnamed.ViewActionClickListener;
import unnamed.NoOpLocationListener;

/**
 * Implements the view-event, element and connection callbacks, so both the list adapter and the
 * ServiceManager it registers with in onCreate call back into this activity.
 */
public class ContactActivity extends SpriiingActivity implements ViewCallback, 
ElementCallback, ConnectionListener 
{
	private EditText searchEdit;
	private ServiceManager sessionManager;
	private ImageView tipImage;
	private LinearLayout friendInviteLayout;
	private LinearLayout friendDeleteLayout;
	private LinearLayout findLayout;
	private LinearLayout suggestedLayout;
	private LinearLayout broadcastLayout;
	private LinearLayout favoriteLayout;
	private LinearLayout endChatFriendLayout;
	private LinearLayout endChatLayout;
	private TextView suggestText = null;

	/**
	 * Static so the helper tasks can reach it through getProgressDialog and setProgressDialog.
	 * Every show replaces it, and every dismiss first checks for null and isShowing because the
	 * dialog is cancelable and may already be gone.
	 */
	private static ProgressDialog progressDialog4 = null;

	private AlertDialog confirmDialog;
	private ContactActivity selfActivity;
	/**
	 * Assigned in onCreate; every static method that reads or writes rows depends on onCreate
	 * having run first.
	 */
	private static SpringDatabase store;
	private int maxButtonHeight;
	/**
	 * Current filter, matching the branches of loadFilter: 0 members by name, 1 unassigned
	 * members, 2 members, 3 pending members. It survives across instances and is copied to
	 * MainActivity.filterType in finish.
	 */
	public static int filterType = 0;

	/**
	 * List mode: -1 none, 1 invite menu, 2 delete, 3 find menu, 5 favourite, 6 member options
	 * menu. onCreateContextMenu, onContextItemSelected, the row events and the back key all branch
	 * on it.
	 */
	private static int actionMode = -1;

	public LocationManager gpsManager;
	private NoOpLocationListener gpsListener;
	private double latitude = 0;
	private double longitude = 0;

	/**
	 * Stays -1 until a row is picked. Long press, row events and the favourite toggle set it
	 * before menus or requests use it.
	 */
	private int selectedMemId = -1;

	private String textToSend = "";
	private AlertDialog deleteConfirmDialog;
	private Context context;
	private Handler uiHandler;

	/**
	 * Maps a member id to its position in the displayed row vector. It must be rebuilt whenever a
	 * row is removed, because later positions shift. Example: ids [5, 9, 12] map to 0, 1, 2; after
	 * 9 is removed, 12 maps to 1.
	 */
	private static LinkedHashMap rowIndexByMemId = new LinkedHashMap();
	public static JSONArray contactsJson = null;
	private static Vector pendingList = null;
	private static Vector cachedRows = new Vector();
	private static Vector currentRows = null;

	/**
	 * Id of the last request sent. Reply types 3201, 3211 and 3212 act only when the reply's
	 * request id matches it, so replies to older requests are skipped.
	 */
	private String pendingRequestId = "0";
	private ProgressDialog progressDialogCancelable;
	/**
	 * Lets the first type-0 call to setFilterType keep a filter of 3 that came from the launching
	 * intent instead of resetting it. After that single use, type 0 always resets the filter to 0.
	 */
	private boolean skipFirstReset = true;
	private MessageDialog alertHelper;

	/**
	 * Taken from the intent extra blockContact. When true, every filter shows
	 * store.loadContactMembers and the broadcast/find and bottom bars are hidden.
	 */
	private boolean blockContactMode = false;
	private int myMemId;

	/**
	 * Column changes for the pending favourite update. It is filled before the request goes out
	 * and written to the store only when reply 3302 arrives.
	 */
	private Hashtable updateVector = new Hashtable();
	private AlertDialog alertDialog3 = null;
	/**
	 * Taken from data[1] of an element event with code 8; used as the member id when a 3212 reply
	 * with action 8 succeeds.
	 */
	private int passAction;

	/**
	 * Applies a filter choice: sets the tip image and which bottom buttons show, updates the
	 * static filterType and reloads the rows. A type outside 0 to 2 changes nothing.
	 */
	public static void setFilterType(ContactActivity self, int type)
	{
		switch (type)
		{
			case 0:
				self.tipImage.setImageResource(R.drawable.tip_friend_all);
				self.friendInviteLayout.setVisibility(View.VISIBLE);
				self.friendDeleteLayout.setVisibility(View.VISIBLE);
				self.favoriteLayout.setVisibility(View.VISIBLE);
				self.endChatLayout.setVisibility(View.INVISIBLE);

				// With the filter at 3 (set from the intent), the first type-0 call keeps 3 so the
				// pending list is loaded. Example: launched with type 3, the first call with 0
				// loads filter 3, and the next call with 0 loads filter 0.
				if ((filterType == 3) && self.skipFirstReset)
				{
					self.skipFirstReset = false;
				} else
				{
					filterType = 0;
				}

				self.loadFilter(filterType);
				break;
			case 1:
				self.tipImage.setImageResource(R.drawable.tip_friend_favorite);
				self.friendInviteLayout.setVisibility(View.GONE);
				self.friendDeleteLayout.setVisibility(View.GONE);
				self.favoriteLayout.setVisibility(View.VISIBLE);
				self.endChatLayout.setVisibility(View.GONE);
				filterType = 1;
				self.loadFilter(filterType);
				break;
			case 2:
				self.tipImage.setImageResource(R.drawable.tip_friend_chat);
				self.friendInviteLayout.setVisibility(View.GONE);
				self.friendDeleteLayout.setVisibility(View.GONE);
				self.favoriteLayout.setVisibility(View.GONE);
				self.endChatLayout.setVisibility(View.VISIBLE);
				filterType = 2;
				self.loadFilter(2);
				break;
		};
	}

	/**
	 * An empty keyword reloads the current filter. Otherwise the displayed list is cleared, and a
	 * FilterContactsTask receives the row count, the lowercased keyword and its length and is
	 * posted to the UI handler. The search word is passed to the adapter in both cases.
	 */
	public static void onSearchTextChanged(ContactActivity self)
	{
		String keyword = self.searchEdit.getText().toString().toLowerCase();

		int len = keyword.length();

		if (len == 0)
		{
			self.loadFilter(filterType);
		} else
		{
			contactList.setData(new Vector(), self.latitude, self.longitude);
			contactList.refresh();

			// Relies on an earlier loadFilter having assigned currentRows; the count is taken now,
			// before the posted task runs.
			int count = currentRows.size();

			self.uiHandler.post(new FilterContactsTask(self, count,
					keyword, len));

		}

		contactList.setSearchWord(keyword);

	}

	/**
	 * Turns off delete display and, for every type except 1, also turns off favourite display and
	 * clears actionInProgress and actionMode. It then reloads rows from the store for the type and
	 * rebuilds the id-to-position map. blockContactMode overrides the type. Finally it shows
	 * either the list or the tip image, depending on whether any rows came back.
	 */
	private void loadFilter(int type)
	{
		contactList.setType(type);
		contactList.setDelete(false);

		if (type != 1)
		{
			contactList.setFavorite(false);

			actionInProgress = false;
			actionMode = -1;
		}

		if (currentRows != null)
			currentRows.removeAllElements();

		if (blockContactMode)
		{
			tipImage.setVisibility(View.GONE);

			currentRows = store.loadContactMembers();
			rowIndexByMemId.clear();

			// Element 0 of each row is its boxed member id; recording position i lets
			// updateContactRow replace that row in place later.
			for (int i = 0; i < currentRows.size(); i++)
			{
				Object[] rowData = (Object[]) currentRows.elementAt(i);
				rowIndexByMemId.put((Integer) rowData[0], i);
			}

			contactList.setData(currentRows, latitude, longitude);
			contactList.refresh();
		} else if (type == 0)
		{
			loadAllContacts();
		} else if (type == 1)
		{
			currentRows = store.getUnassignedMembers();

			rowIndexByMemId.clear();

			for (int i = 0; i < currentRows.size(); i++)
			{
				Object[] rowData = (Object[]) currentRows.elementAt(i);
				rowIndexByMemId.put((Integer) rowData[0], i);
			}

			contactList.setData(currentRows, latitude, longitude);
			contactList.refresh();
		} else if (type == 3)
		{
			// Type 3 also keeps the same vector in the static pendingList.
			currentRows = pendingList = store.getPendingMembers();

			rowIndexByMemId.clear();

			for (int i = 0; i < currentRows.size(); i++)
			{
				Object[] rowData = (Object[]) currentRows.elementAt(i);
				rowIndexByMemId.put((Integer) rowData[0], i);
			}

			contactList.setData(currentRows, latitude, longitude);
			contactList.refresh();
		} else if (type == 2)
		{
			currentRows = store.getMembers();

			rowIndexByMemId.clear();

			for (int i = 0; i < currentRows.size(); i++)
			{
				Object[] rowData = (Object[]) currentRows.elementAt(i);
				rowIndexByMemId.put((Integer) rowData[0], i);
			}

			contactList.setData(currentRows, latitude, longitude);
			contactList.refresh();
		}

		// For type 2, the end-chat bar is hidden or shown together with the list; other types
		// leave it as setFilterType set it.
		if (currentRows.size() == 0)
		{
			contactList.setVisibility(View.GONE);
			tipImage.setVisibility(View.VISIBLE);
			if (type == 2)
				endChatLayout.setVisibility(View.INVISIBLE);
		} else
		{
			contactList.setVisibility(View.VISIBLE);
			tipImage.setVisibility(View.INVISIBLE);
			if (type == 2)
				endChatLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Loads every member in name order, rebuilds the id map and hands the rows to the adapter.
	 * Unlike loadFilter, it leaves modes and the list/tip visibility untouched, so refreshContacts
	 * reloads without leaving the current mode.
	 */
	private void loadAllContacts()
	{
		currentRows = store.getMembersByName();

		rowIndexByMemId.clear();

		for (int i = 0; i < currentRows.size(); i++)
		{
			Object[] rowData = (Object[]) currentRows.elementAt(i);
			rowIndexByMemId.put((Integer) rowData[0], i);
		}

		contactList.setData(currentRows, latitude, longitude);
		contactList.refresh();
	}

	/**
	 * Turns off delete or favourite display first, then shows a two-item chooser whose choice goes
	 * to BroadcastChoiceListener. actionMode itself is left as it was.
	 */
	public static void showFilterDialog(ContactActivity self)
	{
		if (actionMode == 2)
		{
			contactList.setDelete(false);
			contactList.refresh();
		}

		if (actionMode == 5)
		{
			actionMode = 5;
			contactList.setFavorite(false);
			contactList.refresh();
		}

		final CharSequence[] items =
		{ "Choose from list", "Favorite only" };

		AlertDialog.Builder builder = new AlertDialog.Builder(
				self.selfActivity);
		builder.setItems(items, new BroadcastChoiceListener(self));
		AlertDialog alert = builder.create();
		alert.show();

	}

	public static void setCurrentRows(Vector vector)
	{
		currentRows = vector;
	}

	/**
	 * Reloads one member's row from the store and merges it into the adapter's vector; a null row
	 * changes nothing. An id not in the map is appended only when row element 10 is 0, 3, 6 or 7.
	 * A known id is replaced in place, or removed when that element is 4. Example: id 9 at
	 * position 1 with value 4 goes through removeContactRow.
	 */
	public static void updateContactRow(int mem_Id)
	{
		Object[] rowData = store.loadMemberRow(mem_Id);

		if (rowData != null)
		{
			Vector rows = contactList.getContacts();

			if (rowIndexByMemId.get(mem_Id) == null)
			{
				int status = ((Integer) rowData[10]).intValue();

				if ((status == 0) || (status == 3) || (status == 6)
						|| (status == 7))
				{
					rows.addElement(rowData);

					// The new row goes at the end, so its index is size minus one, and no other
					// entry moves.
					rowIndexByMemId.put(mem_Id, rows.size() - 1);

					contactList.setVectorData(rows);
					contactList.refresh();
				} 
			} else
			{
				int status = ((Integer) rowData[10]).intValue();

				if (status == 4)
				{
					removeContactRow(mem_Id);
				} else
				{
					// Replacing keeps the position, so the map stays valid without a rebuild.
					rows.setElementAt(rowData, (Integer) rowIndexByMemId
							.get(mem_Id));

					contactList.setVectorData(rows);
					contactList.refresh();
				}
			}
		}
	}

	/**
	 * Looks up the position in the map, removes that row, then rebuilds the whole map because
	 * every later row moves up by one. An id that is not in the map is ignored.
	 */
	private static void removeContactRow(int memId)
	{
		if (rowIndexByMemId.get(memId) != null)
		{
			int row = ((Integer) rowIndexByMemId.get(memId)).intValue();

			Vector rowData = contactList.getContacts();
			rowData.removeElementAt(row);

			rowIndexByMemId.clear();

			for (int i = 0; i < rowData.size(); i++)
			{
				Object[] data = (Object[]) rowData.elementAt(i);
				rowIndexByMemId.put((Integer) data[0], i);
			}

			contactList.setVectorData(rowData);
			contactList.refresh();
		}
	}

	/**
	 * Switches delete display on or off. When favourite mode is active, favourite display is
	 * turned off first; entering delete mode then replaces mode 5 with 2.
	 */
	public static void toggleDeleteMode()
	{
		if (actionMode == 5)
		{
			actionMode = 5;
			contactList.setFavorite(false);
			contactList.refresh();
		}
		if (actionMode == 2)
		{
			actionMode = -1;
			contactList.setDelete(false);
			contactList.refresh();
		} else
		{
			actionMode = 2;
			contactList.setDelete(true);
			contactList.refresh();
		}
	}

	/**
	 * Passes the current filter to MainActivity, then unregisters the connection listener and
	 * writes the indexed boolean preference. Any exception from those two calls is swallowed, so
	 * super.finish is always reached.
	 */
	@Override
	public void finish()
	{
		MainActivity.filterType = filterType;

		try
		{
			sessionManager.removeConnectionListener(this);
			PreferenceStore.putBooleanIndexed(this, false, 1);

		} catch (Exception ex)
		{

		}

		String temp = this.getClass().getName();

		MediaFileUtils.doNothing();

		super.finish();
	}

	/**
	 * Handles three launched screens. 102 (DialogActivity) sends member action 1 with the typed
	 * text, 106 (DialogActivity) runs a key search, and 131 (CaptureActivity) parses a scanned
	 * text. Each reply arrives later in onJsonMessage, matched by pendingRequestId. A result equal
	 * to SessionDialog.errorCode is passed up, and this screen closes too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{

			// Progress is shown before sending so that a failure thrown by the send can dismiss it
			// and post the error dialog.
			if (requestCode == 102)
			{
				String hint = data.getExtras().getString("hint1");

				String str = "onActivityResult Text - " + hint;
				MediaFileUtils.doNothing();

				progressDialog4 = ProgressDialog.show(this, "",
						SpriiingStrings.pleaseWaitLabel, true);
				progressDialog4.setCancelable(true);

				try
				{
					pendingRequestId = sessionManager.sendMemberAction(hint,
							new int[1], 1);
				} catch (Exception ex)
				{
					str = "getRemote Error - " + ex.toString();
					MediaFileUtils.doNothing();;
					if ((progressDialog4 != null) && progressDialog4.isShowing())
						progressDialog4.dismiss();
					runOnUiThread(new CreateDialogRunnable(this));
				}

			} else if (requestCode == 106)
			{
				String hint = data.getExtras().getString("hint1");

				try
				{
					pendingRequestId = sessionManager
							.searchBySpringKey(hint);
				} catch (Exception ex)
				{
					String str = "Error - " + ex.toString();
					MediaFileUtils.doNothing();;
					return;
				}

				// For 106 the progress dialog appears only after the search was sent; if sending
				// throws, the method returns without showing one.
				progressDialog4 = ProgressDialog.show(this,
						SpriiingStrings.pleaseWaitLabel, SpriiingStrings.findingContactLabel,
						true);
				progressDialog4.setCancelable(true);
			} else if (requestCode == 131)
			{
				String spriiingkey = data.getStringExtra("spriiingkey");

				String str = "onActivityResult QR_CODE - " + spriiingkey;
				MediaFileUtils.doNothing();;

				// The prefix 'gspriiing:' (10 characters) sends the rest as a group request, and
				// 'spriiing:' (9 characters) as member action 1. Example: 'spriiing:ABCD1234'
				// leaves 'ABCD1234'. Any other text, or null, does nothing.
				if (spriiingkey != null && !spriiingkey.equals("")
						&& spriiingkey.indexOf("gspriiing:") == 0)
				{
					spriiingkey = spriiingkey.substring(10,
							spriiingkey.length());

					try
					{
						pendingRequestId = sessionManager
								.sendGroupRequest(new int[1], null,
										null, 0, spriiingkey,
										new int[1], 6);
					} catch (Exception ex)
					{
						str = "getRemote Error - " + ex.toString();
						MediaFileUtils.doNothing();;
					}
				}

				else if (spriiingkey != null && !spriiingkey.equals("")
						&& spriiingkey.indexOf("spriiing:") == 0)
				{
					spriiingkey = spriiingkey.substring(9, spriiingkey.length());

					progressDialog4 = ProgressDialog.show(this, "",
							SpriiingStrings.pleaseWaitLabel, true);
					progressDialog4.setCancelable(true);

					try
					{
						pendingRequestId = sessionManager.sendMemberAction(
								spriiingkey, new int[1], 1);
					} catch (Exception ex)
					{
						str = "getRemote Error - " + ex.toString();
						MediaFileUtils.doNothing();;
						if ((progressDialog4 != null) && progressDialog4.isShowing())
							progressDialog4.dismiss();
						runOnUiThread(new CreateDialogRunnable(this));
					}

				}
			}
		} else if (resultCode == SessionDialog.errorCode)
		{
			setResult(SessionDialog.errorCode);
			finish();
		}
	}

	/**
	 * Dispatches menu item ids by the actionMode that built the menu. Mode 1 handles 120 (key
	 * dialog), 121 (QR scanner) and 123 (a cancelable user search with the own key). Mode 3
	 * handles 1221 (keyword dialog) and 1222 (location search dialog). Mode 6 handles 22, 29 and
	 * 26, which open the profile, dial or email for selectedMemId.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		if (actionMode == 1)
		{
			if (item.getItemId() == 120)
			{
				Intent intent = new Intent(this, DialogActivity.class);
				intent.putExtra("title", SpriiingStrings.addBySpriiingKeyLabel);
				intent.putExtra("hint1", SpriiingStrings.eightCharsHint);
				intent.putExtra("bname", SpriiingStrings.addShortLabel);
				startActivityForResult(intent, 102);

			} else if (item.getItemId() == 121)
			{
				try
				{
					Intent intent = new Intent(this, CaptureActivity.class);
					intent.putExtra("spriiingkey", "");
					startActivityForResult(intent, 131);
				} catch (Exception ex)
				{
					String str = "callQRcodeScaner - error " + ex.toString();
					MediaFileUtils.doNothing();;
				}
			} else if (item.getItemId() == 123)
			{
				String key = sessionManager.getSpringKey();

				if (key != null)
				{
					// The dialog is cancelable; cancelling it runs CancelSearchListener with the
					// same key.
					progressDialogCancelable = ProgressDialog.show(this, 
							SpriiingStrings.pleaseWaitLabel, 
							SpriiingStrings.lookingForUsersLabel, 
							true, 
							true);
					progressDialogCancelable
							.setOnCancelListener(new CancelSearchListener(this, key));

					progressDialogCancelable.show();
				}
			}
		} else if (actionMode == 3)
		{
			if (item.getItemId() == 1221)
			{
				Intent intent = new Intent(this, DialogActivity.class);
				intent.putExtra("title", SpriiingStrings.findContactsLabel);
				intent.putExtra("hint1", SpriiingStrings.searchHintText);
				intent.putExtra("bname", SpriiingStrings.findLabel);

				startActivityForResult(intent, 106);
			} else if (item.getItemId() == 1222)
			{
				AlertDialog dialog = new DialogBuilder(this).create();
				dialog.setMessage(SpriiingStrings.nearbyFeatureHint);
				dialog.setButton(SpriiingStrings.findLabel, new LocationSearchClickListener(this, dialog));
				dialog.show();
			}

		} else if (actionMode == 6)
		{
			// Mode 6 lasts for one menu only, so the next long press or tap starts from -1.
			actionMode = -1;

			switch (item.getItemId())
			{
				case 22: // view profile
					Intent intent = new Intent(this, ProfileContactActivity.class);
					intent.putExtra("mem_id", selectedMemId);

					if (selectedMemId == myMemId)
						intent.putExtra("ismyself", true);
					else
						intent.putExtra("ismyself", false);

					startActivityForResult(intent, 103);
					break;
				case 29: // call

					// memberDetails was filled for selectedMemId when onCreateContextMenu built
					// this menu.
					String phoneNo = (String) memberDetails.get("PHONE_NO");

					Intent intent2 = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phoneNo));
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent2);
					break;
				case 26:
					Intent intent3 = new Intent(android.content.Intent.ACTION_SEND);
					intent3.setType("plain/text");
					intent3.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] 
							{ (String) memberDetails.get("EMAIL") });
					intent3.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hello Spriiing");
					intent3.putExtra(android.content.Intent.EXTRA_TEXT, SpriiingStrings.joinInterestsLabel);
					startActivity(Intent.createChooser(intent3, ""));

			}

		}

		return super.onContextItemSelected(item);

	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.paused = true;
	}

	/**
	 * Re-syncs the spinner with the static filter and reloads rows, so store or filter changes
	 * made while paused are shown.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		this.paused = false;

		Spinner spinner = (Spinner) findViewById(R.id.spinnerFriendFilter);
		spinner.setSelection(filterType);

		loadFilter(filterType);
		NotificationHelper.cancelAll();
	}

	/**
	 * Builds the menu for the current actionMode. In mode 6 it also loads the selected member's
	 * fields into memberDetails for the call and email items. In mode 2 no items are added; the
	 * delete confirmation dialog is shown instead.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.clearHeader();
		menu.clear();

		if (actionMode == 1)
		{
			menu.setHeaderTitle(SpriiingStrings.addAsFriendQuestion);
			menu.add(1, 120, 0, SpriiingStrings.addBySpriiingKeyLabel);
			menu.add(1, 121, 0, SpriiingStrings.addByQrLabel);

		} else if (actionMode == 3)
		{
			menu.setHeaderTitle(SpriiingStrings.findFriendsLabel);
			menu.add(122, 1221, 0, SpriiingStrings.inputKeywordLabel);
			menu.add(122, 1222, 0, SpriiingStrings.locationLabel);
		} 
		else if (actionMode == 6)
		{
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);
			menu.add(6, 22, 0, SpriiingStrings.viewProfileLabel);
			menu.add(6, 29, 0, SpriiingStrings.callContactLabel);
			menu.add(6, 26, 0, SpriiingStrings.emailContactLabel);
			memberDetails.clear();

			memberDetails = store.getMemberFields(selectedMemId, 
					new String[] 
					{ "MEM_PIC", 
						"LOCATION_LAT",
						"LOCATION_LONG", 
						"EMAIL", 
						"PHONE_NO",
						"WEB_URL", 
						"FACEBOOK_URL",
						"TWITTER_URL", 
						"MEM_NAME" });

		} else if (actionMode == 2)
		{
			deleteConfirmDialog.setTitle(SpriiingStrings.deleteContactLabel);
			deleteConfirmDialog.setMessage(SpriiingStrings.areYouSureCaps);
			deleteConfirmDialog.show();
		}
	}

	@Override
	public final void onEvent(int code)
	{

	}

	@Override
	public final void onEvent()
	{

	}

	/**
	 * Row events from the adapter. In delete mode a tap selects the member: on filter 2 it sets
	 * the member's sequence to 'A' and reloads, and on other filters it opens the context menu,
	 * which shows the delete confirmation. Outside delete and favourite modes, 90 opens the user's
	 * own profile, 92 a contact profile, and 17 a chat unless the member is blocked.
	 */
	@Override
	public final void onEvent(View view, View v, int code)
	{
		if (actionMode == 2)
		{
			selectedMemId = (Integer) 
			((ContactElement) view).getData("mem_id");
			if (filterType == 2)
			{
				store.setMemberSequence(selectedMemId, "A");
				loadFilter(2);
			} 
			else
			{
				registerForContextMenu(v);
				openContextMenu(v);
			}
		} 
		else if (actionMode == 5)
		{
			// 93: favorite button of a row
			if ((code == 93) && !actionInProgress)
			{
				// Blocks further favourite taps until reply 3302, a 400 to 403 status, a non-1
				// reload or a send failure clears it.
				actionInProgress = true;

				if (((ContactElement) view).isFavoriteButtonVisible())
				{
					((ContactElement) view).setVisibleProgres(true);
					((ContactElement) view).setVisibilityFavoriteButton(false);
				}

				selectedMemId = (Integer) 
				((ContactElement) view).getData("mem_id");
				int favId = (Integer) 
				((ContactElement) view).getData("mfd_id");
				// The folder value flips: a row whose mfd_id is -9 gets 0, and any other row gets
				// -9.
				int favValue = (favId == 
					-9) ? 0 : -9;

				// The change is only recorded here; it is written to the store when reply 3302
				// confirms it.
				updateVector.clear();
				updateVector.put(SpringDatabase.getMemberColumnName(17), favValue);

				try
				{
					pendingRequestId = sessionManager.updateMemberFolder(
							store.getMyMemberId(), selectedMemId, favValue);
				} 
				catch (Exception ex)
				{
					actionInProgress = false;
					ex.printStackTrace();
				}
			}
		} 
		else
		{
			switch (code)
			{
				case 90: // show myself profile
					Intent intent = new Intent(this, ProfileActivity.class);
					intent.putExtra("mem_id", myMemId);
					intent.putExtra("ismyself", true);
					startActivityForResult(intent, 103);
					break;
				case 92:
					selectedMemId = (Integer) 
					((ContactElement) view).getData("mem_id");
					Intent intent3 = new Intent(this, ProfileContactActivity.class);
					intent3.putExtra("mem_id", selectedMemId);
					startActivityForResult(intent3, 103);

					break;
				case 17:

					int memId = (Integer) 
					((ContactElement) view).getData("mem_id");

					if (!store.isMemberBlocked(memId))
					{
						try
						{
							Intent intent2 = new Intent(this, ChatActivity.class);

							intent2.putExtra("mem_id", memId);
							intent2.putExtra("TextFS", this.textToSend);
							startActivity(intent2);
							// Text passed in by the launching intent goes with the first chat
							// opened and is then cleared.
							this.textToSend = "";
						} catch (Exception e)
						{
							String st = "agentEvent Exception - " + e.toString();
							MediaFileUtils.doNothing();;
						}
					}

					v.requestFocus();

					break;
			}
		}

	}

	/**
	 * Element events with a code in data[0]. 3211 shows progress and sends member action 1 for the
	 * id in data[1]. 8 stores data[1] in passAction and shows the options dialog with a yes
	 * handler bound to this data.
	 */
	@Override
	public final void onEvent(View view, View v, Object[] data)
	{

		if (((Integer) data[0]).intValue() == 3211)
		{
			try
			{
				runOnUiThread(new ContactShowProgressTask(this));

				int mId = ((Integer) data[1]).intValue();
				pendingRequestId = sessionManager.sendMemberAction(
						null, new int[]
						{ mId }, 1);

			} catch (Exception ex)
			{
				String st = "getRemote Error - " + ex.toString();
				MediaFileUtils.doNothing();;
			}

		} else if (((Integer) data[0]).intValue() == 8)
		{
			passAction = ((Integer) data[1]).intValue();

			// The yes button is rebound on each event so its listener carries the current data;
			// dismissing first lets show re-display a dialog that is already open.
			alertDialog3.setButton(SpriiingStrings.yesLabel, new ContactActionClickListener(this, data));

			if (alertDialog3.isShowing())
				alertDialog3.dismiss();

			alertDialog3.show();

		}

	}

	private static ContactListAdapter contactList;

	/**
	 * Handles server replies. A missing or unreadable status stays -1. A status of 400 to 403
	 * clears actionInProgress and toggles alertHelper before pID is read. Otherwise it branches on
	 * pID and posts UI work with runOnUiThread, so this method need not run on the UI thread. Any
	 * exception, such as a missing field, ends handling silently.
	 */
	@Override
	public final void onJsonMessage(String requestId, JSONObject jData)
	{
		int status = -1;

		try
		{
			if (!jData.isNull("status"))
			{
				try
				{
					status = jData.getInt("status");
				} 
				catch (JSONException e1)
				{
					status = -1;
					e1.printStackTrace();
				}
			}

			if ((status == 400) || (status == 401) || (status == 402) || (status == 403))
			{
				actionInProgress = false;
				alertHelper.toggle();

				return;
			}

			int type = jData.getInt("pID");

			if (type == 3302)
			{
				actionInProgress = false;

				// Writes the favourite change kept in updateVector for selectedMemId now that the
				// reply has come.
				store.addOrSetContactMember(selectedMemId, updateVector);

				runOnUiThread(new ContactStatusRunnable(this));
			} 
			else if (type == 5000)
			{
				runOnUiThread(new ContactRefreshRunnable(this));
			}

			if (type == 3502)
			{
				JSONArray users = jData.getJSONArray("phoneContacts");

				runOnUiThread(new EmptyResultToastRunnable(this, users));

			} 
			else if (type == 3102)
			{
				// Reads status again; if the field is missing, this throws and the outer catch
				// ends handling.
				if (jData.getInt("status") == 0)
				{
					runOnUiThread(new ContactRetryRunnable(this));

				} 
				else
				{
					String msg = jData.getString("desc");
					runOnUiThread(new ToastRunnable(this, msg));
				}
			} 
			else if ((type == 3201) || (type == 3211))
			{
				// Only the reply to the latest request counts; a failure status, including 255,
				// dismisses progress and posts the error dialog.
				if (pendingRequestId.equals(requestId))
				{
					if ((status == 400) || (status == 401) || (status == 402) || (status == 403) || (status == 255))
					{
						if ((progressDialog4 != null) && progressDialog4.isShowing())
							progressDialog4.dismiss();

						runOnUiThread(new CreateDialogRunnable(this));
					}
				}
			} 
			else if (type == 3202)
			{
				if (status == 0)
				{
					// Results are kept in the static contactsJson for SearchStartRunnable to read.
					contactsJson = jData.getJSONArray("contacts");

					if ((progressDialog4 != null) && progressDialog4.isShowing())
						progressDialog4.dismiss();

					runOnUiThread(new SearchStartRunnable(this));
				}
			} 
			else if (type == 3212)
			{
				if ((progressDialog4 != null) && progressDialog4.isShowing())
					progressDialog4.dismiss();

				// Progress was already dismissed for any 3212 reply, including replies to older
				// requests; only the matching one goes further.
				if (requestId.equalsIgnoreCase(pendingRequestId))
				{
					if (status == 0)
					{
						int action = jData.getInt("action");

						// Action 1 posts the request-sent runnable, and 3 or 4 the delete
						// confirmation. Action 8 first sets member column 12 of passAction to 0 in
						// the store.
						if (action == 1)
						{
							runOnUiThread(new FriendRequestSentRunnable(this));
						} 
						else if ((action == 3) || (action == 4))
						{
							runOnUiThread(new ShowDeleteConfirmTask(this));
						}
						else if (action == 8)
						{
							Hashtable hh = new Hashtable();
							hh.put(SpringDatabase.getMemberColumnName(12), 0);
							store.addOrSetContactMember(passAction, hh);

							runOnUiThread(new ShowStoredDialogTask(this));

						}

					} 
					else if (status == 250)
					{
						if ((progressDialog4 != null) && progressDialog4.isShowing())
							progressDialog4.dismiss();

						runOnUiThread(new ShowInfoDialogTask(this));

					} 
					else if (status == 7)
					{
						if ((progressDialog4 != null) && progressDialog4.isShowing())
							progressDialog4.dismiss();

						String msg = jData.getString("desc");

						runOnUiThread(new ContactMessageDialogTask(this, msg));

					}
				}
			}
		} 
		catch (Exception ex)
		{

		}

	}

	/**
	 * Receives a picture in one buffer; a null or empty buffer is ignored. It saves the buffer as
	 * pp_ plus packetid in the image directory only when isInImageDir accepts that name. If the
	 * bytes decode to a bitmap, it posts a quiet reload.
	 */
	@Override
	public final void onPacket(String name, String packetid, int total, byte[] buffer)
	{
		if ((buffer != null) && (buffer.length != 0))
		{
			Vector chunks = new Vector();
			chunks.addElement(buffer);

			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inSampleSize = 1;

			String fileName = "pp_" + packetid;
			if (isInImageDir(fileName))
				MediaFileUtils.saveChunks(SpringDatabase.imageDir, fileName, chunks);
			Bitmap image = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

			if (image != null)
			{
				runOnUiThread(new ReloadQuietlyTask(this));

			}
		}
	}

	/**
	 * Resolves both the bare 'pp_' path and the candidate path canonically and compares their
	 * parent directories. A name such as 'pp_a/b' ends up with a deeper parent and returns false,
	 * and an IO error also returns false.
	 */
	private static boolean isInImageDir(String fileName)
	{
		try
		{
			File dir = new File(SpringDatabase.imageDir + "pp_").getCanonicalFile().getParentFile();
			File parent = new File(SpringDatabase.imageDir + fileName).getCanonicalFile().getParentFile();
			return dir != null && dir.equals(parent);
		} catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Sends member action 3 for selectedMemId behind a cancelable progress dialog and records the
	 * request id for matching in onJsonMessage.
	 */
	public final void requestMemberDetails()
	{
		progressDialog4 = ProgressDialog.show(this, "", SpriiingStrings.pleaseWaitLabel, true);
		progressDialog4.setCancelable(true);

		try
		{
			pendingRequestId = sessionManager.sendMemberAction(null, new int[]
			{ selectedMemId }, 3);
		} 
		catch (Exception ex)
		{
			String st = "getRemote Error - " + ex.toString();
			MediaFileUtils.doNothing();;
		}

	}

	public final void showProgress()
	{
		progressDialog4 = ProgressDialog.show(this, "", SpriiingStrings.pleaseWaitLabel, true);
		progressDialog4.setCancelable(true);
	}

	/**
	 * The static accessors below let helper listener and task classes, which receive this activity
	 * as self, read and change its private and static state.
	 */
	public static void setPendingRequestId(ContactActivity self, String str) 
	{
		self.pendingRequestId = str;

	}

	public static AlertDialog getDeleteConfirmDialog(ContactActivity self) 
	{
		return self.deleteConfirmDialog;

	}

	public static void setProgressDialog(ProgressDialog progressDialog) 
	{
		progressDialog4 = progressDialog;

	}

	public static void refreshContacts(ContactActivity self)
	{
		self.loadAllContacts();

	}

	public static void applyFilter(ContactActivity self, int filterType)
	{
		self.loadFilter(filterType);
		
	}

	public static EditText getSearchEdit(ContactActivity self) 
	{
		return self.searchEdit;
		
	}

	public static ProgressDialog getProgressDialog() 
	{
		return progressDialog4;
		
	}

	public static LinkedHashMap getRowIndexByMemId() 
	{
		return rowIndexByMemId;
		
	}

	public static ContactListAdapter getContactList() 
	{
		return contactList;
		
	}

	public static ProgressDialog getProgressDialogCancelable(ContactActivity self)
		{return self.progressDialogCancelable;}

	/**
	 * Turns off delete or favourite display, sets mode 3 and opens the find menu anchored to v.
	 * The mode must be set before openContextMenu, because onCreateContextMenu reads it to choose
	 * the items.
	 */
	public static void openContextMenuFor(ContactActivity self, View v) 
	{
		if (actionMode == 2)
		{
			contactList.setDelete(false);
			contactList.refresh();
		}

		if (actionMode == 5)
		{
			actionMode = 5;
			contactList.setFavorite(false);
			contactList.refresh();
		}

		actionMode = 3;

		self.registerForContextMenu(v);
		self.openContextMenu(v);
		
	}

	public static SpringDatabase getStore() 
	{
		return store;
		
	}

	public static int getActionMode()
	{
		return actionMode;
		
	}

	/**
	 * Changing the mode here does not update the adapter's delete or favourite display.
	 */
	public static void setActionMode(int mode)
	{
		actionMode = mode;

	}

	/**
	 * Same as removeContactRow: an unknown id is ignored, and the map is rebuilt after a removal.
	 */
	public static void removeContact(int memId) 
	{
		removeContactRow(memId);

	}

	public static ServiceManager getSessionManager(ContactActivity self){return self.sessionManager;}

	public static Vector getCurrentRows(){return currentRows;}

	public static void setFavoriteDialog(ContactActivity self, AlertDialog dialog){self.favoriteDialog = dialog;}

	public static AlertDialog getFavoriteDialog(ContactActivity self){return self.favoriteDialog;}

	public static int getSelectedMemId(ContactActivity self){return self.selectedMemId;}

	public static AlertDialog getConfirmDialog(ContactActivity self){return self.confirmDialog;}

	public static AlertDialog getOptionsDialog(ContactActivity self){return self.alertDialog3;}

	public static ContactActivity getSelfActivity(ContactActivity self){return self.selfActivity;}


	public static double getLatitude(ContactActivity self){return self.latitude;}

	public static double getLongitude(ContactActivity self){return self.longitude;}

	public static void openFriendsWizard(ContactActivity self){
		self.startActivity(new Intent(self, FriendsWizardActivity.class));
	}


	private Hashtable memberDetails = new Hashtable();
	private AlertDialog favoriteDialog;
	private boolean actionInProgress = false;

	/**
	 * Reads intent extras, builds the three dialogs, registers with ServiceManager, starts GPS
	 * updates, checks or downloads the user's own profile picture, wires the click listeners and
	 * the list, and picks the initial filter. super.onCreate runs after the views are set up, and
	 * loadFilter runs after it.
	 */
	@Override
	protected void onCreate(Bundle bundle)
	{
		selfActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactmain);
		context = this;
		
		Bundle extras = getIntent().getExtras();

		// Without extras, textToSend stays empty and the static filterType keeps its earlier
		// value.
		if (extras != null)
		{
			textToSend = extras.getString("txtReceive");
			blockContactMode = getIntent().getBooleanExtra(
					"blockContact", false);
			ContactActivity.filterType = getIntent().getIntExtra("type", 0);
		}

		// alertDialog3 and confirmDialog are built once here; their yes buttons are bound later or
		// use fixed listeners.
		alertDialog3 = new DialogBuilder(this).create();
		alertDialog3.setMessage(SpriiingStrings.unblockContactLabel);
		alertDialog3.setButton2(SpriiingStrings.noLabel, new DismissDialogClickListener(this));

		confirmDialog = new DialogBuilder(this).create();
		confirmDialog.setMessage(SpriiingStrings.unblockLabel);
		confirmDialog.setButton(SpriiingStrings.successLabel, new DismissCurrentDialogListener(this));

		if (blockContactMode)
		{
			((LinearLayout) findViewById(R.id.linearLayoutBroadcastFind))
					.setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.linearLayoutBottom))
					.setVisibility(View.GONE);
		}

		tipImage = (ImageView) findViewById(R.id.imTip);
		searchEdit = (EditText) findViewById(R.id.search);
		sessionManager = ServiceManager.getInstance(
				SpringApp.getAppContext());

		sessionManager.addConnectionListener(this);

		sessionManager.setAlertValue(AlertType.CHAT1_1, "0");

		this.uiHandler = new Handler();

		try
		{
			store = SpringDatabase.getInstance(
					SpringApp.getAppContext());
		} catch (Exception ex) {

		}

		myMemId = store.getMyMemberId();

		gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		gpsListener = new NoOpLocationListener(this, (byte) 0);
		gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1.0F,
				gpsListener);

		Object[] map = store.loadMember(myMemId);

		if (map != null)
		{
			// A missing picture file triggers a download; a file that does not decode as a bitmap
			// is deleted.
			byte[] pp_byte = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_"
					+ myMemId);

			if (pp_byte == null)
			{
				sessionManager.downloadProfilePicture("" + myMemId, myMemId);
			} 
			else
			{
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;

				Bitmap image = BitmapFactory.decodeByteArray(pp_byte, 0,
						pp_byte.length, opts);

				if (image == null) MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_"
						+ myMemId);
			}

			// Elements 4 and 5 of the user's own member row are passed as latitude and longitude
			// with every setData call and also copied into DisplayResources.
			this.latitude = ((Double) map[4]).doubleValue();
			this.longitude = ((Double) map[5]).doubleValue();

			DisplayResources.scaleX = this.latitude;
			DisplayResources.scaleY = this.longitude;

		}

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		friendInviteLayout = (LinearLayout) findViewById(R.id.layouFriendInvite);
		friendInviteLayout.setOnClickListener(new ContextMenuClickListener(this));

		friendDeleteLayout = (LinearLayout) findViewById(R.id.layoutFriendDelete);
		friendDeleteLayout.setOnClickListener(new ActionClickListener(this));

		suggestText = (TextView) findViewById(R.id.tvSuggest);
		suggestText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				sessionManager.getFontSize(SettingKey.FONT_SIZE_H6));

		suggestText.setOnClickListener(new PrimaryActionClickListener(this));

		suggestedLayout = (LinearLayout) findViewById(R.id.layoutSuggested);
		suggestedLayout.setOnClickListener(new SecondaryActionClickListener(this));

		TextView broadcastTV = (TextView) findViewById(R.id.tvBroadcast);
		TextView findTV = (TextView) findViewById(R.id.tvFind);

		broadcastTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				sessionManager.getFontSize(SettingKey.FONT_SIZE_H6));
		findTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				sessionManager.getFontSize(SettingKey.FONT_SIZE_H6));

		broadcastTV.setOnClickListener(new ItemActionClickListener(this));

		findTV.setOnClickListener(new ViewActionClickListener(this));

		findLayout = (LinearLayout) findViewById(R.id.layoutFind);
		findLayout.setOnClickListener(new ContactClickListener(this));

		broadcastLayout = (LinearLayout) findViewById(R.id.layoutBroadcast);
		broadcastLayout.setOnClickListener(new ContactActionListener(this));

		favoriteLayout = (LinearLayout) findViewById(R.id.layoutFriendFavorite);
		favoriteLayout.setOnClickListener(new FavoriteToggleListener(this));

		deleteConfirmDialog = new DialogBuilder(this).create();
		deleteConfirmDialog.setButton(SpriiingStrings.yesLabel, new ContactBackListener(this));
		deleteConfirmDialog.setButton2(SpriiingStrings.noLabel, new DismissContactDialogListener(this));


		endChatFriendLayout = (LinearLayout) findViewById(R.id.layoutFriendEndchat);
		endChatLayout = (LinearLayout) findViewById(R.id.layoutEndchat);
		endChatFriendLayout.setOnClickListener(new ContactFormListener(this));

		maxButtonHeight = Math.max(maxButtonHeight, friendInviteLayout.getHeight());
		maxButtonHeight = Math.max(maxButtonHeight, friendDeleteLayout.getHeight());
		maxButtonHeight = Math.max(maxButtonHeight, favoriteLayout.getHeight());
		maxButtonHeight = Math.max(maxButtonHeight, endChatFriendLayout.getHeight());

		contactList = (ContactListAdapter) findViewById(R.id.listContact);

		contactList.setOnViewEventListener(this);
		contactList.setReturnDataListener(this);
		contactList.setBlockContactList(blockContactMode);
		contactList.setOnTouchListener(new ContactHideKeyboardTouchListener(this));
		// A long press on a row, outside the delete and favourite modes, opens that member's options (mode 6):
		// profile, call and email.
		registerForContextMenu(contactList);
		// Returning false leaves the long press unconsumed, so the registered context menu opens
		// after the mode and member are set and onCreateContextMenu builds the mode-6 menu.
		contactList.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(android.widget.AdapterView parent, View row, int position, long id) {
				if (actionMode != 2 && actionMode != 5) {
					selectedMemId = (Integer) ((ContactElement) row).getData("mem_id");
					actionMode = 6;
				}
				return false;
			}
		});
	
		Spinner spinner = (Spinner) findViewById(R.id.spinnerFriendFilter);

		int filterx = ContactActivity.filterType;

		// Any member with sequence C forces filter 2 whatever the intent asked for; the spinner
		// then shows 2, and otherwise the filter the activity started with.
		if (SpringDatabase.countMembersWithSeqC() > 0)
			ContactActivity.filterType = 2;

		spinner.setSelection((filterType == 2) ? 2 : filterx);

		spinner.setOnItemSelectedListener(new ItemSelectedListener(this));

		super.onCreate(bundle);

		loadFilter(ContactActivity.filterType);

		alertHelper = new MessageDialog(context);



	}

	/**
	 * Unregisters from ServiceManager and stops the GPS updates started in onCreate.
	 */
	@Override
	public void onDestroy()
	{

		sessionManager.removeConnectionListener(this);

		if ((gpsManager != null) && (gpsListener != null))
			gpsManager.removeUpdates(gpsListener);

		super.onDestroy();
	}

	/**
	 * Back in delete or favourite mode leaves that mode instead of closing the screen; in other
	 * modes the default handling runs. Search turns off those displays, sets mode 3 and opens
	 * FindContactActivity with type 10.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{

			if (actionMode == 2)
			{
				actionMode = -1;
				contactList.setDelete(false);
				contactList.refresh();
				return true;

			} else if (actionMode == 5)
			{
				actionMode = -1;
				contactList.setFavorite(false);
				contactList.refresh();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH)
		{
			if (actionMode == 2)
			{
				contactList.setDelete(false);
				contactList.refresh();
			}

			if (actionMode == 5)
			{
				actionMode = 5;
				contactList.setFavorite(false);
				contactList.refresh();
			}

			actionMode = 3;
			Intent findContact = new Intent(this, FindContactActivity.class);
			findContact.putExtra("type", 10);
			startActivity(findContact);

		}

		return super.onKeyDown(keyCode, event);
	}

}
