/*
 * Shows one feed item's comment thread under a header image of its picture or video, and lets the
 * user post comments, rate the item or a comment, and delete comments. onCreate registers the
 * activity with manager, requests the comments, wires the list and input panels, and builds the
 * header through loadContentHeader. Each outgoing request ID is stored in registry. Binary replies
 * reach onPacket and are kept only when they match pendingRequestId, while JSON replies reach
 * onJsonMessage and are dispatched on their pID. requestInFlight and pendingRequestId are shared
 * between these callbacks and the header loader; finish and onDestroy unregister the listener.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.ListCommentContentPanel;

import unnamed.Comment;
import unnamed.FeedItem;
import unnamed.PreviewContent;
import unnamed.PictureContent;
import unnamed.UserInfo;
import unnamed.VideoContent;
import unnamed.MemberDatabase;
import unnamed.SpriiingStrings;
import unnamed.ViewCallback;
import unnamed.ElementCallback;
import unnamed.Logger;
import unnamed.MediaFileUtils;
import unnamed.DataListener;
import unnamed.ContentTouchListener;
import unnamed.ProgressHideRunnable;
import unnamed.VideoSavedRunnable;
import unnamed.ReloadHeaderRunnable;
import unnamed.DownloadFailedRunnable;
import unnamed.VideoCancelListener;
import unnamed.ShowMessageRunnable;
import unnamed.GroupCommentClickListener;
import unnamed.DeleteItemClickListener;
import unnamed.GroupCommentNoopClickListener;
import unnamed.FinishDialogRunnable;
import unnamed.RefreshRunnable;

public class GroupCommentActivity extends SpriiingActivity implements ViewCallback, ElementCallback, DataListener {
	private Handler handler = null;
	private Context context;
	
	private UserInfo spriiingUser;
	private AlertDialog confirmDialog = null;
	private AlertDialog pickerDialog = null;
	private ListCommentContentPanel commentListPanel = null;
	private InputPanel inputPanel = null;

	private FeedItem content;
	private String inputText;
	/**
	 * Full decoded picture. Once it is non-null, loadContentHeader skips both loading branches and
	 * reuses it.
	 */
	private Bitmap headerBitmap = null;
	/**
	 * ID of the outstanding content-file download. While it is non-null, loadContentHeader sends
	 * no new download request, and onPacket accepts only "get" packets with this ID.
	 */
	private String pendingRequestId;
	/**
	 * Set true when a comment list or content file is requested, and cleared by JSON replies.
	 * While it is true, rating the FeedItem itself (event 8001) is not sent.
	 */
	private boolean requestInFlight;
	private boolean videoRequested;

	// Accessors used by the listener and runnable classes.
	public static InputPanel getInputPanel(GroupCommentActivity activity) {
		return activity.inputPanel;
	}

	public static void setPickerDialog(GroupCommentActivity activity, AlertDialog dialog) {
		activity.pickerDialog = dialog;
	}

	public static void setPendingRequestId(GroupCommentActivity activity, String pendingReq) {
		activity.pendingRequestId = pendingReq;
	}

	public static void setVideoRequested(GroupCommentActivity activity, boolean requested) {
		activity.videoRequested = requested;
	}

	public static FeedItem getContent(GroupCommentActivity activity) {
		return activity.content;
	}

	public static boolean isVideoRequested(GroupCommentActivity activity) {
		return activity.videoRequested;
	}

	public static UserInfo getSpriiingUser(GroupCommentActivity activity) {
		return activity.spriiingUser;
	}

	public static String getPendingRequestId(GroupCommentActivity activity) {
		return activity.pendingRequestId;
	}

	public static Context getActivityContext(GroupCommentActivity activity) {
		return activity.context;
	}

	public static void reloadContentHeader(GroupCommentActivity activity) {
		activity.loadContentHeader();
	}

	public static ListCommentContentPanel getCommentListPanel(GroupCommentActivity activity) {
		return activity.commentListPanel;
	}

	public static AlertDialog getPickerDialog(GroupCommentActivity activity) {
		return activity.pickerDialog;
	}
	
	/**
	 * Prefers files already on disk. Otherwise it starts at most one download, shows a cancellable
	 * progress dialog and uses a placeholder or preview image until onPacket delivers the bytes.
	 */
	private void loadContentHeader() {
		Bitmap contentImage = null;
		// This is true unless the item is a PictureContent with no cached bitmap, so the else
		// branch handles pictures that still need loading.
		if (headerBitmap != null || !(content instanceof PictureContent)) {
			// The video path runs only for a VideoContent with no cached bitmap; for every other
			// type contentImage stays null.
			if (headerBitmap != null || !(content instanceof VideoContent)) {
				contentImage = null;
			} else {
				// The local preview path is the title concatenated with the preview key; onPacket
				// writes video preview bytes to the same title and key.
				String src = content.getTitle() + ((PreviewContent) content).getPreviewKey();
				File f = new File(src);
				if (!f.exists()) {
					// Skipped while a download is pending, so repeated header loads do not send
					// duplicate requests.
					if ((pendingRequestId == null)) {
						if ((progressDialog == null)
								|| (!progressDialog.isShowing())) {
							progressDialog = ProgressDialog
									.show(context, getString(R.string.msg_please_wait),
											getString(R.string.msg_loading));
							String s = getClass().getSimpleName();
							progressDialog.setCancelable(true);
							progressDialog
									.setOnCancelListener(new VideoCancelListener(
											this));
						}
						requestInFlight = true;
						pendingRequestId = manager.requestContentFile(spriiingUser, content,
								false);
						registry.put(pendingRequestId, pendingRequestId);
					}
					// A placeholder is shown until the preview file exists; a later header reload
					// then takes the decodeFile branch.
					contentImage = BitmapFactory.decodeResource(context
							.getResources(), R.drawable.no_vdo_available);
				} else {
					dismissProgressDialog();
					String s = getClass().getSimpleName();
					contentImage = BitmapFactory.decodeFile(src);
				}
			}
		} else {
			try {
				// The full picture lives at title plus file URL, the same place onPacket saves
				// downloaded JPEG bytes.
				String src = content.getTitle() + content.getFileUrl();
				String src2;
				if (MediaFileUtils.isExistingPath(src)) {
					headerBitmap = BitmapFactory.decodeFile(src);
				} else {
					if ((progressDialog == null) || (!progressDialog.isShowing())) {
						progressDialog = ProgressDialog
								.show(context, getString(R.string.msg_please_wait),
										getString(R.string.msg_loading));
						progressDialog.setCancelable(true);
						progressDialog
								.setOnCancelListener(new VideoCancelListener(this));
					}
					// The progress dialog may be shown here even when a download is already
					// pending, but the request itself is sent only once.
					if ((pendingRequestId == null)) {
						requestInFlight = true;
						pendingRequestId = manager.requestContentFile(database.hasDataValueFifteen(), content, true);
						registry.put(pendingRequestId, pendingRequestId);
					}
					// While the full picture downloads, an existing preview file is shown instead;
					// otherwise the no-picture placeholder is used.
					src2 = content.getTitle() + ((PreviewContent) content).getPreviewKey();
					if (!MediaFileUtils.isExistingPath(src2)) {
						contentImage = BitmapFactory.decodeResource(context
								.getResources(), R.drawable.no_pic_available);
					} else {
						try {
							contentImage = BitmapFactory.decodeFile(src2);
						} catch (Exception x) {
						}
					}
				}
			} catch (Exception e) {
				contentImage = BitmapFactory.decodeResource(context
						.getResources(), R.drawable.no_pic_available);
			}
		}

		// A full picture always wins over contentImage, and its arrival also ends the loading
		// dialog.
		if (headerBitmap != null) {
			commentListPanel.setContentHeaderData(headerBitmap, content);
			dismissProgressDialog();
			String s = getClass().getSimpleName();
		} else {
			commentListPanel.setContentHeaderData(contentImage, content);
		}
		commentListPanel.setSpriiingUsers(spriiingUser);
		commentListPanel.refresh();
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
		// Event codes: 11 opens the emoticon picker (its result is handled in onActivityResult),
		// 10, 12 and 18 submit the typed comment, and 50 opens a view/save options dialog.
		switch (viewEvent) {
		case 11:
			try {
				Intent intent = new Intent(this, EmoticonDialog.class);
				startActivityForResult(intent, 0);
			} catch (Exception e) {
				e.toString();
				MediaFileUtils.doNothing();
			}
			break;
		case 10:
		case 12:
		case 18:
			inputText = inputPanel.getInputText().trim();
			// Because of short-circuit evaluation, empty text is never inserted. The comment is
			// stored locally first and sent only if insertComment does not return -1; either
			// failure shows the input error.
			if (!inputText.equals("")
					&& (int) database.insertComment(content.getFeedId(),
							content.getTypeCode(), database.getMyMemberId(),
							"", inputText) != -1) {
				try {
					String reqId;
					// inputText is kept in the field so the 4202 reply in onJsonMessage can attach
					// the same text to the item.
					reqId = manager.sendComment(content.getTypeCode(),
							23, content
									.getViewCount(), inputText, database.nextCommentId(0));
					registry.put(reqId, reqId);
				} catch (Exception e) {
					String errorMsg = "getRemote Error - " + e.toString();
					MediaFileUtils.doNothing();
				}
				// The text is cleared only after a successful local insert, so rejected input
				// stays editable.
				inputPanel.clearText();
			} else {
				runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.inputErrorTitle));
			}
 			// The keyboard is hidden whether or not the comment was accepted.
 			try {
				InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);
			} catch (Exception e) {
			}
			break;
		case 50:
			CharSequence[] items = { SpriiingStrings.viewLabel, SpriiingStrings.saveLabel };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(SpriiingStrings.optionsLabel);
			builder
					.setItems(items, new GroupCommentClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		}
	}

	/**
	 * info[0] holds the action code. The meaning of info[1] and info[2] depends on it: for 8001, a
	 * star rating plus either a Comment or a FeedItem; for 4401, the Comment to delete.
	 */
	@Override
	public final void onEvent(android.view.View actor, android.view.View target,
			Object[] info) {
		String reqId = null;
		Comment memberInfo;
		switch ((((Integer) info[0]).intValue())) {
		case 8001:
			int starRating = ((Integer) info[1]).intValue();
			// Rating a comment sends action 24 with the comment ID and the feed ID. The reply
			// (8002, type 24) reloads comments starting from that comment.
			if (((info[2] instanceof Comment))) {
				memberInfo = (Comment) info[2];
				try {
					reqId = manager.sendFeedAction(24, 0, memberInfo.getCommentId(), starRating, content
							.getFeedId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (((info[2] instanceof FeedItem))
					&& (!requestInFlight)) {
				// This local variable shadows the content field; both refer to the item carried in
				// info[2].
				FeedItem content = (FeedItem) info[2];
				try {
					reqId = manager
							.sendFeedAction(22,
									21,
									-1, starRating, content.getTypeCode());
				} catch (Exception e) {
				}
			}

			// reqId stays null when neither branch applied or the send threw, so nothing is
			// registered.
			if (reqId != null) {
				registry.put(reqId, reqId);
			}
			break;
		case 4401:
			final Comment deleteItem = (Comment) info[1];

			// The single confirmDialog from onCreate is reused; its title and buttons are reset
			// for each delete, and DeleteItemClickListener performs the deletion.
			confirmDialog.setTitle(SpriiingStrings.deleteCommentText + " ?");
			confirmDialog.setButton(SpriiingStrings.yesLabel,
					new DeleteItemClickListener(this, deleteItem));
			confirmDialog.setButton2(SpriiingStrings.noLabel,
					new GroupCommentNoopClickListener(this));
			confirmDialog.show();
			break;
		case 4301:
			// Event 4301 toggles delete mode on the list; onKeyDown also uses this flag to leave
			// delete mode.
			commentListPanel.setDeletable(!commentListPanel.isDeletable());
			commentListPanel.refresh();
			break;
		}
	}

	@Override
	public final void onPacket(String type, String reqId, int index, byte[] data) {
		// Packets of other types or for other requests are ignored, so only the current header
		// download is handled.
		if (("get".equals(type)) && (reqId.equals(pendingRequestId))) {
			if ((data == null) || (data.length == 0)) {
				// An empty payload counts as a failed download; the failure is reported through
				// the handler.
				handler.post(new DownloadFailedRunnable(this));
				return;
			}
			boolean reloadNeeded = false;
			if ((content instanceof PictureContent)) {
				// Picture bytes become the cached headerBitmap and are also saved as JPEG, so
				// later header loads find the file on disk.
				headerBitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length);
				reloadNeeded = true;
				MediaFileUtils.saveJpegToDir(data, content.getTitle(), content.getFileUrl() + "", null);
			} else if ((content instanceof VideoContent)) {
				// videoRequested chooses where the bytes go: the full video under getFileUrl(),
				// or the preview under getPreviewKey() followed by a header reload. It is
				// cleared after every video packet.
				if (videoRequested) {
					MediaFileUtils.writeBytes(content.getTitle(), content.getFileUrl(),
							data);

					runOnUiThread(new VideoSavedRunnable(this));
				} else {
					MediaFileUtils.writeBytes(content.getTitle(),
							((VideoContent) content).getPreviewKey(), data);
					reloadNeeded = true;
				}
				videoRequested = false;
			} else {
				reloadNeeded = false;
			}
			if (reloadNeeded) {
				// handler was created in onCreate on the main thread, so the reload runs there.
				handler.post(new ReloadHeaderRunnable(this));
			}
		}
	}

	@Override
	public final void onJsonMessage(String type, JSONObject response) {
		try {
			int pId = response.getInt("pID");
			// A non-zero status clears requestInFlight, hides the progress dialog and skips both
			// the pID switch and the refresh.
			if (response.getInt("status") != 0) {
				requestInFlight = false;
				runOnUiThread(new ProgressHideRunnable(this));
			} else {
				switch (pId) {
				case 4202:
					requestInFlight = false;
					// The new comment is built from the reply plus inputText, the last text that
					// was sent.
					content.addCommentFromJson(response, inputText, spriiingUser);
					break;
				case 4212:
					requestInFlight = false;
					// When ownerID is null or non-zero, the whole item is updated from the reply.
					// When it is 0, each entry of "comments" is parsed; if the array is missing,
					// FinishDialogRunnable is run instead.
					if ((response.isNull("ownerID"))
							|| (response.getInt("ownerID") != 0)) {
						content.updateFromJson(manager, response, false);
					} else {
						JSONArray commentUpdates = response
								.optJSONArray("comments");
						if (commentUpdates != null) {
							int count = commentUpdates.length();
							for (int c = 0; c < count; c++) {
								JSONObject cur = commentUpdates.getJSONObject(c);
								content.parseComment(manager, cur);
							}
						} else {
							runOnUiThread(new FinishDialogRunnable(this));
						}
					}
					break;
				case 4302:
					requestInFlight = false;
					int cId = content.getTypeCode();
					int count = content.getCommentCount();
					// Copies the item's current comment count into the stored record for its type
					// code.
					MemberDatabase.updateCommentCount(cId, count);
					break;
				case 8002:
					requestInFlight = false;
					// The value read from "action" is stored as the rating, and "type" holds the
					// action code (22 for the item, 24 for a comment) that was sent with
					// sendFeedAction.
					int rated = response.getInt("action");
					int action = response.getInt("type");
					if (action == 22) {
						content.setSelfFeeling(rated);
						int ratingUsers = content.getPageIndex();
						MemberDatabase.updateLikeCount(content.getTypeCode(), ratingUsers,
								rated);
					} else if (action == 24) {
						int commendId = response.getInt("commentID");
						String pReqId = manager
								.requestComments(spriiingUser.getId(), content, false,
										commendId, 127, 23, 3);
						registry.put(pReqId, pReqId);
					}
					content.updateFromJson(manager, response, false);
					break;
				}
				// Every message with status 0 triggers a refresh, including pIDs not listed above.
				// A non-zero status skips the switch and clears requestInFlight.
				runOnUiThread(new RefreshRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {

		headerBitmap = null;

		manager.removeConnectionListener(this);
		String s = getClass().getName();
		MediaFileUtils.doNothing();
		super.finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int reqId, int result, Intent data) {
		super.onActivityResult(reqId, result, data);

		// Only RESULT_OK is handled; the emoticon dialog returns an "imgTag" extra that is
		// inserted into the input as HTML. The request code is not checked.
		if (result == RESULT_OK) {
			String imageTag = data.getStringExtra("imgTag").toString();
			inputPanel.insertHtml(imageTag);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Rebuilds the header, including any pending download, before the default context-item
		// handling.
		loadContentHeader();
		return super.onContextItemSelected(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see brirotec.ad.spring.app.SpriiingActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.groupcomment);

		manager.addConnectionListener((DataListener) this);

		handler = new Handler();
		spriiingUser = database.hasDataValueFifteen();

		// The item to show comes from the "content" extra. When the current user owns it, content1
		// is set to the user's name.
		if (getIntent().getExtras() != null) {
			content = (FeedItem) getIntent().getSerializableExtra("content");
			if (content.getOwnerId()==spriiingUser.getId()) {
				content.setContent1(spriiingUser.getName());
			}

		}

		// Comments are requested relative to the newest known comment ID, or -1 when the item has
		// none yet.
		int commentId = -1;
		int countComments = content.getCommentCount();
		if (countComments > 0) {
			commentId = content.getCommentAt(countComments - 1).getCommentId();
		}

		// Stays true until the first JSON reply arrives, so item ratings are held back until then.
		requestInFlight = true;
		String reqId = manager.requestComments(spriiingUser.getId(), content, true,
				commentId, 127, 21, 1);
		registry.put(reqId, reqId);
		
		commentListPanel = (ListCommentContentPanel) findViewById(R.id.listCommentContent);
		commentListPanel.setOnViewEventListener(this);
		commentListPanel.setReturnDataListener(this);
		
		commentListPanel.setOnTouchListener(new ContentTouchListener(this));
		// The group owner is looked up through the item's group ID.
		commentListPanel.setGroupOwnerID(MemberDatabase.getGroupById(content.getGroupId()).getOwnerId());
		
		inputPanel = (InputPanel) findViewById(R.id.inputPanel);
		inputPanel.setButtonText(SpriiingStrings.commentAction);
		inputPanel.setOnPanelClickListener(this);

		// confirmDialog must exist before any 4401 event reuses it.
		confirmDialog = (new AlertDialog.Builder(this)).create();
		// Loaded last because it needs commentListPanel and the registered listener.
		loadContentHeader();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onCreateContextMenu(android.view.ContextMenu,
	 * android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View t,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, t, menuInfo);
		menu.clearHeader();
		menu.clear();
		menu.setHeaderTitle(SpriiingStrings.optionLabel);
		menu.add(SpriiingStrings.deleteCommentText);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// For the owner of an item that has comments, Back first leaves delete mode and returns
		// false without the default Back handling; otherwise the default handling applies.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((content.getCommentCount() == 0)
					|| (content.getOwnerId() != spriiingUser.getId())) {
				super.onKeyDown(keyCode, event);
			} else if (commentListPanel.isDeletable()) {
				commentListPanel.setDeletable(false);
				commentListPanel.refresh();
				return handled;
			}
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		manager.removeConnectionListener(this);
		super.onDestroy();
	}
	
}
