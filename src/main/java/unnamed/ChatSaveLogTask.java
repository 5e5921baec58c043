/*
 * Writes the open chat's recent messages to a timestamped text file in a spriiinglog directory on
 * external storage, posting UI work back through runOnUiThread. Rows come from the database as
 * Object arrays; only those with 0 at index 5 are written, one line each, prefixed by the local
 * member's name for 'S' rows and by the activity's member name otherwise. The whole text is
 * HTML-entity decoded before writing. After a successful write the given progress dialog, when
 * showing, is dismissed and the done dialog posted.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSaveLogTask implements Runnable {
	final ChatActivity activity;
	private final ProgressDialog progressDialog;
	
	public ChatSaveLogTask(ChatActivity a, ProgressDialog dlg) {
		activity = a;
		progressDialog = dlg;
	}
	
	public final void run() {
		
		ChatActivity.setLaunchingActivity(activity);
		ChatActivity.getDatabase();
		final Vector list = SpringDatabase.getRecentChatMessages(ChatActivity.getMemberId());
		
		final Date date = Calendar.getInstance().getTime();
		
		final File file_path = new File(Environment.getExternalStorageDirectory() + "/spriiinglog/");
		
		// If the directory cannot be created, opening the stream below throws and the catch branch
		// runs.
		if (! file_path.exists()) {
			
			file_path.mkdirs();
		}
	            
		// Name is alias_day_month_year_hour_minute_second.txt; month adds 1 because Date months
		// start at 0, and no part is zero-padded.
		final File file = new File(Environment.getExternalStorageDirectory() + "/spriiinglog/",
				ChatActivity.getMemberAlias(activity) + "_" + Calendar.getInstance().getTime().getDate() + "_"
				+ (Calendar.getInstance().getTime().getMonth() + 1) + "_" + Calendar.getInstance().get(Calendar.YEAR)
				+ "_" + date.getHours() + "_" +
				date.getMinutes() + "_" + date.getSeconds() + ".txt");
		
		String logContent = "";
		
		String name = SpringDatabase.getMemberName(ChatActivity.getDatabase().getMyMemberId());
		int i;
		// b and b2 become one-character strings around each message text, holding the bytes 0 and
		// 1.
		byte[] b = new byte[1];
		byte[] b2 = new byte[1];
		b[0] = 0;
		b2[0] = 1;
		
		for (i = 0; i < list.size(); i++) {
			
			final Object[] item = (Object[]) list.elementAt(i);
			
			// Index 5 must be 0 to be logged; index 3 equal to "S" picks the local member's name,
			// and index 1 is the message text.
			if (((Integer) item[5]).intValue() == 0) {
				if (item[3].equals("S")) {
					logContent = logContent + name + " : " + EncodingUtils.getAsciiString(b) + item[1]
					        + EncodingUtils.getAsciiString(b2) + "\r\n";
				}
				else {
					logContent = logContent + ChatActivity.getMemberName(activity) + " : " + EncodingUtils.getAsciiString(b) + item[1]
					        + EncodingUtils.getAsciiString(b2) + "\r\n";
				}
			}
		}
		
		logContent = MediaFileUtils.decodeHtmlEntities(logContent);
		
		try {
			
			final OutputStream out = new FileOutputStream(file);
			// The finally closes the stream even when write or flush throws; that exception still
			// reaches the outer catch.
			try {
				// getBytes with no argument uses the platform default charset.
				out.write(logContent.getBytes());
				out.flush();
			}
			finally {
				out.close();
			}
			
			// The done dialog appears only when a progress dialog was given and is still showing;
			// otherwise the save ends with no notice.
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					activity.runOnUiThread(new ChatSaveLogDoneTask(this));
				}
			}
		}
		catch (Exception e) {
			// Write failures dismiss the dialog and show a failure notice.
			final String debugString = "Save chat - " + e.toString();
			MediaFileUtils.doNothing();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(activity, "Saving chat log failed", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
