/*
 * Handles the buttons of a dialog about a feed row by opening FeedCommentActivity with the row's
 * profile picture and data. The picture is JPEG-encoded into a byte array so it can travel as an
 * intent extra. The screen is started for a result from the MainActivity returned by getInstance,
 * not from the stored activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import brirotec.ad.spring.app.FeedCommentActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.ui.FeedElement;

public final class FeedCommentDialogListener implements DialogInterface.OnClickListener {
    private final FeedElement element;
    final MainActivity activity;
    private final View view;

    public FeedCommentDialogListener(MainActivity activity, FeedElement feedRow, View v) {
        this.activity = activity;
        element = feedRow;
        view = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and both open the
        // same screen; any other value, such as the neutral button, does nothing.
        switch (which) {
            default:
                break;
            case -1:
                ByteArrayOutputStream stream_comment_1 = new ByteArrayOutputStream();
                // Quality 80 on the 0 to 100 scale that Bitmap.compress uses.
                element.getProfileImage().compress(Bitmap.CompressFormat.JPEG, 80, stream_comment_1);
                byte[] byteArray_comment_1 = stream_comment_1.toByteArray();
                Intent intent_1 = new Intent(MainActivity.getInstance(), FeedCommentActivity.class);
                intent_1.putExtra("feed_profile_pic", byteArray_comment_1);
                // The view must be a FeedElement or this cast throws ClassCastException; the
                // picture comes from element, while the data comes from view.
                intent_1.putExtra("feed", ((FeedElement) view).getData());
                MainActivity.getInstance().startActivityForResult(intent_1, 30);
                break;
            case -2:
                ByteArrayOutputStream stream_comment_2 = new ByteArrayOutputStream();
                element.getProfileImage().compress(Bitmap.CompressFormat.JPEG, 80, stream_comment_2);
                byte[] byteArray_comment_2 = stream_comment_2.toByteArray();

                Intent intent_2 = new Intent(MainActivity.getInstance(), FeedCommentActivity.class);
                intent_2.putExtra("feed_profile_pic", byteArray_comment_2);
                intent_2.putExtra("feed", ((FeedElement) view).getData());
                MainActivity.getInstance().startActivityForResult(intent_2, 30);
                break;
        }
    }
}
