/*
 * Resolves image sources inside HTML text of an EditHtmlText to emoticon or animation drawables
 * with bounds set, using the element's context.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.EditHtmlText;

public final class HtmlImageGetter implements Html.ImageGetter {

	
	final EditHtmlText editText;

	
	/**
	 * Constructor
	 * @param editText
	 */
	public HtmlImageGetter(EditHtmlText editText) {
		this.editText = editText;
	}
	
	
	/**
	 * 
	 * @see android.text.Html.ImageGetter#getDrawable(String)
	 */
	@Override
	public final Drawable getDrawable(String source) {
		
		Drawable dr = null;
		// Sources containing "w" are animations, except "wink", which is a static emoticon at its
		// intrinsic size.
		if(source.indexOf("w")!=-1) {
			if(source.equals("wink")) {
				Drawable temp = DisplayResources.getScaledEmoticon(EditHtmlText.getContextOf(editText), source);
				dr = temp;
				dr.setBounds(0, 0, temp.getIntrinsicWidth(), temp.getIntrinsicHeight());
			}
			else {
				Object[] animParams = DisplayResources.getAnimationInfo(EditHtmlText.getContextOf(editText), source);
				dr = null;
				
				// Without animation info the method returns null.
				if( animParams != null ) {
					dr = (Drawable)animParams[0];	
					dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
				}
			}
		}
		else {
			dr = DisplayResources.getScaledEmoticon(EditHtmlText.getContextOf(editText), source);
			// Static emoticons keep their intrinsic size only on screens wider than 320 that are
			// not the special device; otherwise they are drawn at 20 by 20.
			if( !SpringService.specialDevice && DisplayResources.getScreenWidth()>320 ) dr.setBounds(0,0,dr.getIntrinsicWidth(), dr.getIntrinsicHeight()); 
			else dr.setBounds(0, 0, 20, 20);
		}

		return dr;
	}

}
