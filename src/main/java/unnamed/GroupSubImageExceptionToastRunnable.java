/*
 * Posted by the image processing step when decoding or writing fails; it closes the media progress
 * dialog and shows a short Exception toast.
 */
package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.GroupSubActivity;

final class GroupSubImageExceptionToastRunnable implements Runnable {

    final GroupSubImageProcessRunnable outer;

    GroupSubImageExceptionToastRunnable(final GroupSubImageProcessRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        GroupSubActivity.getMediaProgress().dismiss();
        Toast.makeText(GroupSubActivity.getInstance(), "Exception", 0).show();
    }
}
