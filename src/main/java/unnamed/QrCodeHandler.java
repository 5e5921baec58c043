/*
 * Receives a Message whose obj is a ready QR code Bitmap, shows it in the qrcode ImageView and
 * makes that image open EncodeActivity with the group key when tapped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupDetailActivity;

public final class QrCodeHandler extends Handler {
	
	final GroupDetailActivity activity;
	
	public QrCodeHandler(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// A message whose obj is not a Bitmap throws ClassCastException; handleMessage runs on
		// this Handler's Looper thread, which must be the UI thread to touch views.
		Bitmap bitmap = (Bitmap)msg.obj;
		ImageView v = (ImageView)activity.findViewById(R.id.qrcode);
		v.setImageBitmap(bitmap);
		
		v.setPadding(5, 5, 5, 5);
		v.setOnClickListener(new QrCodeClickListener(this));
	}
}
