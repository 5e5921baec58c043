package brirotec.ad.spring.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.HtmlImageGetter;

/**
 * EditText whose content is read and written as HTML. Pasted text is parsed again as HTML, so
 * pasted markup becomes styled text.
 */
public class EditHtmlText extends EditText {

	private Html.ImageGetter imageGetter = new HtmlImageGetter(this);
	private boolean pasting;

	private Context context;

	public EditHtmlText(Context context) {
		this(context, null);
	}

	public EditHtmlText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static Context getContextOf(EditHtmlText editHtmlText) {
		return editHtmlText.context;
	}

	public final String getHtml() {
		String html = Html.toHtml(getText());
		int idx;
		// Html.toHtml wraps paragraphs in <p>…</p> (newer platforms write <p dir="ltr">). Every such
		// tag is stripped here, so the result is inline markup and the paragraph breaks are lost.
		html = html.replaceAll("<p( [^>]*)?>", "");
		while ( ( idx = html.indexOf("</p>") ) != -1) {
			html = html.substring(0, idx) + html.substring(idx + "</p>".length());
		}
		return html;
	}

	public final void appendHtml(String html) {
		append(Html.fromHtml(html, imageGetter, null));
	}

	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// Set only by a paste from the context menu. It is cleared before the pasted range is
		// replaced because that fires onTextChanged again; with the flag still set, that call would
		// re-parse the text once more.
		if (pasting) {
			pasting = false;
			String pasted = text.subSequence(start, start + after).toString();
			getText().replace(start, start + after, Html.fromHtml(pasted, imageGetter, null));
		}
	}

	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			pasting = true;
		}
		return super.onTextContextMenuItem(id);
	}

	public void setHtmlText(String html) {
		setText(Html.fromHtml(html, imageGetter, null));
	}


}
