package unnamed;

/** The not-found failure that the binarizers and CompositeBarcodeReader throw; one shared instance. */
public final class NotFoundException extends DecodeFailedException {
	private static final NotFoundException INSTANCE = new NotFoundException();

	public static NotFoundException a() {
		return INSTANCE;
	}
}
