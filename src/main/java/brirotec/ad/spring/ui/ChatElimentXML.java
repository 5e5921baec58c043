/*
 * Renders one chat message as a row. bindView inflates either the own-message or the other-message
 * layout and looks up every child view. It then picks the status icon, the status text and the
 * cancel, resend and button areas from the record's count value, and finally shows the views for
 * the record's type id. setData(CommentRecord) must come before bindView, and bindView must come
 * before setImageMap, setImagePicture, setImageVideo, setCheck, isChecked or setWink, because
 * those use views found during binding. Thumbnails and map images are read from local files when
 * present; otherwise a runnable is posted to the view's handler to produce them later. Clicks and
 * long clicks go to the ElementCallback set with setOnViewEventListener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.wink.ImageWinkAnimation;

import unnamed.ChatElementRunnable;
import unnamed.ChatImageFallbackUpdater;
import unnamed.ChatImageUpdater;
import unnamed.ChatLocationClickListener;
import unnamed.ChatMapImageSaver;
import unnamed.CommentRecord;
import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.HttpUtil;
import unnamed.MapTileGenerator;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.StoragePaths;
import unnamed.ViewCallback;
import unnamed.AppSettings;

public class ChatElimentXML extends LinearLayout 
		implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

	private Context context = null;
	private CommentRecord chatData;
	/**
	 * Holds the keyed extras stored by setData(String, Object). onClick expects an Integer under
	 * "cty_id" whenever an event listener is set.
	 */
	private Hashtable extraData;

	private TextView timeView;
	private TextView dateView;
	private CheckBox checkBox;
	private TextHtmlView messageView;
	
	private ViewCallback returnDataListener;
	private ElementCallback viewEventListener = null;

	private ImageView statusView;
	private LinearLayout buttonLayout;
	private LinearLayout checkboxLayout;
	private LinearLayout centerBottomLayout;
	private ImageView cancelView;
	private ImageView resendView;

	private ImageView photoView;
	private ImageView videoView;
	private ImageView mapView;
	private ImageView audioView;
	private ImageView fileView;
	private ImageView nudgeView;
	private ImageWinkAnimation winkAnimation;
	private SpringApp app;
	/**
	 * Created on the thread that constructs the view, so runnables posted to it run later on that
	 * thread's looper, after the current method returns.
	 */
	private Handler handler;

	/**
	 * Sent as memID in the shared-content URL; it stays -1 until setUserID is called.
	 */
	private int userId = -1;
	/**
	 * Set by setWink and never cleared here, so every bindView after it shows the wink state
	 * instead of the record's own type.
	 */
	private boolean winkPending = false;

	public ChatElimentXML(Context context) {
		super(context);
		this.context = context;
		extraData = new Hashtable();
		setClickable(true);
		setOnLongClickListener(this);
		setOnFocusChangeListener(this);
		setOnClickListener(this);
		// Assumes the application object is a SpringApp; any other application class throws
		// ClassCastException here. No child views exist until bindView runs.
		app = (SpringApp) this.context.getApplicationContext();
		handler = new Handler();

	}

	/**
	 * These static accessors give read access to private state. The view fields they return are
	 * null until bindView has run.
	 */
	public static ImageWinkAnimation getWinkAnimation(ChatElimentXML chat) {
		return chat.winkAnimation;
	}

	public static ImageView getPhotoView(ChatElimentXML chat) {
		return chat.photoView;
	}

	public static CommentRecord getChatRecord(ChatElimentXML chat) {
		return chat.chatData;
	}

	public static ImageView getVideoView(ChatElimentXML chat) {
		return chat.videoView;
	}

	public static ImageView getMapView(ChatElimentXML chat) {
		return chat.mapView;
	}

	public static ViewCallback getReturnDataListener(ChatElimentXML chat) {
		return chat.returnDataListener;
	}

	/**
	 * Shows the views that belong to the given message type.
	 */
	private void applyMessageState(int state){

		// Every type-specific view is hidden first, so a re-bind never leaves another type's view
		// showing. Cancel and resend keep what the status switch in bindView chose, unless the
		// type's case below hides them.
		videoView.setVisibility(View.GONE);
		photoView.setVisibility(View.GONE);
		fileView.setVisibility(View.GONE);
		audioView.setVisibility(View.GONE);
		nudgeView.setVisibility(View.GONE);
		mapView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		winkAnimation.setVisibility(View.GONE);
		
		// Type ids 6, 7 and 8 match no case and leave every type-specific view hidden.
		switch(state) {		
		//text
		case 0:	
			messageView.setVisibility(View.VISIBLE);
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);				
			break;
		
		// Types 1 to 4 show only their media view. messageView stays hidden for them, so any
		// status text bindView wrote for these types is not shown.
		case 1: //picture
			photoView.setVisibility(View.VISIBLE);
			break;
			
		case 2: //voice
			audioView.setVisibility(View.VISIBLE);
			break;
			
		case 3: //video
			videoView.setVisibility(View.VISIBLE);
			break;
			
		case 4: //file
			fileView.setVisibility(View.VISIBLE);				
			break;
		// Map keeps cancel and resend as the status switch left them but hides the button row.
		case 5: //map
			mapView.setVisibility(View.VISIBLE);
			setButtonLayoutVisible(false);	
			messageView.setVisibility(View.GONE);
			break;
			
		
		case 9: //map with text
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);			
			mapView.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			break;
		// The wink state is used while a wink is pending. It shows the animation with the message
		// text and hides every action control.
		case 99: //wink animation
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);				
			winkAnimation.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Saves the bitmap as PNG to the given path.
	 */
    public static void saveBitmap(String filePath, Bitmap bitmap)
    {
        if (bitmap != null)
        {
            FileOutputStream fos;
            try
            {
                fos = new FileOutputStream(new File(filePath));
             
                // A null bitmap writes nothing and creates no file. PNG is lossless, so the
                // quality value 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);            
                fos.flush();
                fos.close();
            }

            catch (Exception e)
            {
            	// Any failure is only printed; the caller gets no signal that the file was not
            	// written.
            	e.printStackTrace();
            }
        }
    }
    
	
	private void setCenterBottomVisible(boolean visible){
		// Hidden means GONE, so the area takes no space in the row.
		int visibility = (visible==true)?View.VISIBLE:View.GONE;
		centerBottomLayout.setVisibility(visibility);
	}
	
	public static Bitmap createVideoThumbnail(String path) {
        // ThumbnailUtils returns null when it cannot get a frame, so an unreadable video gives a
        // null bitmap.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
	}
	
	
	public static Bitmap loadBinaryBitmap(ChatElimentXML chat){
		
		// The URL is built from this element's record and user id, then fetched and decoded by
		// MapTileGenerator.
		String s = chat.buildSharedBinaryUrl();
		MapTileGenerator m = new MapTileGenerator();
		return m.loadBitmap(s);
	}

	
	
	private void setCancelVisible(boolean visible){
		int visibility = (visible==true)?View.VISIBLE:View.GONE;
		cancelView.setVisibility(visibility);
	}

	private void setResendVisible(boolean visible){
		if(resendView!=null){
			int visibility = (visible==true)?View.VISIBLE:View.GONE;
			resendView.setVisibility(visibility);			
		}
	}
	

	
	/**
	 * Builds the download URL of the shared content.
	 */
	private String buildSharedBinaryUrl(){
		
		String url = "https://service.messenger.example/cgi/app/getSharedBinary.ashx?";
		// The summary becomes the content id and the type id the content type; for example,
		// summary "123" with type 3 gives contentID=123 and contentType=3.
		url += "contentID=" + chatData.getSummary() + "&mode=2&type=21&contentType=";
		url += chatData.getTypeId();
		url += "&memID=" + userId;
		try {
			// The right-hand side is built in full before the assignment. If the token lookup, the
			// session key lookup or the encoding throws, neither h nor s is appended and the URL
			// is returned without them.
			url += "&h=" + URLEncoder.encode(HttpUtil.getHashToken(),"UTF-8") + "&s=" + URLEncoder.encode(AppSettings.getInstance(SpringApp.getAppContext()).getSessionKey(),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
	private  void setButtonLayoutVisible(boolean visible){
		// buttonLayout is null until bindView looks it up.
		if(buttonLayout != null){
			int visibility = (visible==true)?View.VISIBLE:View.GONE;
			buttonLayout.setVisibility(visibility);			
		}
	}

	
	private String getThumbPath(){
		
		// Picture and video thumbnails share this naming: a record id of "42" gives imageDir +
		// "thumb_42".
		String thumbId=chatData.getId();
		return SpringDatabase.imageDir + "thumb_"+thumbId;
	}
	
	public final CommentRecord getChatData() {
		return chatData;
	}

	/**
	 * Returns null for a key that was never set.
	 */
	public final Object getExtraData(String key) {
		return extraData.get(key);
	}

	public final boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * Rebuilds the row from chatData, which setData must already have set. A repeat call discards
	 * the previous children and looks up every view again, so view references from an earlier bind
	 * no longer point into the row.
	 */
	public final void bindView() {
		// Clearing first keeps repeated binds from stacking a second copy of the layout.
		removeAllViews();
		
		app.loadStatusIcons();
		
		View childView; 
		// to inflate a sub view and attach to parent
		if (chatData.getSent()) {
			childView = inflate(context, R.layout.friend_chat_element_own, this);
		} else {
			childView = inflate(context, R.layout.friend_chat_element_other, this);
			
		}
		// View.inflate with a parent attaches the layout to this view and returns this view, so
		// childView.findViewById and the plain findViewById calls below search the same tree.
		timeView = (TextView) childView.findViewById(R.id.tvTimeOwnChat);
	    dateView = (TextView) childView.findViewById(R.id.tvDateOwnChat);
		checkBox = (CheckBox) childView.findViewById(R.id.checkBox);
		checkboxLayout = (LinearLayout) childView.findViewById(R.id.layoutCheckbox);
	    checkboxLayout.setVisibility(View.GONE);

		// The result is used with the date part in index 0 and the time part in index 1.
		String[] dateAndTime = MediaFileUtils.formatDateParts(
				MediaFileUtils.formatDateTimeDigits(chatData.getTimestamp()), context);
	    timeView.setText(dateAndTime[1]);
	    DateFormat.getMediumDateFormat(context.getApplicationContext());
	    // Today's date in dd-MMM form is compared with the record's date part. If today formats as
	    // 05-Mar and the message date part is also 05-Mar, the label reads "Today"; a date part in
	    // any other format never matches.
	    SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MMM");
		String s1 = dateformat1.format(new Date());
		if(s1.equals(dateAndTime[0])){
			dateView.setText("Today");
		}else{
			dateView.setText(dateAndTime[0]);
		}


		cancelView = (ImageView)findViewById(R.id.imageViewCancel);
		resendView = (ImageView)findViewById(R.id.imageViewResend);
		centerBottomLayout = (LinearLayout) findViewById(R.id.linearLayoutCenterBottom);
		buttonLayout = (LinearLayout) findViewById(R.id.linearLayoutButton);	
		statusView = (ImageView)findViewById(R.id.imgMgsStatus);
		messageView = (TextHtmlView)findViewById(R.id.textMessage);
		messageView.setLinksClickable((true));
		messageView.setTextColor(Color.BLACK);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ServiceManager.getInstance(SpringApp.getAppContext()).getFontSize(SettingKey.FONT_SIZE_H4));		
		videoView = (ImageView)findViewById(R.id.imageViewVideo);
		photoView = (ImageView)findViewById(R.id.imageViewPhoto);
		fileView = (ImageView)findViewById(R.id.imageViewFile);
		audioView = (ImageView)findViewById(R.id.imageViewAudio);
		nudgeView = (ImageView)findViewById(R.id.imageViewNudge);
		mapView = (ImageView)findViewById(R.id.imageViewMap);
		winkAnimation = (ImageWinkAnimation)findViewById(R.id.imageViewWink);
		
		//Message status icon
		int cty_id = chatData.getCount(); 	
		// The count value doubles as delivery status. For own messages, 0 to 3 pick the sending,
		// server, unread and read icons; received messages show the incoming icon for 2 and 3. Any
		// other value hides the icon.
		if(chatData.getSent() == true){
			if(cty_id == 0){
				setImageStatus(SpringApp.sendingIcon);
			}else if(cty_id == 1){				
				setImageStatus(SpringApp.serverIcon);
			}else if(cty_id == 2){
				setImageStatus(SpringApp.unreadIcon);
			}else if(cty_id == 3){
				setImageStatus(SpringApp.readIcon);
			}else//for others
				setImageStatus(null);
		}
		else {
			if(cty_id == 2){
				setImageStatus(SpringApp.msgInIcon);				
			}else if(cty_id == 3){
				setImageStatus(SpringApp.msgInIcon);			
			}else//for others
				setImageStatus(null);
		}
		
		int status = chatData.getCount();
		boolean bButton = false;		
		boolean isSent = false;
		boolean bResult = false;
		
		// Every optional area starts hidden, so each case below turns on only what it needs.
		setCenterBottomVisible(false);
		// findViewById returns null when the inflated layout has no such id, which is why
		// setResendVisible guards resendView.
		setCancelVisible(false);
		setResendVisible(false);
		switch (status) {		
		
		//0: default status
		//typeID 0-text, 1-image 2-audio
		case 0:
			isSent = (chatData.getSent() == true)?true:false;

			// Any non-text type shows the center-bottom area while waiting.
			if(chatData.getTypeId()!=0){
				setCenterBottomVisible(true);
			}
			
			switch(chatData.getTypeId()){
			case 0: //text
				bButton = false;
				break;

			case 2: //voice
				messageView.setText((isSent == true)?context.getString(R.string.chat_waiting_accept):context.getString(R.string.chat_voice_hassend));
				bButton = true;
				break;
			case 3: //video			
				messageView.setText((isSent == true)?context.getString(R.string.chat_waiting_accept):context.getString(R.string.chat_video_hassend));
				bButton = true;
				break;
			case 4: //file			
				messageView.setText((isSent == true)?context.getString(R.string.chat_waiting_accept):context.getString(R.string.chat_file_hassend));
				bButton = true;
				break;
			default:
				bButton = true;
				break;

			}
			// Own messages show cancel when bButton is set and hide the button row; received
			// messages hide cancel and show the button row. For example, a received file (type 4)
			// gets the button row and no cancel.
			setCancelVisible((isSent == false)?false:bButton);
			setButtonLayoutVisible((isSent == true)?false:true);
			setResendVisible(false);
			// Own messages get a colour other than the black used for received ones.
			messageView.setTextColor((isSent == true)?0xFF0E9BD8:0xFF000000);	
			break;

		//2: sending or receiving
		case 2:			
			switch(chatData.getTypeId()){
			case 0: //text
				bButton = false;
				break;	
			case 2: //voice
				messageView.setText((chatData.getSent() == true)?context.getString(R.string.chat_voice_sending):context.getString(R.string.chat_video_receiving));
				bButton = true;
				break;
			case 3: //video			
				messageView.setText((chatData.getSent() == true)?context.getString(R.string.chat_video_sending):context.getString(R.string.chat_video_receiving));
				bButton = true;
				break;
			case 4: //file			
				messageView.setText((chatData.getSent() == true)?context.getString(R.string.chat_file_sending):context.getString(R.string.chat_video_receiving));
				bButton = true;
				break;
			default:
				bButton = true;
				break;
			}
			
			// While in transfer, cancel shows for every type except text, whichever side sent it.
			setCancelVisible(bButton);
			setButtonLayoutVisible(false);
			setResendVisible(false);
			messageView.setTextColor((chatData.getSent() == true)?0xFF0E9BD8:0xFF000000);			
			break;
		
		//3, 4: completed
		case 3:
		case 4:
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);
			messageView.setTextColor(0xFFE91C24);	
			messageView.setText((chatData.getSent() == true)?"Send completed":"Saved");
			break;
		//5: canceled
		case 5:
			messageView.setText(context.getString(R.string.canceled));
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);
			messageView.setTextColor(0xFFE91C24);	
			break;
		//6: rejected
		case 6:
			switch(chatData.getTypeId()){
			case 0: //text
				break;	
			case 2: //voice
				messageView.setText((chatData.getSent() == false)?context.getString(R.string.canceled):context.getString(R.string.chat_voice_rejected));
				break;
			case 3: //video			
				messageView.setText((chatData.getSent() == false)?context.getString(R.string.canceled):context.getString(R.string.chat_video_rejected));
				break;
			case 4: //file			
				messageView.setText((chatData.getSent() == false)?context.getString(R.string.canceled):context.getString(R.string.chat_file_rejected));
				break;
			default:
				break;
			}
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);
			messageView.setTextColor(0xFFE91C24);	
			break;
		//7: resend offered
		case 7:
			setCancelVisible(false);
			setResendVisible(true);
			setButtonLayoutVisible(false);
			// The resend state hides the text and shows only the resend control.
			messageView.setVisibility(View.GONE);
			break;
			
		default:	
			// Unrecognised status values: text and picture records get black text and hide cancel;
			// other types leave bResult false and keep the cancel state set before the switch.
			switch(chatData.getTypeId()){
			case 0: //text
				bButton = false;
				bResult = true;
				break;
			case 1: //picture				
				messageView.setVisibility(View.GONE);
				bButton = false;
				bResult = true;
				break;

			default:
				messageView.setText("INVALID ACTION: DEBUG");
				messageView.setTextColor(0xFFffffff);
				bResult = false;
				break;
			}
			
			if(bResult == true){
				messageView.setTextColor(0xFF000000);
				setCancelVisible(bButton);
			}
			break;
		}
		//Process bitmap:
		if(!winkPending){
			// This runs after the status switch; its text, map and wink cases override some of the
			// switch's button choices.
			applyMessageState(chatData.getTypeId());
		}
		else {
			// A pending wink forces state 99 and posts ChatElementRunnable, which runs after
			// bindView returns.
			applyMessageState(99);
			// The new handler replaces the constructor's one; both use the current thread's
			// looper.
			handler = new Handler();
			handler.post(new ChatElementRunnable(this));
		}
		//Setting message text		
		String s = chatData.getTitle();
		// Titles that start with the banner constant show the nudge image instead of text and hide
		// every action control, overriding all the choices made above. The title must not be null.
		if(s.startsWith(SpriiingStrings.spriiingBanner)){
			nudgeView.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.GONE);
			setCancelVisible(false);
			setResendVisible(false);
			setButtonLayoutVisible(false);
			
		}
		else{
			// Otherwise the title replaces any status text the switch wrote and the colour goes
			// back to black. The width is capped at two thirds of the screen; a 720 px screen
			// gives a 480 px maximum.
			messageView.setHiHtmlText(s);
			messageView.setTextColor(Color.BLACK);
			messageView.setMaxWidth((int)(DisplayResources.getScreenWidth()/1.5));
		}
		
		
	}
	
	
	@Override
	public void onClick(View view) {
		
		// Does nothing unless a listener is set. When one is set, "cty_id" must be in extraData,
		// because its Integer is unboxed for the comparison.
		if(this.viewEventListener != null){
			
			if(((Integer) extraData.get("cty_id")) == 0){			
				// Clicks on the checkbox itself are excluded; any other click reports event 22
				// only when the title contains that image-tag prefix.
				if(!view.equals(checkBox) && 
						(chatData.getTitle().indexOf("<img src=\"w") != -1)){
					viewEventListener.onEvent(null,view,22);
				}
			}else if(((Integer) extraData.get("cty_id")) == 3){
				MediaPlayer mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.setDataSource("/sdcard/sample.mp3");
					mediaPlayer.prepare();
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.start();
				} catch (IOException e1) {
					e1.printStackTrace();
					mediaPlayer.release();
				}
			}

		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	@Override
	public boolean onLongClick(View view) {
		if(this.viewEventListener != null){
			this.viewEventListener.onEvent(null, view, 23);
		}
		// Returning false leaves the long press unconsumed, so a click can still follow when the
		// touch is released.
		return false;
	}

	public void setCheck(boolean value) {
		// checkBox exists only after bindView.
		checkBox.setChecked(value);
	}
	
	public void setData(CommentRecord data) {
		// Only stores the record; nothing is redrawn until bindView runs.
		this.chatData = data;		
	}
	
	public void setData(String propName,Object value) {
		extraData.put(propName, value);
	}
	
	

	public void setImageMap(){
		messageView.setVisibility(View.VISIBLE);
		
		//Own messages load the map image from the summary path,
		//others from the image directory by extra1__extra2
		if(this.chatData.getSent()){
			try{
				// Only type 9 loads an image; other types leave mapView's image unchanged.
				if(chatData.getTypeId() == 9){
					File file = new File(chatData.getSummary());
					if(file.exists()){
						mapView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			String destinationPath = null;
			if(chatData.getTypeId() == 9){
				destinationPath = StoragePaths.IMAGE_DIR + chatData.getExtra1() + "__" + chatData.getExtra2();
				File file = new File(destinationPath);
				try {
					if(file.exists()){
						mapView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}else{
						// When the file is missing, ChatMapImageSaver is posted and runs after
						// this method returns.
						handler.post(new ChatMapImageSaver(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The click listener is attached whatever the type and whether an image was found.
		mapView.setOnClickListener(new ChatLocationClickListener(this));
		
	}
	

	public void setImagePicture(){
		messageView.setVisibility(View.GONE);
		//Set thumbnail
		String thumbPath = getThumbPath();
		File thumbFile = new File(thumbPath);

		try {
			// An existing thumbnail is decoded at once on the calling thread. A missing one is
			// handed, with its path, to a ChatImageUpdater posted on the handler.
			if(thumbFile.exists()){
				photoView.setImageBitmap(BitmapFactory.decodeFile(thumbFile.getAbsolutePath()));
			}
			else {
				handler.post(new ChatImageUpdater(this,thumbPath));
			}	

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setImageStatus(Bitmap bm){		
		// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
		if(bm == null)
			statusView.setVisibility(View.INVISIBLE);
		else{
			statusView.setImageBitmap(bm);
			statusView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setImageVideo(){
		
		messageView.setVisibility(View.GONE);

		//Set thumbnail
		String thumbPath = getThumbPath();
		File thumbFile = new File(thumbPath);

		try {
			if(thumbFile.exists()){
				videoView.setImageBitmap(BitmapFactory.decodeFile(thumbFile.getAbsolutePath()));
			}
			else {
				// A missing video thumbnail goes to ChatImageFallbackUpdater, not the updater used
				// for pictures.
				handler.post(new ChatImageFallbackUpdater(this,thumbPath));
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnViewEventListener(ElementCallback listener) {
		this.viewEventListener = listener;
	}

	public void setReturnDataListener(ViewCallback value) {
		returnDataListener = value;
	}
	
	public void setUserID(int userID){
		this.userId = userID;
	}	
	
	public void setWink(Object[] args) {
		try{
			// The flag is set before the casts, so it stays set even when args is too short or
			// holds the wrong types and setAnimation never runs. Element 0 of args is not read.
			// winkAnimation exists only after bindView.
			winkPending = true;
			winkAnimation.setAnimation((String)args[1], (String)args[2], (String)args[3], (Integer)args[4]);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void startAnimation(Animation anim) {
		// Forwards any animation to the nudge image rather than to the whole row; if bindView has
		// not run yet, it looks the view up first.
		if(nudgeView == null)
			nudgeView = (ImageView)findViewById(R.id.imageViewNudge);
		nudgeView.startAnimation(anim);
	}

}
