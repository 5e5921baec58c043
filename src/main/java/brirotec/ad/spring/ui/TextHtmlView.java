package brirotec.ad.spring.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.DisplayResources;
import unnamed.TextHtmlImageGetter;
import unnamed.TextHtmlSmallImageGetter;

/**
 * TextHtmlView is an extension of a TextView that implements hi HTML.
 */
public class TextHtmlView extends TextView {

	public Context		context		= null;
	/** Hi HTML ImageGetter used to parse text. */
	protected Html.ImageGetter hiImageGetter = new TextHtmlImageGetter(this);
	protected Html.ImageGetter imageGetter = new TextHtmlSmallImageGetter(this);
	
	/**
	 * @param context
	 */
	public TextHtmlView(Context context) {
		this(context, (AttributeSet) null);
	}
	
	/**
	 * Creates a new TextHtmlView.
	 * 
	 * @param context
	 */
	public TextHtmlView(Context context, byte enableSpannables) {
		this(context, (AttributeSet) null);
		setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
		setLinkTextColor(0xff0000ff);
	}
	
	public TextHtmlView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		
		if(DisplayResources.enabled) {
			setAutoLinkMask(Linkify.ALL);
			setLinkTextColor(0xff0000ff);
		}
	}
	
	/**
	 * Returns the HTML representation of the TextView's spannable text.
	 * 
	 * @return String html text.
	 */
	public final String getHtml() {
		String text = Html.toHtml(SpannedString.valueOf(getText()));

		// Strip the <p> (newer platforms write <p dir="ltr">) and </p> tags wrapped around the text
		// by Html.toHtml().
		text = text.replaceAll("<p( [^>]*)?>", "");
		int loc = text.indexOf("</p>");
		while(loc != -1) {
			String one = text.substring(0, loc);
			String two = text.substring(loc+4);
			text = one+two;
			loc = text.indexOf("</p>");
		}
		return text;
	}
	
	public void setHiHtmlText(String html) {
		if (html == null) {
			html = "";
		}
		Spanned htmlSpannable = Html.fromHtml(html, hiImageGetter, null);
		setText(htmlSpannable);
	}
	
	public void setHtmlColor(String color) {
		String currHtml = getHtml();
		int start = currHtml.indexOf("<font color =\"#");
		if (start != -1) {
			String one = currHtml.substring(0, start + 13);
			String two = "\"#" + color;
			String three = currHtml.substring(start + 13 + 8);
			currHtml = one + two + three;
			setHtmlText(currHtml);
		}
	}
	
	public void setHtmlText(String html) {
		if (html == null) {
			html = "";
		}
		Spanned htmlSpannable = Html.fromHtml(html, imageGetter, null);
		setText(htmlSpannable);
	}

}
