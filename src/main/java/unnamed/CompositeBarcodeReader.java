/*
 * Tries a list of barcode decoders, one after another, on the same bitmap and returns the first
 * result. setHints builds that list from a hint table. It picks decoders by the requested
 * BarcodeFormat values and puts the HintAwareReader first or last depending on whether the
 * Category.slot4 key is present. decode stores the hints and then runs the list. The list and the
 * hints are shared state, so setHints has to run before decodeWithReaders or reset, because only
 * setHints creates readers.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.Hashtable;
import java.util.Vector;

public final class CompositeBarcodeReader implements Decoder {

   public CompositeBarcodeReader() {
   }

   /**
    * Readers are tried in list order and the first one that returns wins. A NoStackTraceException
    * from a reader moves on to the next one. An empty list, or a failure from every reader, ends
    * in NotFoundException.
    */
   public final DecodedResult decodeWithReaders(BinaryBitmap bitmap) throws NotFoundException {
      int size = this.readers.size();
      int i = 0;
      while (i < size) {
         Decoder reader = (Decoder) readers.elementAt(i);
         try {
            DecodedResult result = reader.decode(bitmap, hints);
            return result;
         }
         catch (NoStackTraceException noStackTraceException) {
            ++i;
         }
      }
      throw NotFoundException.a();
   }

   @Override
   public final DecodedResult decode(BinaryBitmap image, Hashtable hints) throws NotFoundException {
      this.setHints(hints);
      return this.decodeWithReaders(image);
   }

   @Override
   public final void reset() {
      int size = readers.size();
      for (int i = 0; i < size; ++i) {
         ((Decoder) readers.elementAt(i)).reset();
      }
   }

   public final void setHints(Hashtable h) {
      this.hints = h;
      // Example: formats {EAN_13, QR_CODE} without slot4 gives [HintAwareReader, DefaultReader].
      // With slot4 present the same formats give [DefaultReader, HintAwareReader].
      boolean oneDFormats = (h != null) && h.containsKey(Category.slot4);
      Vector formats = (h == null) ? null : (Vector) h.get(Category.slot3);
      this.readers = new Vector();
      if (formats != null) {
         boolean addOneDReader = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E)
               || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8)
               || formats.contains(BarcodeFormat.CODE_39) || formats.contains(BarcodeFormat.CODE_128)
               || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14);
         if (addOneDReader && !oneDFormats) {
            this.readers.addElement(new HintAwareReader(h));
         }
         if (formats.contains(BarcodeFormat.QR_CODE)) {
            this.readers.addElement(new DefaultReader());
         }
         if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
            this.readers.addElement(new AltReader());
         }
         if (formats.contains(BarcodeFormat.PDF_417)) {
            this.readers.addElement(new FormatKReader());
         }
         if (addOneDReader && oneDFormats) {
            this.readers.addElement(new HintAwareReader(h));
         }
      }
      // Null formats, or formats naming none of the checked types, leave the list empty here. The
      // list then falls back to HintAwareReader and DefaultReader, in the same slot4-driven order.
      if (this.readers.isEmpty()) {
         if (!oneDFormats) {
            this.readers.addElement(new HintAwareReader(h));
         }
         this.readers.addElement(new DefaultReader());
         if (oneDFormats) {
            this.readers.addElement(new HintAwareReader(h));
         }
      }
   }

   public Vector readers;
   private Hashtable hints;
}
