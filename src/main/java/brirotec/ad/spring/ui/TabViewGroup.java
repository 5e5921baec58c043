/*
 * Lays out seven ImageActiveView tabs in a horizontal row and keeps at most one of them active.
 * The constructor builds each tab from four images, a shared background, a label and an integer,
 * and registers this group as the click callback of every tab. A tab click arrives through
 * onEvent(View, View, int), which deactivates every tab and then reactivates the one that fired.
 * setActive(int) does the same by index and also moves focus, while setAlert(int, boolean) passes
 * an alert flag to one tab. Clicks switch tabs only after setOnTabViewGroupClickListener has
 * stored a listener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.TabClickListener;

/**
 * TabViewGroup creates a view group where one TabView can be active (selected)
 * at a time.  When a TabView is selected, any TabView that was previously
 * selected is deselected automatically.
 */
public class TabViewGroup extends LinearLayout implements ElementCallback {

	/**
	 * Tabs in left-to-right order; indices 0 to 6 in setActive and setAlert map to firstTab
	 * through seventhTab.
	 */
	private ImageActiveView firstTab = null;
	private ImageActiveView secondTab = null;
	private ImageActiveView thirdTab = null;
	private ImageActiveView fourthTab = null;
        private ImageActiveView fifthTab = null;
	private ImageActiveView sixthTab = null;
	private ImageActiveView seventhTab = null;

	/**
	 * The constructor reads indices 0 to 3 of each of these arrays, so each must hold at least
	 * four bitmaps before a tab is built from it.
	 */
	private Bitmap[] firstTabImages = null;
	private Bitmap[] secondTabImages = null;
	private Bitmap[] thirdTabImages = null;
	private Bitmap[] fourthTabImages = null;
	private Bitmap[] fifthTabImages = null;
	private Bitmap[] sixthTabImages = null;
	private Bitmap[] seventhTabImages = null;
	/**
	 * One background bitmap shared by all seven tabs.
	 */
	private Bitmap tabBackground = null;

	/**
	 * This is only tested for null: onEvent changes the active tab only while a listener is set.
	 */
	private TabClickListener listener = null;

	public TabViewGroup(Context ctx, AttributeSet attr) {
		super(ctx, attr);
		/*
		 * NOTE: After defining the TabViews here, you will need to do two
		 * things:
		 * (1) add the TabView to the ViewGroup (addView)
		 * (2) update setActive()!
		 */
		setFocusable(false);
		// Only the first tab is marked active here, which makes it the default selection.
		firstTab = new ImageActiveView(ctx, firstTabImages[0],
				firstTabImages[1], firstTabImages[2], firstTabImages[3],
				tabBackground, SpriiingStrings.feedTitle,
				0);
		// Routing each tab's click back to this group is what lets onEvent move the selection.
		firstTab.setOnPanelClickListener(this);
		firstTab.setActive(true);		// default first tab as active
		secondTab = new ImageActiveView(ctx, secondTabImages[0],
				secondTabImages[1], secondTabImages[2], secondTabImages[3],
				tabBackground, SpriiingStrings.friendLabel,
				46);
		secondTab.setOnPanelClickListener(this);
		secondTab.setPadding(0, 0, 0, 0);
		thirdTab = new ImageActiveView(ctx, thirdTabImages[0],
				thirdTabImages[1], thirdTabImages[2], thirdTabImages[3],
				tabBackground, SpriiingStrings.groupTitle,
				92);
		thirdTab.setOnPanelClickListener(this);
		thirdTab.setPadding(0, 0, 0, 0);
		fourthTab = new ImageActiveView(ctx, fourthTabImages[0],
				fourthTabImages[1], fourthTabImages[2], fourthTabImages[3],
				tabBackground, SpriiingStrings.notificationLabel,
				138);
		fourthTab.setOnPanelClickListener(this);
		fourthTab.setPadding(0, 0, 0, 0);
		
		fifthTab = new ImageActiveView(ctx, fifthTabImages[0],
				fifthTabImages[1], fifthTabImages[2], fifthTabImages[3],
				tabBackground, SpriiingStrings.lobbyLabel,
				184);
		fifthTab.setOnPanelClickListener(this);
		fifthTab.setPadding(0, 0, 0, 0);
		
		sixthTab = new ImageActiveView(ctx, sixthTabImages[0],
				sixthTabImages[1], sixthTabImages[2], sixthTabImages[3],
				tabBackground, SpriiingStrings.infoFeedTitle,
				230);
		sixthTab.setOnPanelClickListener(this);
		sixthTab.setPadding(0, 0, 0, 0);

		seventhTab = new ImageActiveView(ctx, seventhTabImages[0],
				seventhTabImages[1], seventhTabImages[2], seventhTabImages[3],
				tabBackground, SpriiingStrings.promotionTitle,
				276);
		seventhTab.setOnPanelClickListener(this);
		seventhTab.setPadding(0, 0, 0, 0);

		/*
		 * Add the TabViews to the ViewGroup
		 */
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(0xff1c4076);
		// The order of addView sets each tab's left-to-right position and matches the indices 0 to
		// 6 used by setActive and setAlert.
		addView(firstTab);
		addView(secondTab);
		addView(thirdTab);
		addView(fourthTab);
                addView(fifthTab);
		addView(sixthTab);
		addView(seventhTab);
	}
	
	/**
	 * The no-argument and index forms of the callback do nothing; only the three-argument form
	 * reacts to tab clicks.
	 */
	@Override
	public final void onEvent() { }
	
	@Override
	public final void onEvent(int which) { }
	
	/** {@inheritDoc} */
	@Override
	public final void onEvent(View child, View trigger, int tag) {
		// With no listener set, a click is ignored and the current selection stays.
		if(listener != null) {
			if(trigger.equals(firstTab)) {
			} else if(trigger.equals(secondTab)) {
			} else if(trigger.equals(thirdTab)) {
			} else if(trigger.equals(fourthTab)) {
			} else if(trigger.equals(fifthTab)) {
			} else if(trigger.equals(sixthTab)) {
			} else if(trigger.equals(seventhTab)) {
			}
			// Every tab is cleared before the chain below runs, so afterwards only the clicked tab
			// is active; if trigger matches none of the seven, all stay inactive.
			firstTab.setActive(false);
			secondTab.setActive(false);
			thirdTab.setActive(false);
			fourthTab.setActive(false);
			fifthTab.setActive(false);
			sixthTab.setActive(false);
			seventhTab.setActive(false);
			
			
			if(trigger.equals(firstTab)) {
				firstTab.setActive(true);
			} else if(trigger.equals(secondTab)) {
				secondTab.setActive(true);
			} else if(trigger.equals(thirdTab)) {
				thirdTab.setActive(true);
			} else if(trigger.equals(fourthTab)) {
				fourthTab.setActive(true);
			} else if(trigger.equals(fifthTab)) {			
				fifthTab.setActive(true);
			} else if(trigger.equals(sixthTab)) {
				sixthTab.setActive(true);
			} else if(trigger.equals(seventhTab)) {
				seventhTab.setActive(true);
			}
		}
	}
	
	/**
	 * Set the active tab button by indexing the active tab view.
	 * @param index 0 - 6 
	 * */
        
	public void setActive(int index){
		// All tabs are cleared first, as in onEvent, so moving from index 2 to index 5 leaves only
		// sixthTab active.
		firstTab.setActive(false);
		secondTab.setActive(false);
		thirdTab.setActive(false);
		fourthTab.setActive(false);
		fifthTab.setActive(false);
		sixthTab.setActive(false);
		seventhTab.setActive(false);
			
		
		// An index outside 0 to 6 matches no case and leaves every tab inactive; a valid index
		// also requests focus for that tab, although the group itself was made non-focusable.
		switch(index){
		case 0:
			firstTab.setActive(true);
			firstTab.requestFocus();
			break;
		case 1:
			secondTab.setActive(true);
			secondTab.requestFocus();
			break;
		case 2:
			thirdTab.setActive(true);
			thirdTab.requestFocus();
			break;
		case 3:
			fourthTab.setActive(true);
			fourthTab.requestFocus();
			break;
		case 4:
			fifthTab.setActive(true);
			fifthTab.requestFocus();
			break;
		case 5:
			sixthTab.setActive(true);
			sixthTab.requestFocus();
			break;
		case 6:
			seventhTab.setActive(true);
			seventhTab.requestFocus();
			break;			
		}
	}
	
	/**
	 * Set the alert icon of one tab view by indexing the corresponding view. 
	 * @param index 0 - 6
	 * @param isalert Set alert icon to display or not.
	 * */
	public void setAlert(int index, boolean isalert){
		// Only the tab at the given index changes, and the alerts on the other tabs are left as
		// they were; an index outside 0 to 6 is ignored.
		switch(index){
		case 0:
			firstTab.setAlert(isalert);
			break;
		case 1:
			secondTab.setAlert(isalert);
			break;
		case 2:
			thirdTab.setAlert(isalert);
			break;
		case 3:
			fourthTab.setAlert(isalert);
			break;
		case 4:
			fifthTab.setAlert(isalert);
			break;
		case 5:
			sixthTab.setAlert(isalert);
			break;
		case 6:
			seventhTab.setAlert(isalert);
			break;
		}
	}

	public void setOnTabViewGroupClickListener(TabClickListener onClickListener) {
		// Replaces any earlier listener; passing null stops clicks from switching tabs in onEvent.
		listener = onClickListener;
	}
	
	public void setWidth(int width) {
		// Sets only a lower bound, so the row can still measure wider than width when the tabs
		// need more room.
		setMinimumWidth(width);
	}
	
}
