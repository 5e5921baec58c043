/*
 * Builds one clickable row in code: a group icon, a one-line name and a count in brackets, all
 * inside an inner row, with a badge column beside it. Clicks on the icon go to a
 * GroupTopHitClickListener and taps on the inner row go to a GroupTopHitTapListener; both are
 * built with this element. Those listeners can reach the stored ElementCallback through the static
 * getOnViewEventListener. Callers fill the row with the setters and can attach any key/value data
 * to it through setData and getData.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ServiceManager;
import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.GroupTopHitClickListener;
import unnamed.GroupTopHitTapListener;
import unnamed.SettingKey;

public class GroupTopHitElement extends LinearLayout {

	private ImageView groupIcon, groupBadge;
	private TextView nameView, numberView;
	/**
	 * Tracks whether the badge is showing; only setIsGroup changes it after construction.
	 */
	private boolean group;

	private ElementCallback onViewEventListener;
	/**
	 * A Hashtable, so setData throws NullPointerException for a null key or null value, and
	 * getData returns null for a key that was never set.
	 */
	private Hashtable dataMap;
	private ServiceManager settings;

	/**
	 * Static accessor for the listener objects, which hold only this element; returns null until
	 * setOnViewEventListener is called.
	 */
	public static ElementCallback getOnViewEventListener(
			GroupTopHitElement groupTopHitElement) {
		return groupTopHitElement.onViewEventListener;
	}

	public GroupTopHitElement(Context context) {
		super(context);

		group = false;

		groupIcon = null;
		groupBadge = null;
		nameView = null;
		numberView = null;

		onViewEventListener = null;
		dataMap = new Hashtable();
		// settings must be assigned before init, because init reads the H4 font size from it for
		// both text views.
		settings = ServiceManager.getInstance(SpringApp.getAppContext());

		init(context);
	}

	public GroupTopHitElement(Context context, AttributeSet attri) {
		super(context, attri);

		group = false;

		groupIcon = null;
		groupBadge = null;
		nameView = null;
		numberView = null;

		onViewEventListener = null;
		dataMap = new Hashtable();
		settings = ServiceManager.getInstance(SpringApp.getAppContext());

		init(context);
	}

	private void init(Context context) {
		groupIcon = new ImageView(context);
		groupIcon.setImageResource(R.drawable.group_group);
		groupIcon.setOnClickListener(new GroupTopHitClickListener(this));

		groupBadge = new ImageView(context);

		nameView = new TextView(context);
		nameView.setPadding(3, 0, 2, 0);
		nameView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Long names stay on one line and end with an ellipsis instead of wrapping, so every row
		// keeps the same height.
		nameView.setSingleLine();
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				settings.getFontSize(SettingKey.FONT_SIZE_H4));

		numberView = new TextView(context);
		numberView.setPadding(5, 0, 5, 0);
		numberView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		numberView.setMaxLines(1);
		numberView.setTextColor(Color.BLACK);
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				settings.getFontSize(SettingKey.FONT_SIZE_H4));

		numberView.setGravity(Gravity.LEFT);

		final LinearLayout layout = new LinearLayout(context);

		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Weight 1 lets the inner row take the horizontal space left over next to the badge
		// column.
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));

		layout.addView(groupIcon);
		layout.addView(nameView);
		layout.addView(numberView);
		layout.setVerticalGravity(Gravity.CENTER_VERTICAL);

		layout.setOnClickListener(new GroupTopHitTapListener(this));

		final LinearLayout layoutBadge = new LinearLayout(context);
		layoutBadge.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		layoutBadge.addView(groupBadge);
		layoutBadge.setVerticalGravity(Gravity.CENTER_VERTICAL);

		setOrientation(HORIZONTAL);
		setBackgroundResource(R.layout.groupelement);

		addView(layout);
		addView(layoutBadge);

		setPadding(5, 2, 5, 2);
		setFocusable(true);
		setClickable(true);
	}

	public final Object getData(String key) {
		return dataMap.get(key);
	}

	public final boolean isGroup() {
		return group;
	}

	public void setData(String key, Object data) {
		dataMap.put(key, data);
	}

	/**
	 * Replaces the default group drawable with the bitmap that DisplayResources returns for the
	 * given chain string.
	 */
	public void setGroupIcon(String pmchain) {
		groupIcon.setImageBitmap(DisplayResources.getGroupBitmap(getContext(),
				pmchain));
	}

	public void setIsGroup(boolean group) {
		this.group = group;

		// A null bitmap empties the badge, but the badge column stays in the layout.
		if (this.group)
			groupBadge.setImageResource(R.drawable.is_group);
		else
			groupBadge.setImageBitmap(null);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * For example, 12 is shown as "(12)".
	 */
	public void setNumber(int number) {
		numberView.setText("(" + number + ")");
	}

	public void setOnViewEventListener(ElementCallback onViewEventListener) {
		this.onViewEventListener = onViewEventListener;
	}
}
