/*
 * Decodes a BinaryBitmap, given a Hashtable, into a DecodedResult; reset takes no arguments.
 */
package unnamed;

import java.util.Hashtable;

public interface Decoder {
    public abstract DecodedResult decode(BinaryBitmap image, Hashtable map) throws DecodeFailedException, DecodeErrorException, DecodeException;

    public abstract void reset();
}
