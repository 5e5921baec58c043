/*
 * Html image getter that turns an image source name into an emoticon drawable sized for the
 * screen. Names containing "w" give either the wink emoticon or an animation's first frame, both
 * at intrinsic size. All other names load an emoticon bounded to a square sized in dp.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.TextHtmlView;

public final class TextHtmlImageGetter implements android.text.Html.ImageGetter
{
	final TextHtmlView view;
	
	public TextHtmlImageGetter(TextHtmlView view) {
		this.view = view;
	}
	
	public final Drawable getDrawable(String s) {
		int i;
		// A width of 640 or more gives 45 dp, 440 or more gives 30 dp, and anything narrower gives
		// 28 dp; unit 1 below is dip, so 30 dp at density 2 becomes 60 px.
		if(DisplayResources.getScreenWidth() >= 640)
			i = 45;
		else if(DisplayResources.getScreenWidth() >= 440)
			i = 30;
		else
			i = 28;
		int j = (int)TypedValue.applyDimension(1, i, view.getResources().getDisplayMetrics());
		Drawable result;
		if(s.indexOf("w") != -1) {
			if(s.equals("wink")) {
				Drawable wink = DisplayResources.getScaledEmoticon(view.context, s);
				wink.setBounds(0, 0, wink.getIntrinsicWidth(), wink.getIntrinsicHeight());
				result = wink;
			} else {
				Object animation[] = DisplayResources.getAnimationInfo(view.context, s);
				if(animation != null) {
					Drawable frame = (Drawable)animation[0];
					frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
					result = frame;
				} else {
					result = null;
				}
			}
		} else {
			Drawable emoticon = DisplayResources.loadEmoticon(view.context, s);
			if(!SpringService.specialDevice && DisplayResources.getScreenWidth() > 320) {
				emoticon.setBounds(0, 0, j, j);
				result = emoticon;
			} else {
				emoticon.setBounds(0, 0, 20, 20);
				result = emoticon;
			}
		}
		return result;
	}
}
