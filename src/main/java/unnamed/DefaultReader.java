package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Decodes with a zxing reader, the QR code reader by default; AltReader, FormatKReader and
 * HintAwareReader pass theirs. The image's own binarizer gives zxing its black bits.
 */
class DefaultReader implements Decoder {
	private final Reader reader;

	DefaultReader() {
		this(new QRCodeReader());
	}

	DefaultReader(Reader reader) {
		this.reader = reader;
	}

	/** The hints in zxing's keys: Category.slot3 holds the formats, Category.slot4 asks to try harder. */
	static Map<DecodeHintType, Object> zxingHints(Hashtable hints) {
		Map<DecodeHintType, Object> map = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (hints != null && hints.get(Category.slot3) != null) {
			map.put(DecodeHintType.POSSIBLE_FORMATS, hints.get(Category.slot3));
		}
		if (hints != null && hints.containsKey(Category.slot4)) {
			map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		}
		return map;
	}

	@Override
	public final DecodedResult decode(final BinaryBitmap image, Hashtable hints) throws DecodeFailedException, DecodeErrorException, DecodeException {
		com.google.zxing.Binarizer bits = new com.google.zxing.Binarizer(image.binarizer.source) {
			@Override
			public BitArray getBlackRow(int y, BitArray row) throws com.google.zxing.NotFoundException {
				try {
					return image.binarizer.getBlackRow(y, row);
				} catch (NotFoundException e) {
					throw com.google.zxing.NotFoundException.getNotFoundInstance();
				}
			}

			@Override
			public BitMatrix getBlackMatrix() throws com.google.zxing.NotFoundException {
				try {
					return image.getBlackMatrix();
				} catch (NotFoundException e) {
					throw com.google.zxing.NotFoundException.getNotFoundInstance();
				}
			}

			// A rotated or cropped image has no binarizer of its own, so zxing's is used for it.
			@Override
			public com.google.zxing.Binarizer createBinarizer(LuminanceSource source) {
				return new HybridBinarizer(source);
			}
		};
		try {
			Result result = reader.decode(new com.google.zxing.BinaryBitmap(bits), zxingHints(hints));
			return new DecodedResult(result.getText(), result.getRawBytes(), result.getResultPoints(), result.getBarcodeFormat());
		} catch (com.google.zxing.NotFoundException e) {
			throw NotFoundException.a();
		} catch (ChecksumException e) {
			throw new DecodeErrorException();
		} catch (FormatException e) {
			throw new DecodeException();
		}
	}

	@Override
	public final void reset() {
		reader.reset();
	}
}
