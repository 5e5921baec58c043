package unnamed;

/** No barcode was found in the image. */
public class DecodeFailedException extends NoStackTraceException {
}
