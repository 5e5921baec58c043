/*
 * Abstract base that pairs a ZXing LuminanceSource with conversions into black and white bits.
 * Subclasses supply both the whole-image matrix and the single-row conversion.
 */
package unnamed;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public abstract class Binarizer {
    public final LuminanceSource source;

    public Binarizer(LuminanceSource source) {
        // A null source is rejected up front, so subclasses can read the public final field
        // without checking it.
        if (source == null) {
            throw new IllegalArgumentException("Source must be non-null.");
        }
        this.source = source;
    }

    public abstract BitMatrix getBlackMatrix() throws NotFoundException;

    public abstract BitArray getBlackRow(int i, BitArray bitArray) throws NotFoundException;
}
