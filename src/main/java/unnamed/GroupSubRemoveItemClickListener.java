/*
 * Removes the selected member from the group. It decrements the stored member count, drops the
 * member's row from the list, refreshes the member panel with the manager id, and rebuilds the map
 * from member id to list index. The count drops even when the member is not in the map. Errors are
 * caught and discarded.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubRemoveItemClickListener implements DialogInterface.OnClickListener {
    final GroupSubActivity activity;

    public GroupSubRemoveItemClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        try {
            MemberDatabase.decreaseGroupMemberByOne(GroupSubActivity.getGroupId());
            // The map gives the row index for a member id; an id missing from the map skips all
            // list and panel work.
            if (GroupSubActivity.getMemberIndexMap(this.activity).get(GroupSubActivity.getSelectedMemberId(this.activity)) != null) {
                GroupSubActivity.getMemberList(this.activity).removeElementAt((int) GroupSubActivity.getMemberIndexMap(this.activity).get(GroupSubActivity.getSelectedMemberId(this.activity)));
                GroupSubActivity.getMemberPanel(this.activity).setData(GroupSubActivity.getMemberList(this.activity), GroupSubActivity.getManagerId(this.activity));
                GroupSubActivity.getMemberPanel(this.activity).refresh();
                // Removing a row shifts every later row down by one, so the map is rebuilt from
                // scratch; removing index 2 of 5 moves the member at index 3 to index 2.
                GroupSubActivity.getMemberIndexMap(this.activity).clear();
                for (int i = 0; i < GroupSubActivity.getMemberList(this.activity).size(); ++i) {
                    final Object[] memberItem = (Object[]) GroupSubActivity.getMemberList(this.activity).elementAt(i);
                    // Element 0 of each row is the member id used as the map key.
                    GroupSubActivity.getMemberIndexMap(this.activity).put((int) memberItem[0], i);
                }
            }
        } catch (Exception ex) {
            final String message = "getRemote Error - " + ex.toString();
            MediaFileUtils.doNothing();
        }
    }
}
