/*
 * Input filter for the email form that never lets a newline into the text. When the apply button
 * is enabled, a newline submits the form; all other characters are judged by
 * UsernameFilterGeneric.
 */
package unnamed;

import android.text.LoginFilter;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailUsernameFilter extends LoginFilter.UsernameFilterGeneric {
	
	public EmailUsernameFilter(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	
	final EmailActivity this$0;

	public final boolean isAllowed(char c) {
		boolean flag = false;
		if (c == '\n') {
			if (EmailActivity.getApplyButton(this$0).isEnabled())
				EmailActivity.submit(this$0);
		} else {
			flag = super.isAllowed(c);
		}
		return flag;
	}
}
