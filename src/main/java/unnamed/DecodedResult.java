/*
 * Holds one decoded barcode result: its text or raw bytes, the result points found, the barcode
 * format, and a metadata table that is created on first use.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;

import java.util.Hashtable;

public final class DecodedResult
{

    public final String text;
    private final byte bytes[];
    public final ResultPoint resultPoints[];
    public final BarcodeFormat format;
    public Hashtable metadata;

    public DecodedResult(String s, byte abyte0[], ResultPoint aresultpoint[], BarcodeFormat resultformat)
    {
        // At least one of text and bytes must be given; toString relies on this and prints the
        // byte count when text is null, for example "[12 bytes]".
        if (s == null && abyte0 == null)
        {
            throw new IllegalArgumentException("Text and bytes are null");
        } else
        {
            text = s;
            bytes = abyte0;
            resultPoints = aresultpoint;
            format = resultformat;
            metadata = null;
            return;
        }
    }

    public final void putMetadata(Flag flag, Object obj)
    {
        // The table is created lazily with an initial capacity of 3, so a result without metadata
        // keeps metadata null.
        if (metadata == null)
            metadata = new Hashtable(3);
        metadata.put(flag, obj);
    }

    @Override
    public final String toString()
    {
        if (text == null)
            return (new StringBuilder("[")).append(bytes.length).append(" bytes]").toString();
        else
            return text;
    }
}
