/*
 * Drives the group "more" menu: on a click it builds an item dialog whose items and handler depend
 * on whether the current member owns the group and on the group's visibility value. The
 * constructor and togglePrivacy keep three label arrays, the icon visibility and privacyFlag in
 * step with the stored notify flag, so the alert item reads turn off when the flag is Y and turn
 * on when it is N. Package-visible fields such as dialog, groupId, groupIdArray and lastResult are
 * shared with the menu and confirm listeners, which open screens, toggle alerts or send server
 * requests through fetchMembers and fetchDetails.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import brirotec.ad.spring.app.AddFriendToGroupActivity;
import brirotec.ad.spring.app.DeleteMemberActivity;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.SpringApp;

public final class ButtonMoreListener implements View.OnClickListener
{
    /**
     * Confirmation dialog created by a menu listener; the YES and NO listeners dismiss this field,
     * so it must be assigned before they run.
     */
    AlertDialog dialog;
    private SpringDatabase database;
    private ServiceManager apiClient;
    Context context;
    private ImageView toggleIcon;
    private CharSequence[] memberItems;
    private CharSequence[] ownerItems;
    private CharSequence[] publicItems;
    /**
     * Filled from GroupSubActivity.group only when a saved state bundle is passed; otherwise it
     * keeps its default of 0.
     */
    int groupId;
    private int ownerId;
    /**
     * Visibility value of the group; onClick uses 0 and 1 to choose the member or the public menu.
     */
    private int memberRole;
    /**
     * Y or N, mirroring the stored notify flag; togglePrivacy flips it and writes it back.
     */
    private String privacyFlag;
    /**
     * One-element array holding groupId, passed to the server requests; set only in the
     * saved-state branch.
     */
    int[] groupIdArray;
    
    /**
     * Request id from the last fetch started by a YES listener, or null if that call threw.
     */
    String lastResult;
    
    final GroupSubActivity activity;
    
    public ButtonMoreListener(GroupSubActivity activity, Context context, ImageView toggleIcon, ServiceManager apiClient, Bundle savedState)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.toggleIcon = toggleIcon;
        this.apiClient = apiClient;
        
        if (savedState != null)
        {
            this.groupId = GroupSubActivity.group.getId();
            this.ownerId = GroupSubActivity.group.getOwnerId();
            this.memberRole = GroupSubActivity.group.getVisibility().getValue();
            this.groupIdArray = new int[] { this.groupId };
        }
        
        try
        {
            database = SpringDatabase.getInstance(SpringApp.getAppContext());
        }
        catch (final Exception e)
        {
            Log.e("ButtonMoreListener", "Database - " + e.getMessage());
        }
        
        // The flag is looked up by the group id as a string; Y in any case selects the turn-off
        // labels, any other value the turn-on labels.
        String notify = SpringDatabase.getNotifyFlag("" + groupId);
        
        if (notify.equalsIgnoreCase("Y"))
        {
            privacyFlag = "Y";
            toggleIcon.setVisibility(View.INVISIBLE);
            
            // Owner order matters: MoreMenuClickListener maps positions 0 to 4 to add friend, kick
            // member, delete group, alert toggle and clear conversation.
            ownerItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.kickMemberLabel, SpriiingStrings.deleteGroupLabel,
                    SpriiingStrings.turnOffAlertLabel, SpriiingStrings.clearConversationLabel };
            
            // Member order matters: PrivacyMenuListener maps 0 to leave, 1 to the alert toggle and
            // 2 to clear.
            memberItems = new CharSequence[] { SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOffAlertLabel, SpriiingStrings.clearConversationLabel };
            
            // Public order matters: PrivacyFullMenuListener maps 0 to add friend, 1 to leave, 2 to
            // the alert toggle and 3 to clear.
            publicItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOffAlertLabel,
                    SpriiingStrings.clearConversationLabel };
        }
        else
        {
            privacyFlag = "N";
            toggleIcon.setVisibility(View.VISIBLE);
            
            ownerItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.kickMemberLabel, SpriiingStrings.deleteGroupLabel,
                    SpriiingStrings.turnOnAlertLabel, SpriiingStrings.clearConversationLabel };
            
            memberItems = new CharSequence[] { SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOnAlertLabel, SpriiingStrings.clearConversationLabel };
            
            publicItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOnAlertLabel,
                    SpriiingStrings.clearConversationLabel };
        }
    }
    
    public String getLastResult()
    {
        return lastResult;
    }
    
    /**
     * Sends a group request with code 8 for the given ids and returns its request id, or null if
     * the call throws; the other arguments are fixed empty values.
     */
    public String fetchDetails(final int[] groupIds)
    {
        String requestId = null;
        
        try
        {
            requestId = apiClient.sendGroupRequest(groupIds, null, null, 0, null, new int[1], 8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        
        return requestId;
    }
    
    /**
     * Starts the add-friend screen for the group, always on page 1.
     */
    public void openAddFriend(final int groupId)
    {
        final Intent addFriend = new Intent(context, AddFriendToGroupActivity.class);
        addFriend.putExtra("groupid", groupId);
        addFriend.putExtra("page", 1);
        context.startActivity(addFriend);
    }
    
    /**
     * Same request shape as fetchDetails but with code 3; the id array is passed as given.
     */
    public String fetchMembers(final int[] exclude)
    {
        String requestId = null;
        
        try
        {
            requestId = apiClient.sendGroupRequest(exclude, null, null, 0, null, new int[1], 3);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        
        return requestId;
    }
    
    public void openDeleteMember(final int groupId)
    {
        final Intent deleteMember = new Intent(context, DeleteMemberActivity.class);
        deleteMember.putExtra("groupid", groupId);
        context.startActivity(deleteMember);
    }
    
    /**
     * Flips privacyFlag, rebuilds all three label arrays so the alert item offers the opposite
     * action, and stores the new flag. Example: flag N becomes Y, the icon is hidden and the item
     * reads turn off alert.
     */
    public void togglePrivacy(final int groupId)
    {
        if (privacyFlag.equalsIgnoreCase("N"))
        {
            privacyFlag = "Y";
            toggleIcon.setVisibility(View.INVISIBLE);
            
            ownerItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.kickMemberLabel, SpriiingStrings.deleteGroupLabel,
                    SpriiingStrings.turnOffAlertLabel, SpriiingStrings.clearConversationLabel };
            
            memberItems = new CharSequence[] { SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOffAlertLabel, SpriiingStrings.clearConversationLabel };
            
            publicItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOffAlertLabel,
                    SpriiingStrings.clearConversationLabel };
        }
        else
        {
            privacyFlag = "N";
            toggleIcon.setVisibility(View.VISIBLE);
            
            ownerItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.kickMemberLabel, SpriiingStrings.deleteGroupLabel,
                    SpriiingStrings.turnOnAlertLabel, SpriiingStrings.clearConversationLabel };
            
            memberItems = new CharSequence[] { SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOnAlertLabel, SpriiingStrings.clearConversationLabel };
            
            publicItems = new CharSequence[] { SpriiingStrings.addFriendToGroupLabel, SpriiingStrings.leaveGroupLabel, SpriiingStrings.turnOnAlertLabel,
                    SpriiingStrings.clearConversationLabel };
        }
        
        // Persists under the id passed in, which the menu listeners take from
        // GroupSubActivity.group.
        SpringDatabase.updateGroupNotify(groupId, privacyFlag);
    }
    
    @Override
    public void onClick(final View v)
    {
        final AlertDialog.Builder builder;
        
        // The owner test comes first, so an owner always gets the five-item menu whatever the
        // visibility.
        if (ownerId == database.getMyMemberId())
        {
            builder = new AlertDialog.Builder(context);
            
            builder.setItems(ownerItems, new MoreMenuClickListener(this));
        }
        else
        {
            builder = new AlertDialog.Builder(context);
            
            // For non-owners, visibility 0 gives the member menu and 1 the public menu; any other
            // value leaves the builder without items.
            switch (memberRole)
            {
                case 0:
                    builder.setItems(memberItems, new PrivacyMenuListener(this));
                    break;
                case 1:
                    builder.setItems(publicItems, new PrivacyFullMenuListener(this));
                    break;
            }
        }
        
        final AlertDialog alertDialog = builder.create();
        
        alertDialog.show();
    }
}
