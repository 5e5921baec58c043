/*
 * Passes a click on a GroupElementTopHit to that element's event listener as code 94, with the
 * element and the clicked view, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupElementTopHit;

public final class TopHitClickListener
    implements android.view.View.OnClickListener
{

    public TopHitClickListener(GroupElementTopHit groupelementtophit)
    {
        super();
        hit = groupelementtophit;
    }

    @Override
    public final void onClick(View view)
    {
        if (hit.viewEventListener != null)
            hit.viewEventListener.onEvent(hit, view, 94);
    }

    final GroupElementTopHit hit;
}
