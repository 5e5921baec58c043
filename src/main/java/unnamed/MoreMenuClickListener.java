/*
 * Handles the owner's menu: maps the five item positions built in ButtonMoreListener to actions,
 * so reordering ownerItems requires changing the indexes here.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

final class MoreMenuClickListener implements DialogInterface.OnClickListener
{
    final ButtonMoreListener owner;
    
    MoreMenuClickListener(ButtonMoreListener owner)
    {
        super();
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
            owner.openDeleteMember(owner.groupId);
        }
        else if (which == 2)
        {
            // The confirm dialog is stored on the owner so its YES and NO listeners can dismiss
            // it.
            owner.dialog = new DialogBuilder(owner.context).create();
            
            owner.dialog.setTitle(SpriiingStrings.deleteGroupAction);
            owner.dialog.setMessage(SpriiingStrings.areYouSureAlt);
            owner.dialog.setButton("YES", new ConfirmYesListener(this));
            owner.dialog.setButton2("NO", new ConfirmNoListener(this));
            owner.dialog.show();
        }
        else if (which == 3)
        {
            // The toggle uses the id from GroupSubActivity.group rather than owner.groupId.
            owner.togglePrivacy(GroupSubActivity.group.getId());
        }
        else if (which == 4)
        {
            // Reuses the activity's options dialog; only title and message are set here, so its
            // buttons are whatever it was built with.
            GroupSubActivity.getOptionsDialog(owner.activity).setTitle(SpriiingStrings.deleteAllConversationsLabel);
            GroupSubActivity.getOptionsDialog(owner.activity).setMessage(SpriiingStrings.areYouSureAlt);
            GroupSubActivity.getOptionsDialog(owner.activity).show();
        }
    }
}
