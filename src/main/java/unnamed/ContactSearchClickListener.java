/*
 * Click handler that restarts the contact search. It launches a new FindContactActivity with type
 * 11 and the trimmed search text as "word", then finishes the current screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.FindContactActivity;

public final class ContactSearchClickListener implements View.OnClickListener
{
    final FindContactActivity activity;
    
    public ContactSearchClickListener(final FindContactActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        MediaFileUtils.doNothing();
        final Intent intent = new Intent(FindContactActivity.getActivity(this.activity), FindContactActivity.class);
        intent.putExtra("type", 11);
        intent.putExtra("word", FindContactActivity.getSearchField(this.activity).getText().toString().trim());
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
