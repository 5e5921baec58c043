/*
 * A contact row view that inflates its children from a layout resource, sizes its text from the
 * font-size settings, and hands each clickable child a listener object built around this element.
 * Callers fill the row through the setters. Key-value data such as LOCATION and POSITION_LIST goes
 * into a Hashtable that getData reads back. Static accessors expose the element's private fields
 * to any caller given the element. showDialog keeps one confirmation dialog per class: it
 * dismisses any dialog still showing before it opens a new one.
 */
package brirotec.ad.spring.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.SpriiingStrings;
import unnamed.ContactDialogCancelListener;
import unnamed.ContactDialogConfirmListener;
import unnamed.ContactElementActionClickListener;
import unnamed.ContactElementClickListener;
import unnamed.ContactElementFocusListener;
import unnamed.ContactElementInviteClickListener;
import unnamed.ContactElementMemberClickListener;
import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ViewCallback;

/**
 * Renders a Contact to the user. Handles clicking on the Contact for the
 * user.
 */
public class ContactElement extends LinearLayout {
    private ElementCallback viewEventListener = null;
    private Context context = null;
    /**
     * Holds data attached to this row by setData, setLocation and setPosition; as a Hashtable it
     * accepts neither null keys nor null values.
     */
    private Hashtable data = new Hashtable();
    /**
     * Set by setType and read back only through the static getType accessor.
     */
    private int type = 0;

    /**
     * The settings are fetched from the application context rather than this view's context, so
     * every row reads the same settings instance.
     */
    private ServiceManager settings = null;

    private LinearLayout blockContactLayout;

    private ImageView friendImage;
    
    private ProgressBar progressBar;
    
    private ImageView favoriteLeftImage;
    
    private ImageView favoriteRightImage;
     
    private TextHtmlView nameView;

    private TextHtmlView pmView;
    
    private ImageView alertImage;
    
    private TextView locationView;

	private ImageView deleteImage;

	private ViewCallback returnDataListener;
	
	/**
	 * Static, so all ContactElement instances share one dialog slot; each showDialog call replaces
	 * what is stored here.
	 */
	private static AlertDialog dialog;
	
	/**
	 * Records the last value passed to setAlert.
	 */
	private boolean alertShown = false;

    /**
     * Initializes physical elements in the View.
     * @param context the context to perform this action under.
     */
    public ContactElement(Context context) {
        // Passes a null attribute set so both constructors run the same setup.
        this(context, null);
    }

    /**
     * Initializes physical elements in the View.
     * @param context the context to perform this action under.
     * @param attrs the Attribute Set to define the View.
     */
    public ContactElement(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.context = context;
    	
    	settings = ServiceManager.getInstance(SpringApp.getAppContext());
    	
    	// Inflating into this view must happen before the findViewById calls below, because the
    	// children they look up exist only after the layout is attached here.
    	inflate(context,R.layout.contactelement, this);
    	
    	blockContactLayout = (LinearLayout)findViewById(R.id.llBlockContact);
    				
    	friendImage = (ImageView)findViewById(R.id.imageFriend);	
    	
    	progressBar = (ProgressBar)findViewById(R.id.progressBar1);
    	
    	// Each listener is given this element rather than the clicked child view.
    	friendImage.setOnClickListener(new ContactElementClickListener(this));
    	
    	favoriteLeftImage = (ImageView)findViewById(R.id.imageFavoriteLeft);
    	
    	favoriteRightImage = (ImageView)findViewById(R.id.imageFavoriteRight);
    	
    	nameView = (TextHtmlView)findViewById(R.id.htmlContactName);
        
        pmView = (TextHtmlView)findViewById(R.id.htmlContactPM);
        
        alertImage = (ImageView)findViewById(R.id.imageAlert);
        
        locationView = (TextView)findViewById(R.id.contactLocation);
                
        // Sizes are applied in scaled pixels, so they follow the user's system font scale as well
        // as the stored setting.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H4));
        
        pmView.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H5));
        
        locationView.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H5));
        
        LinearLayout linearLayoutMainContact = (LinearLayout)findViewById(R.id.linearLayoutMainContact);
        
        linearLayoutMainContact.setOnClickListener(new ContactElementActionClickListener(this));
        
        linearLayoutMainContact.setOnFocusChangeListener(new ContactElementFocusListener(this));
        
        deleteImage = (ImageView)findViewById(R.id.imageFriendDelete);
        
        deleteImage.setOnClickListener(new ContactElementInviteClickListener(this));

    }
    
    /**
     * Get the Data of this Element
     * @param key the key of the Data
     * @return Object as Data value
     */
    public final Object getData(String key) {
        // Returns null for a key that was never set, or one that setLocation removed.
        return data.get(key);
    }
    
    public final boolean isFavoriteButtonVisible() {
      // Only VISIBLE counts as visible; both INVISIBLE and GONE return false.
      boolean visible = favoriteLeftImage.getVisibility() == View.VISIBLE;
      
      return visible;
    }
    
    /**
     * Turning the alert off zeroes its padding and layout size as well as hiding it, so it takes
     * no space. Turning it on restores wrap-content size with a small left padding and a bottom
     * padding of the stroke width.
     */
    public void setAlert(boolean alert) {
	alertShown = alert;
	if(alert) {
	   alertImage.setPadding(DisplayResources.spacingSmall, 0, 0, DisplayResources.strokeWidth);
	   alertImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	   alertImage.setVisibility(View.VISIBLE);
	} else {
	   alertImage.setPadding(0, 0, 0, 0);
	   alertImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
	   alertImage.setVisibility(View.GONE);
	}
    }
    
    /**
     * Only a true argument has any effect; false does not hide a block layout that an earlier call
     * showed. Each true call installs a new click listener, which replaces the previous one on the
     * button.
     */
    public void setBlockList(boolean blockContactList) {
	if (blockContactList) {
            blockContactLayout.setVisibility(View.VISIBLE);
	    Button btBlockUnblock = (Button)findViewById(R.id.btBlock);

	    btBlockUnblock.setOnClickListener(new ContactElementMemberClickListener(this));
	}
    }
    
    public void setData(String key, Object value) {
    	data.put(key,value);
    }
    
    public void setImage(Bitmap bi) {
    	friendImage.setImageBitmap(bi);
    	friendImage.invalidate();
    }
    
    public void setImageFavoriteButton(int status) {
      // Only the status -9 shows the favorite_add image; any other value, 0 for example, shows
      // favorite_blank.
      if(status == -9) {
	favoriteLeftImage.setImageResource(R.drawable.favorite_add);
      } else {
	favoriteLeftImage.setImageResource(R.drawable.favorite_blank);
      }
    }
    
    public void setLastMessage(String lastMess) {
      
    }
    
    public void setLocation(String location) {
	// Hashtable rejects null values, so a null location removes the stored key instead; getData
	// then returns null for it.
	if (location != null) {
	    setData("LOCATION",location);
	} else {
	    data.remove("LOCATION");
	}
	locationView.setText(location);
    }
    
    public void setName(String name) {
	// An OutOfMemoryError thrown while setting the HTML name is only printed, so the call still
	// returns normally.
	try {
	    nameView.setHtmlText(name);
	} catch (OutOfMemoryError oem) {
	    oem.printStackTrace();
	}
    }

    public void setOnViewEventListener(ElementCallback listener) {
        this.viewEventListener = listener;
    }

    public void setPM(String pm) {
	  pmView.setHtmlText(pm);
    }

    public void setPosition(int position) {
        // The int is boxed to an Integer before it is stored under POSITION_LIST.
        setData("POSITION_LIST", position);
    }
    
    	
    public void setReturnDataListener(ViewCallback listener) {
        this.returnDataListener = listener;
    }
    
    public void setStatus(int status) {

    }

    public void setTime(long time) {

    }

    public void setType(int type) {
        this.type = type;
    }
    
    public void setVisibilityDelete(boolean visible) {
	if (visible)
	    deleteImage.setVisibility(View.VISIBLE);
	else 
	    deleteImage.setVisibility(View.GONE);
    }
    
    public void setVisibilityFavorite(boolean visible) {
	if (visible)
	    favoriteRightImage.setVisibility(View.VISIBLE);
	else 
	    favoriteRightImage.setVisibility(View.GONE);
    }
    
    public void setVisibilityFavoriteButton(boolean visible) {
	if (visible)
	    favoriteLeftImage.setVisibility(View.VISIBLE);
	else 
	    favoriteLeftImage.setVisibility(View.GONE);
    }
    
    public void setVisibleProgres(boolean visible) {
	if (visible)
	    progressBar.setVisibility(View.VISIBLE);
	else 
	    progressBar.setVisibility(View.GONE);
    }
    
    /**
     * This accessor, and the other static ones below it, take the element as an argument and
     * return a private field directly.
     */
    public static ElementCallback getViewEventListener(ContactElement contactElement) {
      return contactElement.viewEventListener;
    }

    public static void showDialog(ContactElement contactElement, View v) {
  	  // Dismissing first means that a second call never leaves two of these dialogs open at once.
  	  if(dialog != null && dialog.isShowing()) {
	    dialog.dismiss();
	  }
	  
	  // Built with the element's own context; AlertDialog needs a context that can host a window,
	  // such as an Activity.
	  dialog = (new AlertDialog.Builder(contactElement.context)).create();
	
	  dialog.setTitle(SpriiingStrings.addAsFriendPrompt);
	  // setButton adds the positive button and setButton2 the negative one. The confirm listener
	  // also receives the view passed in here.
	  dialog.setButton(SpriiingStrings.yesLabel,new ContactDialogConfirmListener(contactElement, v));
	  dialog.setButton2(SpriiingStrings.noLabel, new ContactDialogCancelListener(contactElement));
	  dialog.show();
    }

    public static LinearLayout getBlockContactLayout(ContactElement contactElement) {
    	return contactElement.blockContactLayout;
    }

    public static ImageView getFavoriteLeftImage(ContactElement contactElement) {
    	return contactElement.favoriteLeftImage;
    }

    public static int getType(ContactElement contactElement) {
    	return contactElement.type;
    }

    public static ViewCallback getReturnDataListener(ContactElement contactElement) {
      return contactElement.returnDataListener;
    }
}
