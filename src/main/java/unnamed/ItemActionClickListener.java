/*
 * Click handler that ignores the view and, on every click, opens the activity's filter dialog
 * through ContactActivity.showFilterDialog.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ItemActionClickListener implements View.OnClickListener {

    final ContactActivity activity;
    
    public ItemActionClickListener( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        ContactActivity.showFilterDialog( activity );
    }
}
