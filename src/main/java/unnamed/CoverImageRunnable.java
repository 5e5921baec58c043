/*
 * When run, sets the stored bitmap as the cover image of MainActivity's header element; as a
 * Runnable it can be posted to a handler.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.app.MainActivity;

public final class CoverImageRunnable implements Runnable {
    final MainActivity activity;
    private final Bitmap bitmap;

    public CoverImageRunnable(MainActivity mainActivity, Bitmap bitmap) {
        activity = mainActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        MainActivity.getHeaderElement(this.activity).setImgCover(this.bitmap);
    }
}
