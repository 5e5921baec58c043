package unnamed;

import android.content.Intent;
import android.view.View;

import com.brirotec.api.spring.android.encode.EncodeActivity;

import brirotec.ad.spring.app.GroupDetailActivity;

/**
 * Opens EncodeActivity for the group shown by the handler's activity.
 */
final class QrCodeClickListener implements View.OnClickListener {
	
	final QrCodeHandler owner;
	
	QrCodeClickListener(QrCodeHandler qrCodeHandler) {
		owner = qrCodeHandler;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, EncodeActivity.class);
		final String gid = GroupDetailActivity.getGroupKey(owner.activity);
		// The group key gets the "gspriiing:" prefix, so key AB12 is sent as "gspriiing:AB12".
		intent.putExtra("springkey", "gspriiing:" + gid);
		owner.activity.startActivity(intent);
	}
}
