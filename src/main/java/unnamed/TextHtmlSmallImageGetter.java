/*
 * Smaller variant of the emoticon image getter. It uses 35, 22 or 18 dp by the same width
 * thresholds, bounds animation frames to that square rather than to intrinsic size, and gives
 * plain names the scaled emoticon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.TextHtmlView;

public final class TextHtmlSmallImageGetter implements android.text.Html.ImageGetter
{
	final TextHtmlView view;
	
	public TextHtmlSmallImageGetter(TextHtmlView view) {
		this.view = view;
	}
	
	public final Drawable getDrawable(String s) {
		int i;
		if(DisplayResources.getScreenWidth() >= 640)
			i = 35;
		else if(DisplayResources.getScreenWidth() >= 440)
			i = 22;
		else
			i = 18;
		int j = (int)TypedValue.applyDimension(1, i, view.getResources().getDisplayMetrics());
		Drawable result;
		// Any name containing "w" is treated as animated unless it is exactly "wink"; an animation
		// name with no animation info yields null.
		if(s.indexOf("w") != -1) {
			if(s.equals("wink")) {
				Drawable wink = DisplayResources.getScaledEmoticon(view.context, s);
				wink.setBounds(0, 0, wink.getIntrinsicWidth(), wink.getIntrinsicHeight());
				result = wink;
			} else {
				Object animation[] = DisplayResources.getAnimationInfo(view.context, s);
				if(animation != null) {
					Drawable frame = (Drawable)animation[0];
					frame.setBounds(0, 0, j, j);
					result = frame;
				} else {
					result = null;
				}
			}
		} else {
			Drawable emoticon = DisplayResources.getScaledEmoticon(view.context, s);
			// Special devices and screens 320 wide or narrower use a fixed 20 by 20 box instead of
			// the dp size.
			if(!SpringService.specialDevice && DisplayResources.getScreenWidth() > 320)
				emoticon.setBounds(0, 0, j, j);
			else
				emoticon.setBounds(0, 0, 20, 20);
			result = emoticon;
		}
		return result;
	}
}
