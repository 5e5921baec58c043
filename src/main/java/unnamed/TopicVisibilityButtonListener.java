/*
 * Opens the options menu for a topic's group: owners get a four-item menu handled by
 * VisibilityFullMenuListener, other members get a private or public menu depending on the group's
 * visibility. Each branch builds a new dialog builder, stores it and the created dialog on the
 * activity, then shows that dialog, so later code reads the last shown menu from the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class TopicVisibilityButtonListener implements View.OnClickListener
{
    final GroupTopicCommentActivity activity;
    
    public TopicVisibilityButtonListener(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        // Ownership is checked first, so an owner sees the full menu whatever the visibility; a
        // visibility other than PRIVATE or PUBLIC shows nothing.
        if (GroupTopicCommentActivity.getStory(activity).getOwnerId() == GroupTopicCommentActivity.database.getMyMemberId())
        {
            // Item order must match VisibilityFullMenuListener, which acts on positions 0 to 2
            // only.
            final CharSequence[] charSequence = { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.kickMemberLabel,
                    SpriiingStrings.deleteGroupLabel, SpriiingStrings.turnOnAlertLabel };
            
            GroupTopicCommentActivity.setDialogBuilder(activity, new AlertDialog.Builder(activity));
            GroupTopicCommentActivity.getDialogBuilder(activity).setItems(charSequence,
                    new VisibilityFullMenuListener(this));
            GroupTopicCommentActivity.setConfirmDialog(activity,
                    GroupTopicCommentActivity.getDialogBuilder(activity).create());
            GroupTopicCommentActivity.getConfirmDialog(activity).show();
        }
        else if (GroupTopicCommentActivity.getGroup(activity).getVisibility() == Visibility.PRIVATE)
        {
            // PrivateMenuListener acts only on position 0, the leave item.
            final CharSequence[] charSequence = { SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOnAlertLabel };
            
            GroupTopicCommentActivity.setDialogBuilder(activity, new AlertDialog.Builder(activity));
            GroupTopicCommentActivity.getDialogBuilder(activity).setItems(charSequence, new PrivateMenuListener(this));
            GroupTopicCommentActivity.setConfirmDialog(activity,
                    GroupTopicCommentActivity.getDialogBuilder(activity).create());
            GroupTopicCommentActivity.getConfirmDialog(activity).show();
        }
        else if (GroupTopicCommentActivity.getGroup(activity).getVisibility() == Visibility.PUBLIC)
        {
            // PublicMenuListener maps 0 to add member and 1 to the first confirm.
            final CharSequence[] charSequence = { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.leaveGroupLabel,
                    SpriiingStrings.turnOnAlertLabel };
            
            GroupTopicCommentActivity.setDialogBuilder(activity, new AlertDialog.Builder(activity));
            GroupTopicCommentActivity.getDialogBuilder(activity).setItems(charSequence, new PublicMenuListener(this));
            GroupTopicCommentActivity.setConfirmDialog(activity,
                    GroupTopicCommentActivity.getDialogBuilder(activity).create());
            GroupTopicCommentActivity.getConfirmDialog(activity).show();
        }
    }
}
