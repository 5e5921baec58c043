package unnamed;

import com.google.zxing.oned.MultiFormatOneDReader;

import java.util.Hashtable;

/** Decodes the one-dimensional formats that the hints allow, all of them when they name none. */
final class HintAwareReader extends DefaultReader {
	HintAwareReader(Hashtable hints) {
		super(new MultiFormatOneDReader(zxingHints(hints)));
	}
}
