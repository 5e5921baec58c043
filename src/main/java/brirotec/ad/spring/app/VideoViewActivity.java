/*
 * Streams a shared video into a VideoView with playback controls. onCreate reads the title,
 * content id, user id and content type from the launching intent's extras. It then builds a
 * request URL on the service's shared-binary address, adding a hash token and the session key,
 * sets it as the video path and starts playback at once.
 */
package brirotec.ad.spring.app;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;

import unnamed.ContentField;
import unnamed.HttpUtil;
import unnamed.AppSettings;

public class VideoViewActivity extends SpriiingActivity{
    /**
     * Defaults kept when extras are missing; -1 marks an unset user id or content type.
     */
    private String videoUrl = "";
    private String contentId = "";
    private int userId = -1;
    private int contentType = -1;
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.video_view);
        
        Bundle extras = getIntent().getExtras();
        try {
            if (null != extras) {
                if (null != extras.getString(ContentField.TITLE.toString()) ) {
                    TextView title = (TextView) findViewById(R.id.tvTitle);
                    title.setText(extras.getString(ContentField.TITLE.toString()));
                }
                
                if (null != extras.getString(ContentField.CONTENT_ID.toString()) ) {
                    contentId = extras.getString(ContentField.CONTENT_ID.toString());
                }
                
                // Bundle.getInt returns 0 for a missing key, so this check also passes when the
                // extra is absent and the id becomes 0 rather than staying -1; the content type
                // behaves the same way.
                if (extras.getInt(ContentField.USER_ID.toString()) >= 0) {
                    userId = extras.getInt(ContentField.USER_ID.toString());
                }
                
                if (extras.getInt(ContentField.CONTENT_TYPE.toString()) >= 0) {
                    contentType = extras.getInt(ContentField.CONTENT_TYPE.toString());
                }                
            }
        }
        catch (Exception ex) {
            String cname = ex.toString();
        }

		VideoView myVideoView = (VideoView) findViewById(R.id.videoView1);

		try{
            // The URL has the form
            // sharedBinaryUrl?contentID=42&mode=1&type=21&contentType=3&memID=7&h=…&s=…. Only the
            // hash and the session key are URL-encoded.
            videoUrl = new StringBuilder(String.valueOf(SpringService.sharedBinaryUrl))
                        .append("?contentID=")
                        .append(contentId)
                        .append("&mode=1&type=21&contentType=")
                        .append(contentType)
                        .append("&memID=")
                        .append(userId)
                        .append("&h=")
                        .append(URLEncoder.encode(HttpUtil.getHashToken(), "utf-8"))
                        .append("&s=")
                        .append(URLEncoder.encode(AppSettings.getInstance(SpringApp.getAppContext()).getSessionKey(), "utf-8"))
                        .toString();
        
		} catch (UnsupportedEncodingException exception) {
		    // Java always supports UTF-8, so this branch does not run in practice; if it did,
		    // videoUrl would stay empty.
		    exception.printStackTrace();
		}
		
		myVideoView.setVideoPath(videoUrl);
		// The MediaController supplies play, pause and seek controls; start begins playback once
		// the stream is ready.
		myVideoView.setMediaController(new MediaController(this));
        myVideoView.requestFocus();
        myVideoView.start();
      }
}
