/*
 * A horizontal strip built once in the constructor from SpringDatabase.loadRecentContents: one
 * main_feed_element view per returned row, or a single main_feed_wizard_init view when there are
 * none. Each row's picture is read from a cached file named "pp_" plus the row's first field; when
 * that file is missing a download is requested through ServiceManager, and onPacket writes
 * received non-empty data to a "pp_" file named by the packet's uuid. The view registers as a
 * connection listener in the constructor and on attach, and unregisters on detach and in finalize.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ConnectionListener;
import unnamed.FeedCommentClickListener;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;

public class FeedHorizontalElement extends LinearLayout implements ConnectionListener{

	/**
	 * Static, so it is shared by every instance and reassigned by each constructor; if getInstance
	 * throws, the exception is dropped and the earlier value, possibly null, stays.
	 */
	private static SpringDatabase store = null;

	private Context context;
	public byte[] imageData;

	public FeedHorizontalElement(Context context){
		this(context,null);
	}
	public FeedHorizontalElement(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		try {
			store = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
		}

		dataManager = ServiceManager.getInstance(SpringApp.getAppContext());
		dataManager.addConnectionListener(this);
		// Must follow the dataManager assignment, since populateFeeds uses it for font sizes and
		// downloads.
		populateFeeds();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dataManager.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		dataManager.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	public static Context getContextOf(FeedHorizontalElement feedHorizontalElement) {
		return feedHorizontalElement.context;
	}

	public ServiceManager dataManager;

	private void populateFeeds() {
		// Each element is an Object[] read by index: [0] an Integer id, [1] name HTML, [4] comment
		// text, [5] a Long timestamp, [6] and [7] count Strings; other types there make the casts
		// throw.
		Vector result = store.loadRecentContents();
		if(result.size() > 0){
			for (int i = 0; i < result.size(); i++) {
				Object[] datas = (Object[])result.elementAt(i);
				// attachToRoot is false so layout params come from this parent while addView
				// attaches the row below.
				View view = LayoutInflater.from(context).inflate(R.layout.main_feed_element, this, false);
				ImageView imFeed = (ImageView)view.findViewById(R.id.imFeed);
				TextHtmlView tvFeedName = (TextHtmlView)view.findViewById(R.id.tvFeedName);

				TextHtmlView tvComment = (TextHtmlView)view.findViewById(R.id.tvDesc);
				TextHtmlView tvTime = (TextHtmlView)view.findViewById(R.id.tvTime);

				tvFeedName.setHtmlText((String) datas[1]);
				tvComment.setHtmlText("<font color='#ff000000'>"+ datas[4]+"</font>");///comment feed
				tvTime.setText("[" + MediaFileUtils.formatTimestamp((Long)datas[5])+"]");
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H4));
				tvTime.setTextColor(0xff9ea0a2);

				TextView tvNumComment = (TextView) view.findViewById(R.id.tvComment);
				tvNumComment.setText((String) datas[6] + " ");

				TextView tvNumLike = (TextView) view.findViewById(R.id.tvLike);
				tvNumLike.setText((String) datas[7] + "");

				// A null result means no cached file, which leads to a download request for that
				// id.
				byte[] bytes = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_"+datas[0]);
				if(bytes == null){
					dataManager.downloadProfilePicture((datas[0])+"",((Integer)datas[0]).intValue());
				}else{
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					Bitmap bmUpdate = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
					// Bytes that do not decode delete both cached files for the id, so a later
					// build finds no file and downloads again.
					if(bmUpdate != null){
						imFeed.setImageBitmap(bmUpdate);
					}else{
						MediaFileUtils.deleteFile(SpringDatabase.imageDir+"pp_"+datas[0]);
						MediaFileUtils.deleteFile(SpringDatabase.imageDir+"profile_pp_"+datas[0]);
					}
				}


				LinearLayout llG = (LinearLayout) view.findViewById(R.id.llG);
				llG.setOnClickListener(new FeedCommentClickListener(this, datas));



				addView(view);
			}
		}else{
			addView(LayoutInflater.from(context).inflate(R.layout.main_feed_wizard_init, this, false));
		}
	}

	@Override
	public final void onPacket(String command, String uuid, int pid, byte[] data) {
		// Null or empty data is ignored; other data is saved scaled with factor 10.0F.
		if(data != null && data.length !=0){
			MediaFileUtils.saveScaledImage(SpringDatabase.imageDir,"pp_"+uuid, data, 10.0F);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		dataManager.removeConnectionListener(this);
		super.finalize();
	}

	/**
	 * JSON messages are ignored.
	 */
	@Override
	public final void onJsonMessage(String command, JSONObject json) {}
}
