package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a QR code of a text on a worker thread and hands the Bitmap to a Handler in msg.obj.
 */
public final class QrCodeGenerator {

	/** The code is at least size x size pixels, black on white; nothing is sent for an empty text. */
	public void generate(final String text, final Handler handler, final int size) {
		new Thread(() -> {
			try {
				BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
				int width = matrix.getWidth(), height = matrix.getHeight();
				int[] pixels = new int[width * height];
				for (int i = 0; i < pixels.length; i++) {
					pixels[i] = matrix.get(i % width, i / width) ? Color.BLACK : Color.WHITE;
				}
				handler.sendMessage(handler.obtainMessage(0, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)));
			} catch (WriterException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}).start();
	}
}
