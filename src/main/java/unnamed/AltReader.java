package unnamed;

import com.google.zxing.datamatrix.DataMatrixReader;

/** Decodes Data Matrix codes. */
final class AltReader extends DefaultReader {
	AltReader() {
		super(new DataMatrixReader());
	}
}
