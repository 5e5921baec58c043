package unnamed;

import com.google.zxing.pdf417.PDF417Reader;

/** Decodes PDF417 codes. */
final class FormatKReader extends DefaultReader {
	FormatKReader() {
		super(new PDF417Reader());
	}
}
