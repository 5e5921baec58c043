/*
 * A ListView, despite its name, that builds a ContactAdapter over itself and keeps the contact
 * Vector together with settings and display flags: delete, favorite, block list, type and a
 * latitude and longitude. Static accessors that take the list as an argument expose these values.
 * Row events that arrive through onEvent go on to returnDataListener, but only when the source is
 * a ContactElement. refresh and refreshIfUnfiltered are the two shown ways to redraw the rows
 * after the data changes.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.ContactAdapter;
import unnamed.ElementCallback;
import unnamed.ServiceManager;
import unnamed.ViewCallback;

public class ContactListAdapter extends ListView implements ViewCallback {
	/**
	 * Holds a reference to this same list, assigned in init.
	 */
	private ContactListAdapter self;
	
    private ContactAdapter adapter;

    private Vector contacts;

    private ViewCallback returnDataListener;
    
    private boolean deleteEnabled = false;
    
    private boolean favoriteEnabled = false;
    
    /**
     * Static, so one avatar bitmap is shared by every list instance.
     */
    private static Bitmap defaultAvatar;

    /**
     * Starts empty, which lets refreshIfUnfiltered notify the adapter until a search word is set.
     */
    private String searchWord = "";

    private ServiceManager settings = null;

    private boolean blockContactList = false;
    private ElementCallback viewEventListener = null;
    
    private double latitude = 0;
    
    private double longitude = 0;
    
    private int type = 0;

    public ContactListAdapter(Context context) {
        // Delegates with a null attribute set; every constructor path ends in init.
        this(context, null);
    }

    public ContactListAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactListAdapter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public static void setAvatar(Bitmap db) {
        defaultAvatar = db;
    }
    
    public static Vector getContacts(ContactListAdapter contactListAdapter) {
      // Returns the list's own Vector reference, so changes made through it show up in this list.
      return contactListAdapter.contacts;
    }
    
    private void init(Context context) {
    	settings = ServiceManager.getInstance(SpringApp.getAppContext());
    	
    	contacts = new Vector();

        self = this;

        // The adapter is created once per list and is given the list itself.
        adapter = new ContactAdapter(this,context);

        setDivider(new ColorDrawable(0xFFD1D3D4));

        setDividerHeight(1);

        // Fills the parent with weight 1, so inside a LinearLayout the list takes the space its
        // siblings leave over.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));

        setAdapter(adapter);

        setFastScrollEnabled(true);
    }

    public final Vector getContacts() {
        return contacts;
    }
    
    @Override
    public final void onEvent(View view, View view2, Object[] objects) {
        // Events from any other view type are dropped. returnDataListener must be set before a
        // ContactElement event arrives, or this call throws NullPointerException.
        if (view instanceof ContactElement) {            
            returnDataListener.onEvent(view, view2, objects);
        }
    }

    /**
     * Refreshes the Contacts View.
     */
    public final void refresh() {
    	// Setting the same adapter again makes the ListView discard its current rows and build
    	// them again from the adapter.
    	this.setAdapter(adapter);
    }

    public final void refreshIfUnfiltered() {
        // Does nothing while a search word is set; searchWord must not be null, since its length
        // is read.
        if (searchWord.length() == 0) {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Set BlockList property.
     * @param value value of BlockList
     */
    public void setBlockContactList(boolean value) {
	blockContactList =  value;
    }
    
    public void setData(Vector vec, double latitude, double longitude) {
	  // Only the references and coordinates are replaced; the adapter is not notified here.
	  this.contacts = vec;
	  this.latitude = latitude;
	  this.longitude = longitude;
    }
    
    /**
     * Set DeleteEnabled property, true for enable, false otherwise.
     * @param enabled
     */
    public void setDelete(boolean enabled){
	  deleteEnabled = enabled;
    }
    
    /**
     * Set FavoriteEnabled property, true for enable, false otherwise.
     * @param enabled
     */
    public void setFavorite(boolean enabled){
    	favoriteEnabled = enabled;
    }
    
    public void setOnViewEventListener(ElementCallback listener) {
        this.viewEventListener = listener;
    }
    
    public void setReturnDataListener(ViewCallback listener) {
        this.returnDataListener = listener;
    }
    
    public void setSearchWord(String word) {
        this.searchWord = word;
    }
    
    public void setType(int type) {
      this.type = type;
    }
    
    public void setVectorData(Vector vec) {
      this.contacts = vec;
    }
    
    /**
     * Get Settings property.
     * @return settings
     */
    public static ServiceManager getSettings(ContactListAdapter contactListAdapter) {
      return contactListAdapter.settings;
    }
    
    public static boolean isBlockContactList(ContactListAdapter contactListAdapter) {
      return contactListAdapter.blockContactList;
    }
    
    public static int getType(ContactListAdapter contactListAdapter) {
      return contactListAdapter.type;
    }
    
    public static ElementCallback getViewEventListener(ContactListAdapter contactListAdapter) {
      return contactListAdapter.viewEventListener;
    }
    
    public static double getLatitude(ContactListAdapter contactListAdapter) {
      return contactListAdapter.latitude;
    }
    
    public static double getLongitude(ContactListAdapter contactListAdapter) {
      return contactListAdapter.longitude;
    }
    
    public static boolean isDeleteEnabled(ContactListAdapter contactListAdapter) {
      return contactListAdapter.deleteEnabled;
    }
    
    public static boolean isFavoriteEnabled(ContactListAdapter contactListAdapter) {
      return contactListAdapter.favoriteEnabled;
    }


}
