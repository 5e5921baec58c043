/*
 * Reacts to events on notification rows in the activity. Event 20, unless the selected position is
 * 2, makes the row's data the current item, sets its priority to 3 and routes by notification
 * kind. Friend and group items show the shared request dialog or open a chat or group. Picture,
 * video, feed and story items open a comment screen when their content is known locally, and
 * otherwise request it from the server. Event 91 asks the user to confirm deleting the row. After
 * any event, whatever current item the activity then holds is marked read.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.ui.NotificationElement;

public final class NotificationElementClickHandler implements ElementCallback {
    final NotificationActivity activity;

    private NotificationElementClickHandler(NotificationActivity activity2) {
        this.activity = activity2;
    }

    /**
     * The byte argument is ignored; it only gives this public constructor a signature that differs
     * from the private one.
     */
    public NotificationElementClickHandler(NotificationActivity activity2, byte b) {
        this(activity2);
    }

    @Override
    public final void onEvent() {
    }

    @Override
    public final void onEvent(int eventType) {
    }

    @Override
    public final void onEvent(View v, View view, int eventType) {
        String message = "onViewClick type - " + eventType;
        MediaFileUtils.doNothing();
        // Each finished case jumps out of this labeled block straight to the mark-as-read step,
        // which skips the shared content lookup after the switch.
        handled: {
            // An event 20 while the selected position is 2 also fails the event 91 test below, so
            // only the mark-as-read step runs.
            if (eventType == 20 && NotificationActivity.getSelectedPosition() != 2) {
                NotificationActivity.setCurrentItem(this.activity, ((NotificationElement) v).getData());
                // This priority is read back later as the self-feeling of the FeedItem built for
                // picture and video items.
                NotificationActivity.getCurrentItem(this.activity).setPriority(3);
                // content kind sent with the request: 1 = picture, 3 = video
                int contentKind;
                switch (NotificationActivity.getCurrentItem(this.activity).getKind()) {
                    case TYPE_12_ADDFRIEND:
                        // Flags 2 with a member id (offset) that is not an active member shows the
                        // shared dialog with the friend-request text. Flags 1 opens a chat with
                        // that member, and any other flag value does nothing.
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 2 && !SpringDatabase.isActiveMember(NotificationActivity.getCurrentItem(this.activity).getOffset())) {
                            NotificationActivity.getDeleteAllDialog(this.activity).setMessage(SpriiingStrings.friendRequestLabel);
                            NotificationActivity.getDeleteAllDialog(this.activity).show();
                            break handled;
                        }
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 1) {
                            ActivityLauncher.openChat(this.activity, NotificationActivity.getCurrentItem(this.activity).getOffset());
                        }
                        break handled;
                    case TYPE_14_JOINGROUP:
                        // Flags 4 with a group id (total) for which hasMemberGroup is false shows
                        // the group-request text. Flags 3 opens that group, and any other flag
                        // value does nothing.
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 4 && !SpringDatabase.hasMemberGroup(NotificationActivity.getCurrentItem(this.activity).getTotal())) {
                            NotificationActivity.getDeleteAllDialog(this.activity).setMessage(SpriiingStrings.groupRequestLabel);
                            NotificationActivity.getDeleteAllDialog(this.activity).show();
                            break handled;
                        }
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 3) {
                            ChatGroup feed = MemberDatabase.getGroupById(NotificationActivity.getCurrentItem(this.activity).getTotal());
                            ActivityLauncher.openGroup(this.activity, feed);
                        }
                        break handled;
                    case TYPE_15_COMMENT_MY_PICTURE:
                    case TYPE_23_COMMENT_SAME_PICTURE:
                    case TYPE_27_LIKE_MY_PICTURE:
                    case TYPE_31_LIKE_SAME_PICTURE:
                        // Picture kinds leave only the switch, not the labeled block, so they
                        // reach the shared lookup below with kind 1.
                        contentKind = 1;
                        break;
                    case TYPE_16_ADDFRIEND_ACCEPT:
                    case TYPE_17_YOU_ARE_NOW_FRIEND:
                        // Accept and now-friends items follow the same friend-request rule, but
                        // open the chat on flags 0 instead of 1.
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 2 && !SpringDatabase.isActiveMember(NotificationActivity.getCurrentItem(this.activity).getOffset())) {
                            NotificationActivity.getDeleteAllDialog(this.activity).setMessage(SpriiingStrings.friendRequestLabel);
                            NotificationActivity.getDeleteAllDialog(this.activity).show();
                            break handled;
                        }
                        if (NotificationActivity.getCurrentItem(this.activity).getFlags() == 0) {
                            ActivityLauncher.openChat(this.activity, NotificationActivity.getCurrentItem(this.activity).getOffset());
                        }
                        break handled;
                    case TYPE_18_JOINGROUP_ACCEPT:
                    case TYPE_19_JOINGROUP_ACCEPT: {
                        // The group, looked up by the item's total, is opened only when it has an
                        // owner; otherwise the tap does nothing.
                        ChatGroup targetFeed = MemberDatabase.getGroupById(NotificationActivity.getCurrentItem(this.activity).getTotal());
                        if (targetFeed.getOwner() != null) {
                            ActivityLauncher.openGroup(this.activity, targetFeed);
                        }
                        break handled;
                    }
                    case TYPE_20_COMMENT_MY_VIDEO:
                    case TYPE_24_COMMENT_SAME_VIDEO:
                    case TYPE_28_LIKE_MY_VIDEO:
                    case TYPE_32_LIKE_SAME_VIDEO:
                        // Video kinds fall through to the shared lookup below in the same way,
                        // with kind 3.
                        contentKind = 3;
                        break;
                    case TYPE_21_COMMENT_MY_FEED:
                    case TYPE_25_COMMENT_SAME_FEED:
                    case TYPE_29_LIKE_MY_FEED:
                    case TYPE_33_LIKE_SAME_FEED:
                        // Feed items whose member id (offset) is the user's own id do nothing. Any
                        // other feed item is looked up by its content id (count).
                        if (NotificationActivity.getCurrentItem(this.activity).getOffset() != NotificationActivity.database.getMyMemberId()) {
                            FeedPage feedPage = MemberDatabase.getContentDetail(NotificationActivity.getCurrentItem(this.activity).getCount());
                            // A feed page id of 0 sends a server request for that content id,
                            // stores the returned id as the current user id and shows progress.
                            if (feedPage.getId() == 0) {
                                NotificationActivity.setCurrentUserId(this.activity, NotificationActivity.manager.sendRequestWithCodes(0, 1, 3, 0, NotificationActivity.getCurrentItem(this.activity).getCount()));
                                // The progress dialog is created once, cancelable, and later taps
                                // reuse it with show().
                                if (NotificationActivity.getProgressDialog() == null) {
                                    NotificationActivity.setProgressDialog(ProgressDialog.show(NotificationActivity.getSelf(this.activity), this.activity.getString(R.string.msg_please_wait), this.activity.getString(R.string.msg_loading)));
                                    NotificationActivity.getProgressDialog().setCancelable(true);
                                } else {
                                    NotificationActivity.getProgressDialog().show();
                                }
                            } else {
                                // The image file name is pp_ followed by the feed page id, so page
                                // 42 gives imageDir + "pp_42". If that file is absent, the comment
                                // screen gets a null bitmap.
                                String path = new StringBuilder(String.valueOf(SpringDatabase.imageDir)).append("pp_").append(feedPage.getId()).toString();
                                Bitmap bitmap = MediaFileUtils.isExistingPath(path) ? BitmapFactory.decodeFile(path) : null;
                                ActivityLauncher.openFeedComment(this.activity, bitmap, feedPage);
                            }
                        }
                        break handled;
                    case TYPE_22_COMMENT_MY_STORY:
                    case TYPE_26_COMMENT_SAME_STORY:
                    case TYPE_30_LIKE_MY_STORY:
                    case TYPE_34_LIKE_SAME_STORY: {
                        // Story items store the group (from total) and the content id (count) on
                        // the activity. The group's kind-8 content is then searched for an item
                        // whose type equals that id.
                        NotificationActivity.setTargetFeed(this.activity, MemberDatabase.getGroupById(NotificationActivity.getCurrentItem(this.activity).getTotal()));
                        NotificationActivity.setTargetId(this.activity, NotificationActivity.getCurrentItem(this.activity).getCount());
                        Vector feedItems = NotificationActivity.database.hasContent(8, NotificationActivity.getTargetFeed(this.activity).getId());
                        boolean isOpen = false;
                        // The first match opens the topic comment screen and ends the search;
                        // later matches are never looked at.
                        for (int index = 0; index < feedItems.size(); index++) {
                            FeedItem item = (FeedItem) feedItems.get(index);
                            if (item.getType() == NotificationActivity.getTargetId(this.activity)) {
                                ActivityLauncher.openGroupTopicComment(this.activity, NotificationActivity.getTargetFeed(this.activity), item);
                                isOpen = true;
                                break;
                            }
                        }
                        // With no match, the content is requested from the server as kind 8 and
                        // the returned id is stored as the target user id. No progress dialog is
                        // shown on this path.
                        if (!isOpen) {
                            NotificationActivity.setTargetUserId(this.activity, NotificationActivity.manager.requestGroupContent(NotificationActivity.getCurrentItem(this.activity).getTotal(), NotificationActivity.database.getMyMemberId(), 8, NotificationActivity.getCurrentItem(this.activity).getCount(), 3, 0));
                        }
                        break handled;
                    }
                    case TYPE_35_POKE: {
                        ChatGroup pokeGroup = MemberDatabase.getGroupById(NotificationActivity.getCurrentItem(this.activity).getTotal());
                        // A group that has an owner opens directly. Otherwise the shared dialog
                        // asks whether to join, with a question mark added to the join label.
                        if (pokeGroup.getOwner() != null) {
                            ActivityLauncher.openGroup(this.activity, pokeGroup);
                            break handled;
                        }
                        NotificationActivity.getDeleteAllDialog(this.activity).setMessage(new StringBuilder(String.valueOf(SpriiingStrings.joinThisGroupLabel)).append("?").toString());
                        NotificationActivity.getDeleteAllDialog(this.activity).show();
                        break handled;
                    }
                    // Any other kind does nothing except the mark-as-read step.
                    default:
                        break handled;
                }
                // Only picture (kind 1) and video (kind 3) items reach this lookup. A content
                // detail id of 0 requests the content with that kind and shows the reused progress
                // dialog.
                if (MemberDatabase.getContentDetail(NotificationActivity.getCurrentItem(this.activity).getCount()).getId() == 0) {
                    NotificationActivity.setCurrentUserId(this.activity, NotificationActivity.manager.requestGroupContent(NotificationActivity.getCurrentItem(this.activity).getTotal(), NotificationActivity.database.getMyMemberId(), contentKind, NotificationActivity.getCurrentItem(this.activity).getCount(), 3, 0));
                    if (NotificationActivity.getProgressDialog() == null) {
                        NotificationActivity.setProgressDialog(ProgressDialog.show(NotificationActivity.getSelf(this.activity), this.activity.getString(R.string.msg_please_wait), this.activity.getString(R.string.msg_loading)));
                        NotificationActivity.getProgressDialog().setCancelable(true);
                    } else {
                        NotificationActivity.getProgressDialog().show();
                    }
                } else {
                    // When the content is known locally, a FeedItem is built from the item's
                    // level, count, total and priority, and the group comment screen opens with
                    // it.
                    FeedItem feedItem = FeedItem.create(NotificationActivity.getCurrentItem(this.activity).getLevel());
                    feedItem.setType(NotificationActivity.getCurrentItem(this.activity).getCount());
                    feedItem.setMemId(NotificationActivity.getCurrentItem(this.activity).getTotal());
                    feedItem.setSelfFeeling(NotificationActivity.getCurrentItem(this.activity).getPriority());
                    ActivityLauncher.openGroupComment(this.activity, feedItem);
                }
            } else if (eventType == 91) {
                // The row is made current before the dialog appears, because DeleteOnClickListener
                // reads the current item's page number when Yes is pressed.
                NotificationActivity.setCurrentItem(this.activity, ((NotificationElement) v).getData());
                AlertDialog deleteDialog = new DialogBuilder(this.activity).create();
                deleteDialog.setTitle(SpriiingStrings.deleteNotificationLabel);
                deleteDialog.setMessage(SpriiingStrings.areYouSureCaps);
                deleteDialog.setButton(SpriiingStrings.yesLabel, new DeleteOnClickListener(this));
                // No is wired to CancelOnClickListener, which does nothing, so declining just
                // closes the dialog.
                deleteDialog.setButton2(SpriiingStrings.noLabel, new CancelOnClickListener(this));
                deleteDialog.show();
            }
        }
        // This runs after every event, so even an ignored event marks a current item left over
        // from an earlier tap as read.
        if (NotificationActivity.getCurrentItem(this.activity) != null) {
            MemberDatabase.markAsRead(NotificationActivity.getCurrentItem(this.activity).getId());
        }
    }
}
