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
		final String gid = GroupDetailActivity.getGroupId(owner.activity);
		// The group id gets the "gspriiing:" prefix, so id 42 is sent as "gspriiing:42".
		intent.putExtra("springkey", "gspriiing:" + gid);
		owner.activity.startActivity(intent);
	}
}
