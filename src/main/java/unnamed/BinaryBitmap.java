/*
 * Wraps a Binarizer and caches the black matrix it produces, so after the first successful call
 * the conversion is not repeated.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

public final class BinaryBitmap {
    private BitMatrix matrix;
    public final Binarizer binarizer;

    public BinaryBitmap(Binarizer binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
        this.matrix = null;
    }

    /**
     * If the binarizer throws NotFoundException, matrix stays null and the next call tries again.
     */
    public final BitMatrix getBlackMatrix() throws NotFoundException {
        if (this.matrix == null) {
            this.matrix = this.binarizer.getBlackMatrix();
        }
        return this.matrix;
    }
}
