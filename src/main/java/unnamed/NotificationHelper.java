/*
 * Turns HTML strings into a single status-bar notification whose tap opens a screen chosen from
 * memId and msgType. The HTML is parsed with NotificationImageGetter, which reads the static
 * context set here, so that field must be assigned before any fromHtml call. Each new notification
 * cancels every earlier one and reuses ID 0, so only one is shown at a time. It repeats its alert
 * sound until it is seen and clears itself when tapped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.app.SpringActivityStarter;

public abstract class NotificationHelper {
	
	public static NotificationManager notificationManager = null;
    private static Html.ImageGetter imageGetter = new NotificationImageGetter();
	static Context context;

	public static void cancelAll() {
		if (notificationManager != null) notificationManager.cancelAll();
	}

	public static void showNotification(Context context, int memId, String noti_msg,
			String content, String msg, int msgType) {
		NotificationHelper.context = context;
        String s = Html.fromHtml(noti_msg, imageGetter, null).toString();
        Notification notification;
        if (msgType == 11) notification = new Notification(R.drawable.poke_alert, s, System.currentTimeMillis());
		else notification = new Notification(R.drawable.alert_top, s, System.currentTimeMillis());
		String arg = "showNotificationAlert memberId - " + memId;
		MediaFileUtils.doNothing();
		Object debug2 = "showNotificationAlert memberId - " + memId;
		Intent intent = null;
		// memId -1 starts with the starter screen, but because -1 is not -2 the msgType checks
		// below still run and may replace it. memId -2 always ends with an empty Intent.
		if (memId == -1) intent = new Intent(context, SpringActivityStarter.class);
		if (memId == -2) {
			intent = null;
		} else {
			// Type 0 opens the contact only if the member exists in SpringDatabase; otherwise it
			// falls back to an empty Intent. For example, memId 5 gives ContactActivity with
			// mem_id 5. Database errors are printed and leave the intent as set above.
			if (msgType == 0) {
				try {
					SpringDatabase.getInstance(context);
					if (SpringDatabase.memberExists(memId)) {
						intent = new Intent(context, ContactActivity.class);
						intent.putExtra("mem_id", memId);
					} else intent = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (msgType == 1) {
				intent = new Intent(context, GroupActivity.class);
				intent.putExtra("group", MemberDatabase.getGroupById(memId));
			}
			// Type 11 also selected the poke icon above.
			if (msgType == 11) {
				intent = new Intent(context, NotificationActivity.class);
				intent.putExtra("poke", true);
			}
		}
		// A PendingIntent needs a non-null Intent, so cases with no target get an empty one.
		if (intent == null) intent = new Intent();
		notification.setLatestEventInfo(context, Html.fromHtml(content, imageGetter, null), Html.fromHtml(msg, imageGetter, null), PendingIntent
				.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
		notification.flags |= Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        notificationManager.notify(0, notification);
	}

}
