/*
 * Shows one group chat message as a row of child views. Callers first store the name, message,
 * date and time in a keyed map and set the member id, status bitmap and bubble side. They then
 * call createView, which discards any earlier children, builds a fresh view tree and fills it from
 * the map. Bubble side 0 gives a right-aligned row with status icon, time/date column and a blue
 * bubble. Any other side gives a left-aligned row with avatar, name, an orange bubble, then time
 * and status. The element is its own click, focus and long-click listener and reports events to a
 * registered ElementCallback with codes 13 and 23.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.PopupActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.GroupChatClickListener;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;

/**
 * Most views here are created only by createView, so methods that touch them (getMessageHtml,
 * getNameHtml, setImageBackgroundColor) require createView to have run first.
 */
public class GroupChatElement extends LinearLayout implements OnClickListener, OnFocusChangeListener, OnLongClickListener {
	/**
	 * Used to build the avatar file name and the download request in setImageAvr, so set it before
	 * calling that method.
	 */
	private int memId = 0;
	private String msgId = "";
	private ImageView avatarView = null;
	private int nameId = 0;
	private TextHtmlView nameView = null;
	private TextHtmlView messageView = null;
	private ImageView statusIcon=null;
	private TextView timeView=null;
	private TextView dateView=null;
	private int backgroundColor=0xff1c4076;
	/**
	 * Starts at 0 and is compared against 7 in the focus, click and long-click handlers to choose
	 * between two behaviours.
	 */
	private int viewType=0;
	/**
	 * A Hashtable rejects null keys and values, so passing null to setName, setMessage, setDate,
	 * setTime or setData throws NullPointerException.
	 */
	private Hashtable dataMap=new Hashtable();
	
	private ImageView commentIcon=null;
	private ImageView  bannerImage=null;
	private Bitmap     bannerBitmap=null;
	private TextHtmlView	   feedView=null;
	private TextView	  commentCountView=null;
	private TextView	  likeCountView=null;
	private TextView	  unlikeCountView=null;
	private TextView      createDateView=null;
	private ImageButton	likeButton=null;
	private ImageButton	unlikeButton=null;
	private LinearLayout	headerLayout=null;
	private int likeImageRes=0;
	private int unlikeImageRes=0;
	private LinearLayout footerLayout=null;
	private LinearLayout rootLayout=null;
	private MarginLayoutParams avatarParam=null;
	private  RelativeLayout.LayoutParams   nameParam=null;
	private  LinearLayout   bubbleRow=null;
	private  ElementCallback eventListener=null;
	private  LinearLayout   incomingRow=null;
	private  LinearLayout   outerRow=null;
	private  LinearLayout   timeColumn=null;
	/**
	 * 0 selects the right-aligned layout and any other value the left-aligned one with avatar; it
	 * is read only inside createView, so set it before that call.
	 */
	private  int 			bubbleSide=0;
	private  int 			extraInt=0;
	private  LinearLayout   avatarColumn=null;
	private  LinearLayout   contentColumn=null;
	// Status
	private Bitmap statusImage=null;
	/**
	 * -1 means no status has been set yet; the value is only stored and returned.
	 */
	private int sentStatus=-1;
	private Context context=null;
	private Bitmap avatarImage=null;

	/**
	 * Registering itself for clicks, focus and long clicks makes the whole row a single touch and
	 * D-pad target.
	 */
	public GroupChatElement(Context c) {
		super(c);
		context=c;
    	this.setClickable(true);
    	this.setFocusable(true);
        this.setOnClickListener(this);
        this.setOnFocusChangeListener(this);
        this.setOnLongClickListener(this);
	}
	 /**
	  * Used for XML inflation; it sets up the same listener wiring as the code-only constructor.
	  */
	 public GroupChatElement(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context=context;
	        this.setClickable(true);
	    	this.setFocusable(true);
	        this.setOnClickListener(this);
	        this.setOnFocusChangeListener(this);
	        this.setOnLongClickListener(this);
	    }
	 
	  public void setType(int type)
	  {
		  
	  }
	  public final String getMsgID()
	  {
		  return msgId;
	  }
	  public final int getMemID()
	  {
		  return memId;
	  }
	  @Override
	  protected void onFocusChanged(boolean arg0, int arg1, Rect arg2) {
		  if((viewType!=7) && ((arg0))){
			 this.setBackgroundResource(R.layout.groupchatbackground);  
		  }
		super.onFocusChanged(arg0, arg1, arg2);
	}
	/**
	 * The id is kept even when no button exists yet, because onClick compares it against the
	 * unlike drawable.
	 */
	public void setUnLikeImageResource(int id)
	 {
		 unlikeImageRes=id;
		 if(unlikeButton!=null)
		 unlikeButton.setImageResource(id);
	 }
	  public  void setLikeImageResource(int id)
	  {
		  likeImageRes=id;
		  if(likeButton!=null)
		  likeButton.setImageResource(id);
	  }
	  
	  public  void setTextColor(int color)
	  {
		  
	  }
	  public void setBoder(int boerSide)
	  {
		   bubbleSide=boerSide; 
		  
	  }
	  /**
	   * A null bitmap is ignored, so the previously set status image stays; createView shows
	   * whatever is stored, including null, which leaves the icon empty.
	   */
	  public  void setImageStatus(Bitmap bmap)
	  {
		 if(bmap!=null) 
			 statusImage=bmap;
	  }
	  public  void setSentStatus(int status)
	  {
		  sentStatus= status;
	  }
	  public final int getSentStatus()
	  {
		return sentStatus;  
	  }
	  /**
	   * Looks for a cached file named imageDir + "pp_" + memId (memId 42 gives "pp_42"). If the
	   * file exists it is decoded; otherwise a profile-picture download is requested and
	   * avatarImage stays null. The result only reaches the screen on the next createView, which
	   * falls back to the default bitmap while avatarImage is null.
	   */
	  public void setImageAvr() {
			String fileName = SpringDatabase.imageDir+"pp_"+memId;
			avatarImage=null;//clear previous avatar
			
			File myFile = new File(fileName);
			//if file exist then fetch the avr image
			if(myFile.exists())
			{
				// BitmapFactory.decodeFile returns null for an undecodable file, which also leads
				// to the default avatar.
				avatarImage = BitmapFactory.decodeFile(myFile.getAbsolutePath());
			}
			else//otherwise request the avatar
			{
				ServiceManager sm=ServiceManager.getInstance(SpringApp.getAppContext());
				sm.downloadProfilePicture(""+memId, memId);
			}
		}

	  
	  public void setImageBackgroundColor(int color)
	  {
		  avatarView.setBackgroundColor(color);
	  }
	  /**
	   * Builds the whole row from the current field values and map entries. The name, message and
	   * time keys must be present, because their values are dereferenced without a guard.
	   */
	  public final void createView()
	  {
		  
		  // Clearing the old children lets the same element be rebuilt for reuse without stacking
		  // a second row inside it.
		  removeAllViews();
		  rootLayout=new LinearLayout(context);
		  rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			//create avatar imageview
				avatarView=new ImageView(context);
				LayoutParams avtParam=null;
				// Avatar size and row minimum height are raw pixels chosen by screen tier, with
				// the height 20 above the avatar size. For example, tier 6 gives an 85x85 avatar
				// and a 105 minimum height; tiers 3 and 4 and any unknown tier use 35 and 55.
				switch(GroupSubActivity.screenTier)
				{

					case  3:
						avtParam=new LayoutParams(35,35);
						rootLayout.setMinimumHeight(55);
						break;
					case  4:
						avtParam=new LayoutParams(35,35);
						rootLayout.setMinimumHeight(55);
						break;
						
					case  5:
						avtParam=new LayoutParams(65,65);
						rootLayout.setMinimumHeight(85);
					
						break;
					case  6:
						avtParam=new LayoutParams(85,85);
						rootLayout.setMinimumHeight(105);
						break;
					case  7:
						rootLayout.setMinimumHeight(120);
						avtParam=new LayoutParams(100,100);
						
						break;
						
					default:
						avtParam=new LayoutParams(35,35);
						rootLayout.setMinimumHeight(55);
				}
				// The default picture is shown first and replaced at the end of createView once it
				// is known whether avatarImage was loaded.
				avatarView.setImageBitmap(DisplayResources.displayDefaultBitmap);//add default profile pic
				avatarView.setPadding(2, 2, 2, 2);
				avatarView.setLayoutParams(avtParam);
				// Fixed small ids (1 for the avatar, 2 for the name, 6 for the time) are set by
				// hand because these views are not inflated from XML.
				avatarView.setId(1);
				avatarView.setBackgroundColor(0xffffffff);
				//add more margin to the imagedisplayview set layout parameter
				avatarParam=new LinearLayout.LayoutParams(avatarView.getLayoutParams());
				avatarParam.setMargins(5, 5, 5, 5);
				avatarView.setLayoutParams(avatarParam);
				// Avatar taps go to a separate listener rather than to this element's onClick.
				avatarView.setOnClickListener(new GroupChatClickListener(this));
			
				
			//create name textview
			 nameParam=new   RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			 nameView=new TextHtmlView(context);
			 nameView.setTextColor(0xff000000);
			 nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
						ServiceManager.getInstance(SpringApp.getAppContext()).getFontSize(SettingKey.FONT_SIZE_H3));
			 nameView.setTypeface(Typeface.DEFAULT_BOLD);
			 nameView.setId(2);
			 nameView.setSingleLine(true);
			 nameView.setLayoutParams(nameParam);

			   messageView=new TextHtmlView(context,(byte) 0);
			   messageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			   messageView.setTextColor(0xff000000);
			   messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
					   ServiceManager.getInstance(SpringApp.getAppContext()).getFontSize(SettingKey.FONT_SIZE_H4));

			   statusIcon=new ImageView(context);
			   statusIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			   LinearLayout.LayoutParams params1;
			   dateView=new TextView(context);
			   dateView.setMinLines(1);
			   dateView.setTextColor(0xff000000);
			   dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
					   ServiceManager.getInstance(SpringApp.getAppContext()).getFontSize(SettingKey.FONT_SIZE_H5));
			   dateView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			 
			   timeView=new TextView(context);
			   timeView.setMaxLines(1);
			   timeView.setId(6);
			   timeView.setTextColor(0xff000000);
			   timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
					   ServiceManager.getInstance(SpringApp.getAppContext()).getFontSize(SettingKey.FONT_SIZE_H5));
			   timeView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			   
			   timeColumn=new LinearLayout(context);
			   timeColumn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			   timeColumn.setOrientation(LinearLayout.VERTICAL);
			   timeColumn.addView(timeView);
			   timeColumn.addView(dateView);
			   params1 =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			    // Replaces the root's original params at the end of createView, adding top, right
			    // and bottom margins.
			    LayoutParams rootParam=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			   rootParam.setMargins(0, 5, 5, 9);
			   LinearLayout bubbleLayout=new LinearLayout(context);
			   bubbleLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			   bubbleLayout.setGravity(Gravity.CENTER);
				// Side 0: the row contains no avatar or name view, so nameView is created but
				// never attached.
				if(bubbleSide==0)
				{
				//set layout params for time column
				   timeColumn.setGravity(Gravity.CENTER);
				   
				 
				  params1.setMargins(8, 7, 0, 8);
				  timeColumn.setLayoutParams(params1);
				  
				  // The bubble may use up to screen width divided by 1.3; a 480-pixel screen
				  // allows 369 pixels, while the other side's divisor of 1.5 allows 320.
				  messageView.setMaxWidth((int)((float)DisplayResources.getScreenWidth()/1.3));
				  
				  bubbleLayout.addView(messageView);
				  bubbleLayout.setBackgroundResource(R.drawable.blue_bubble);
				  // Screens 320 pixels wide or less get smaller padding; the wider padding sits on
				  // the right here and on the left in the other branch.
				  if(DisplayResources.getScreenWidth()<=320)
					{
					  bubbleLayout.setPadding(10, 5, 18, 5);

					}
				  else
				  {
					  bubbleLayout.setPadding(10, 10, 25, 10);
				  }
				  
				  //create row with status, time column and bubble
				   incomingRow=new LinearLayout(context);
				   incomingRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				   incomingRow.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				   incomingRow.setOrientation(LinearLayout.HORIZONTAL);
				  
				   // The order status, time, bubble together with right gravity keeps the bubble
				   // against the right edge.
				   incomingRow.addView(statusIcon);
				   incomingRow.addView(timeColumn);
				   incomingRow.addView(bubbleLayout);
				   rootLayout.addView(incomingRow);
				   rootLayout.setGravity(Gravity.RIGHT);
				   
				}
				else
				{
				   //set lat params timview
				  timeColumn.setGravity(Gravity.CENTER);
				   params1.setMargins(5, 7, 0, 8);
				   timeColumn.setLayoutParams(params1);
				   
				   messageView.setMaxWidth((int)((float)DisplayResources.getScreenWidth()/1.5));
				   bubbleLayout.setBackgroundResource(R.drawable.orange_bubble);
					if(DisplayResources.getScreenWidth()<=320)
					{
					  bubbleLayout.setPadding(18, 5, 10, 5);
					}
					else
					{
					  bubbleLayout.setPadding(25, 10, 10, 10);
				
					}
					messageView.setGravity(Gravity.CENTER_VERTICAL);
					//add message to bubbleview
				    bubbleLayout.addView(messageView);
					//create avatar column
					avatarColumn=new LinearLayout(context);
					avatarColumn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
					avatarColumn.setGravity(Gravity.TOP|Gravity.LEFT);
					avatarColumn.addView(avatarView);
					//create content column
					contentColumn=new LinearLayout(context);
					contentColumn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					contentColumn.setGravity(Gravity.TOP|Gravity.LEFT);
					contentColumn.setOrientation(LinearLayout.VERTICAL);
					contentColumn.addView(nameView);
					//create bubble row
					bubbleRow=new LinearLayout(context);
					bubbleRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					bubbleRow.setGravity(Gravity.CENTER);
					bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
					//add bubble,timecolumn,status
					bubbleRow.addView(bubbleLayout);
					bubbleRow.addView(timeColumn);
					bubbleRow.addView(statusIcon);
					contentColumn.addView(bubbleRow);
					//create row with avatar column and content column
					outerRow=new LinearLayout(context);
					outerRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					outerRow.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
					outerRow.addView(avatarColumn);
					outerRow.addView(contentColumn);
					
					rootLayout.addView(outerRow);
					rootLayout.setGravity(Gravity.LEFT);
					
				}
		
				rootLayout.setLayoutParams(rootParam);
				  
					this.addView(rootLayout);
					this.setFocusable(true);
					this.setClickable(true);
					//set values
					nameView.setHtmlText(dataMap.get("name").toString().trim());	
					// The stored message is wrapped in a font colour tag before being handed to
					// the HTML-capable view.
					messageView.setHiHtmlText("<font color='#ffacabab'>"+dataMap.get("message").toString().trim()+"</font>");
						 Date now = new Date();
						
						try {
							java.text.DateFormat dateFormat;
							dateFormat = DateFormat.getMediumDateFormat(context.getApplicationContext());
							// Today's date is formatted as day and short month (for example
							// "05-Mar") in the default locale and compared as text with the stored
							// date. The stored date must use exactly this pattern for "Today" to
							// appear; otherwise it is shown unchanged.
							final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM");
							String strDate = formatter.format(now);  
							String strDate1 = dataMap.get("date").toString(); 
							if(strDate.equals(strDate1))
							{
								dateView.setText("Today");
							}
							else
							{
								dateView.setText(dataMap.get("date").toString());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						timeView.setText(dataMap.get("time").toString());
						// setImageBitmap with a null statusImage leaves the icon blank.
						statusIcon.setImageBitmap(statusImage);
						if(avatarImage!=null)
						{
							avatarView.setImageBitmap(avatarImage);
						}
						else
						{
							 avatarView.setImageBitmap(DisplayResources.displayDefaultBitmap);
							
						}
				
	  }
	  public final String getMessageHtml()
	  {
		return messageView.getHtml();  
	  }
	  public final String getNameHtml()
	  {
		return nameView.getHtml();  
	  }
	  public void setName(String name)
	  {
		  dataMap.put("name", name);
	  }
	  public void setMessage(String message)
	  {
		  dataMap.put("message", message);
	  }
	  public void setDate(String date)
	  {
		  dataMap.put("date", date);
	  }
	  /**
	   * Throws NullPointerException if no message was stored.
	   */
	  public final String getMessage()
	  {
		return dataMap.get("message").toString(); 
	  }
	  /**
	   * onClick reads "cty_id", "cnb_type", "cnt_ref_id" and "cfl_id" as Integer, and "cnt_id" and
	   * "cnb_url" as String. Storing other types makes the casts there fail.
	   */
	  public void setData(String key,Object obj)
	  {
		  
		  dataMap.put(key, obj);
	  }
	  
	  public void setTime(String time)
	  {
		  dataMap.put("time", time);
	  }
	  
	  public void setMsgID(String id)
	  {
		  msgId=id;
	  }
	  public void setMemID(int id)
	  {
		 memId=id; 
	  }
	/**
	 * Every failure inside is swallowed by the outer catch. A missing "cty_id" entry (unboxing
	 * null), a wrong value type or a context that is not an Activity therefore makes the click do
	 * nothing, without notifying the listener.
	 */
	@Override
	public void onClick(View v) {
		try
		{
		if(((Integer)dataMap.get("cty_id"))==7)
			
		{
			MediaFileUtils.doNothing();
			// Type 2 opens a web URL, type 3 opens PopupActivity, and type 1 and other values
			// start no activity.
			int type = ((Integer)dataMap.get("cnb_type"));
			if(type==1)
			{
				// the content ids are read, but no further action follows
				int cnt_id=0;
				try
				{
					cnt_id = Integer.parseInt((String)dataMap.get("cnt_id"));
				}
				catch(Exception e){}
				int cntRefId = ((Integer)dataMap.get("cnt_ref_id")).intValue();
				int myID = ((Integer)dataMap.get("cfl_id")).intValue();
				
				if(v.equals(likeButton))
				{
					if(likeImageRes!=R.drawable.like)
					{
						int counter=likeImageRes;
					}
				}
				else if(v.equals(unlikeButton))
				{
					if(unlikeImageRes!=R.drawable.unlike)
					{
						int counter=unlikeImageRes;
					}
				}
			}else if(type==2)
			{
				String url = (String)dataMap.get("cnb_url");
				if(!url.equals("")){
					if(url.indexOf("http://")!=0 && url.indexOf("https://")!=0){
						url = "http://"+url;
					}
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			
					
					((Activity)context).startActivity(intent);
				}
				
			}
			else if(type==3)
			{
			
				Intent intent= new Intent(context,PopupActivity.class);
					intent.putExtra("type", 1);
					// A "cnt_id" that does not parse as an int throws NumberFormatException before
					// startActivity, so no popup opens.
					intent.putExtra("cnt_id", Integer.parseInt((String)dataMap.get("cnt_id")));
					((Activity)context).startActivity( intent);
			}
		}
		else	
		{
			if(eventListener!=null)
				{
				// Non-7 rows forward the click with code 13 and the clicked view.
				eventListener.onEvent(null, v, 13);
				}
		}
		
	}
	catch(Exception e)
	{
		
	}
	}
	/**
	 * For viewType 7 rows whose map type is 1, D-pad left and right focus targets form a loop: row
	 * → comment icon (only if visible) → like → unlike → row. The comment, like and unlike views
	 * must exist and "cnb_type" must be present, because nothing here catches the resulting
	 * exceptions.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(viewType==7)
		{
			if((((Integer)dataMap.get("cnb_type")).intValue()==1) && hasFocus)
			{
				if(v.equals(this))
				{
					if(commentIcon.getVisibility()==VISIBLE)
					{
						setNextFocusRightId(commentIcon.getId());
						setNextFocusLeftId(unlikeButton.getId());
					}
					else
					{
						setNextFocusRightId(likeButton.getId());
						setNextFocusLeftId(unlikeButton.getId());
					}
				}
				else if(v.equals(commentIcon))
				{
					commentIcon.setNextFocusRightId(likeButton.getId());
					commentIcon.setNextFocusLeftId(getId());
				}
				else if(v.equals(likeButton))
				{
					if(commentIcon.getVisibility()==VISIBLE)
					{
						likeButton.setNextFocusRightId(unlikeButton.getId());
						likeButton.setNextFocusLeftId(commentIcon.getId());
					}
					else
					{
						likeButton.setNextFocusRightId(unlikeButton.getId());
						likeButton.setNextFocusLeftId(getId());
					}
				}
				else if(v.equals(unlikeButton))
				{
					unlikeButton.setNextFocusLeftId(likeButton.getId());
					unlikeButton.setNextFocusRightId(getId());
				}
			}
		}
		else if((eventListener!=null) && hasFocus)
		{
			eventListener.onEvent(13);
		}
	}
	@Override
	public boolean onLongClick(View v) {
		if(viewType!=7)
		{
			if(eventListener!=null)
				{
				// Long presses are reported with code 23.
				eventListener.onEvent(null, v, 23);
				}
		}
		// Returning false leaves the long click unconsumed, so the framework may still deliver a
		// click when the press is released.
		return false;
	}

public void setBackgroundColorGroupChat(int color)
{
	backgroundColor=color;
}

public void setCreateDate(String date)
{
	if(createDateView!=null)
	createDateView.setText(date);
}

public void setFeedText(String str)
{
	if(str!=null && feedView!=null)
	feedView.setHtmlText(str);
}

/**
 * A positive count shows the icon and "(n)", for example 3 gives "(3)". Zero or less hides the
 * icon but keeps its space, collapses the count view to 0x0, and leaves its old text. The icon's
 * visibility also decides focus routing in onFocusChange.
 */
public void setCommentText(int count)
{
	if(commentIcon==null || commentCountView==null) return;
	if(count>0)
	{
		commentIcon.setVisibility(VISIBLE);
		commentCountView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		commentCountView.setText("("+count+")");
	}
	else
	{
		commentIcon.setVisibility(INVISIBLE);
		commentCountView.setLayoutParams(new LayoutParams(0,0));
		
	}
}

/**
 * Negative counts show their magnitude (-4 gives "(4)"). Zero writes "(0)" without changing the
 * layout params, so a view sized elsewhere keeps that size.
 */
public void setLikeText(int count)
{
	if(likeCountView==null) return;
	if(count>0)
	{
		likeCountView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		likeCountView.setText("("+count+")");
	}else if(count<0)
	{
		likeCountView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		likeCountView.setText("("+(-count)+")");
	}
	else
	{
		likeCountView.setText("(0)");
		
	}
}
public void setUnLikeText(int count)
{
	if(unlikeCountView==null) return;
	if(count>0)
	{
		unlikeCountView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		unlikeCountView.setText("("+count+")");
	}else if(count<0)
	{
		unlikeCountView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		unlikeCountView.setText("("+(-count)+")");
	}
	else
	{
		unlikeCountView.setText("(0)");
	}
}
/**
 * The bitmap is kept even when no banner view exists.
 */
public void setBannberImage(Bitmap image)
{
	bannerBitmap=image;
	if(bannerImage!=null)
	bannerImage.setImageBitmap(bannerBitmap);
}

/**
 * The listener receives onEvent with codes 13 (click or focus) and 23 (long click).
 */
public void setOnViewEventListener(ElementCallback eventListener) {
	this.eventListener=eventListener;
}

}
