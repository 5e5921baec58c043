/*
 * Horizontal row holding a check box and a count label shown as "(n)" for a category. Clicking the
 * row shows a toast with the count and category when the box is checked. Focus changes link the
 * row and its check box for left and right navigation.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CategoryElement extends LinearLayout
	implements View.OnClickListener, View.OnFocusChangeListener
{
	private CheckBox checkBox;
	private TextView countView;
	private String category;
	private int position;
	private Context context;

	public void onClick(View view)
	{
		// A toast appears only when position is not -1 and the box is checked. Exactly "(1)" uses
		// the singular wording; for example, setNumCate("3") gives "Select (3) Categories of …".
		// The comparison depends on the parentheses that setNumCate adds.
		if (this.position != -1)
		{
			if ((this.countView.getText().toString().equals("(1)")) && (this.checkBox.isChecked()))
			{
				Toast.makeText(this.context, "Select " + this.countView.getText() + " Category of " + this.category, Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (!this.checkBox.isChecked()){
					return;
				}
				Toast.makeText(this.context, "Select " + this.countView.getText() + " Categories of " + this.category, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onFocusChange(View view, boolean hasFocus)
	{
		// Left and right focus from the row go to the check box, and from the box back to the row,
		// so horizontal navigation alternates between them.
		if (view.equals(this))
		{
			setNextFocusRightId(this.checkBox.getId());
			setNextFocusLeftId(this.checkBox.getId());
		}
		else if (view.equals(this.checkBox))
		{
			this.checkBox.setNextFocusRightId(getId());
			this.checkBox.setNextFocusLeftId(getId());
		}
	}

	public void setCheckBoxClicked(boolean checked)
	{
		this.checkBox.setChecked(checked);
	}

	public void setNumCate(String count)
	{
		this.countView.setText("(" + count + ")");
	}

	protected CategoryElement(Context context)
	{
		super(context);
		this.context = context;
		this.checkBox = new CheckBox(context);
		this.countView = new TextView(context);
		addView(this.checkBox);
		addView(this.countView);
	}
}
