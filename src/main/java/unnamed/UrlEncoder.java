package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class UrlEncoder {
	/** URLEncoder.encode for a charset that every platform has, so it throws nothing checked. */
	static String encode(String s, String charset) {
		try {
			return URLEncoder.encode(s, charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
