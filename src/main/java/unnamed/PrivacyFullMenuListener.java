/*
 * Handles the four-item public-group menu for non-owners; positions 0 to 3 follow the publicItems
 * order in ButtonMoreListener.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

final class PrivacyFullMenuListener implements DialogInterface.OnClickListener
{
    final ButtonMoreListener owner;
    
    PrivacyFullMenuListener(ButtonMoreListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        if (which == 0)
        {
            owner.openAddFriend(owner.groupId);
        }
        else if (which == 1)
        {
            // Leave confirmation; its YES listener sends the code 8 request through fetchDetails.
            owner.dialog = new DialogBuilder(owner.context).create();
            
            owner.dialog.setTitle(SpriiingStrings.leaveGroupAction);
            owner.dialog.setMessage(SpriiingStrings.areYouSureAlt);
            owner.dialog.setButton("YES", new PrivacyFullYesListener(this));
            owner.dialog.setButton2("NO", new PrivacyFullNoListener(this));
            owner.dialog.show();
        }
        else if (which == 2)
        {
            // Flips the alert labels and the stored notify flag for GroupSubActivity.group.
            owner.togglePrivacy(GroupSubActivity.group.getId());
        }
        else if (which == 3)
        {
            // Reuses the activity's options dialog for the clear prompt, setting only title and
            // message.
            GroupSubActivity.getOptionsDialog(owner.activity).setTitle(SpriiingStrings.deleteAllConversationsLabel);
            GroupSubActivity.getOptionsDialog(owner.activity).setMessage(SpriiingStrings.areYouSureAlt);
            GroupSubActivity.getOptionsDialog(owner.activity).show();
        }
    }
}
