package unnamed;

/** A barcode was found, but its checksum did not match. */
public class DecodeErrorException extends NoStackTraceException {
}
