/*
 * Resolves each img source in notification HTML to a scaled emoticon using NotificationHelper's
 * static context. Html needs bounds set, so they are the drawable's intrinsic size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class NotificationImageGetter
    implements Html.ImageGetter
{

	@Override
	public final Drawable getDrawable(String url)
	{
		Drawable d = DisplayResources.getScaledEmoticon(NotificationHelper.context, url);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
	}

}
