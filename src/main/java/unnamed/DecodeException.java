package unnamed;

/** A barcode was found, but its contents could not be read. */
public class DecodeException extends NoStackTraceException {
}
