package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import brirotec.ad.spring.app.MainActivity;

/**
 * YES on the delete/remove feed dialog. args is FeedElement's 4301 event, whose Integer at 2 is the
 * feed's server id (its type code): it is kept for the local delete and goes to the delete request.
 * Own feeds are deleted, other feeds removed (action 1 or 2). A send failure leaves the remote data
 * unchanged.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final int ownerId;
    private final int memberId;
    private final Object[] args;

    public DeleteConfirmListener(MainActivity mainActivity, int ownerId, int memberId, Object[] args) {
        activity = mainActivity;
        this.ownerId = ownerId;
        this.memberId = memberId;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = ownerId == memberId ? 1 : 2;
        try {
            MainActivity.setRemoteData(activity, MainActivity.connection.sendAction(action,
                    ((Integer) args[2]).intValue(), ((Integer) args[2]).intValue()));
            MainActivity.setPendingPosition(activity, ((Integer) args[2]).intValue());
            MainActivity.setPendingAction(activity, action);
        } catch (Exception e) {
            Toast.makeText(activity, "The feed could not be deleted. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
