/*
 * Handles the three-item member menu; positions follow memberItems: 0 leave prompt, 1 alert
 * toggle, 2 clear-conversation prompt.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

final class PrivacyMenuListener implements DialogInterface.OnClickListener
{
    final ButtonMoreListener owner;
    
    PrivacyMenuListener(ButtonMoreListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        if (which == 0)
        {
            // owner.dialog is assigned before show because PrivacyYesListener and
            // PrivacyNoListener dismiss that field.
            owner.dialog = new DialogBuilder(owner.context).create();
            
            owner.dialog.setTitle(SpriiingStrings.leaveGroupAction);
            owner.dialog.setMessage(SpriiingStrings.areYouSureAlt);
            owner.dialog.setButton("YES", new PrivacyYesListener(this));
            owner.dialog.setButton2("NO", new PrivacyNoListener(this));
            owner.dialog.show();
        }
        else if (which == 1)
        {
            owner.togglePrivacy(GroupSubActivity.group.getId());
        }
        else if (which == 2)
        {
            // Options dialog shared with the other menus; only title and message change.
            GroupSubActivity.getOptionsDialog(owner.activity).setTitle(SpriiingStrings.deleteAllConversationsLabel);
            GroupSubActivity.getOptionsDialog(owner.activity).setMessage(SpriiingStrings.areYouSureAlt);
            GroupSubActivity.getOptionsDialog(owner.activity).show();
        }
    }
}
