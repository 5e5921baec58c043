/*
 * OK button of the success alert shown by PokeConfirmTask. It looks up the group whose id is the
 * current item's total and opens that group's screen in the task's activity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

final class PokeConfirmClickListener implements DialogInterface.OnClickListener {
    final PokeConfirmTask pokeTask;

    PokeConfirmClickListener(PokeConfirmTask pokeTask2) {
        this.pokeTask = pokeTask2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatGroup targetFeed = MemberDatabase.getGroupById(NotificationActivity.getCurrentItem(this.pokeTask.activity).getTotal());
        ActivityLauncher.openGroup(this.pokeTask.activity, targetFeed);
    }
}
