/*
 * Uploads one local file as the body of an HTTP POST on its own thread and hands the server's
 * reply to the owner's listener. Mode 1 decodes the file as an image and shrinks it by a
 * power-of-two sample size until both sides are under maxSide. It then re-encodes it as JPEG
 * before sending. Modes 2 to 4 stream the file bytes as they are. The whole response body is
 * buffered, gunzipped when the entity says gzip, and passed to onResponse. The owner supplies the
 * session id, cancelled flag, listener, request id and tag, and cancelled is polled while the
 * reply is read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class FileUploadThread extends Thread
{
        private String url = null;
        private int mode; //1. image, 2-4. file sent unchanged
        private String filePath = null;
        /**
         * The bound is exclusive: a side of exactly 600 still gets halved by the loop in run.
         */
        final int maxSide = 600; //image automatically resize to 600px
        /**
         * Only read here, never written; its cancelled flag is polled during the upload, and its
         * listener may be null, so every callback is guarded.
         */
        final ResponseHandler owner;
        
        /**
         * Stores the arguments only; nothing is checked here, so a missing file or unknown mode
         * only surfaces when run executes.
         */
        public FileUploadThread(ResponseHandler unnamed, String url, int mode, String filePath) {
                super();
                this.owner = unnamed;
                this.url = url;
                this.filePath = filePath;
                this.mode = mode;
        }
        
        /**
         * Runs the upload once. Failures are reported with onError(requestId, tag, code, text):
         * 402 for failures before or during the request, 403 for failures while reading the reply.
         * Each normal or IOException path then sends exactly one onComplete.
         */
        @Override
        public final void run()
        {
                // Declared outside the try so the finally blocks can release whatever was created
                // before a failure.
                HttpClient httpClient = null;
                HttpPost httpPost = null;
                HttpResponse httpResponse = null;
                File file = null;
                InputStream is = null;
                ByteArrayOutputStream bb = null;
                
                try
                {
                        file = new File(filePath);
                        // Checked up front so a missing path fails with 402 before any client or
                        // connection is created.
                        if(!file.exists()){
                                throw new IOException("File not exist!" + filePath);
                        }
                        
                        // A fresh client per upload; its connection manager is shut down in the
                        // outer finally.
                        httpClient = new DefaultHttpClient();
                        httpPost = new HttpPost(url);
                        httpPost.addHeader("Spriiing-Header", HttpUtil.buildHeader());
                        // The session header is added only when the owner has a session id.
                        if(owner.sessionId != null)
                                httpPost.addHeader("Spriiing-SessID", owner.sessionId);
                        
                        switch(mode){
                        case 1:
                                int inSampleSize = 1;
                                
                                // Decode image size
                                BitmapFactory.Options o = new BitmapFactory.Options();
                                // With inJustDecodeBounds, decodeFile fills only outWidth and
                                // outHeight without allocating pixels, so the size is known before
                                // a full decode.
                                o.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(filePath, o);
                                
                                int width_tmp = o.outWidth;
                                int height_tmp = o.outHeight;
                                
                                // Halves both dimensions until each is below maxSide, doubling the
                                // sample size each time. Example: 2000x1500 becomes 1000x750 with
                                // 2, then 500x375 with 4, so the image is decoded at a quarter of
                                // each side. A 600x400 image still halves once, to 300x200 with 2,
                                // because the test is strict. If the bounds pass cannot read the
                                // file, outWidth and outHeight are -1, and the loop exits at once
                                // with 1.
                                while(true) {
                                        if(width_tmp < maxSide && height_tmp < maxSide)
                                                break;
                                        width_tmp /= 2;
                                        height_tmp /= 2;
                                        inSampleSize *= 2;
                                }
                                
                                BitmapFactory.Options o2 = new BitmapFactory.Options();
                                o2.inSampleSize = inSampleSize;
                                Bitmap resizedBitmap = BitmapFactory.decodeFile(filePath, o2);
                                // Null from the real decode means the data is not a decodable
                                // image, reported as 402.
                                if(resizedBitmap == null)
                                        throw new IOException("Image not decodable!" + filePath);
                                
                                bb = new ByteArrayOutputStream(8192);
                                // Re-encoded as JPEG at quality 95 whatever the source format, so
                                // the uploaded bytes differ from the file on disk.
                                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, bb);
                                byte[] bytes = bb.toByteArray(); //Bitmap to Stream
                                
                                httpPost.setEntity(new ByteArrayEntity(bytes));
                                                                
                                bytes=null;
                                break;
                        case 2:
                        case 3:
                        case 4:
                                is = new FileInputStream(file);
                                
                                // Streams the file unchanged with its length as the content
                                // length; is is the file stream here and is closed right after
                                // execute.
                                httpPost.setEntity(new InputStreamEntity(is, file.length()));
                                
                                break;
                        default:
                                // An unsupported mode throws IllegalArgumentException, which
                                // neither catch handles, so the thread ends without onError or
                                // onComplete; only the finally cleanup runs.
                                throw new IllegalArgumentException("Content not support!"+mode);
                        }
                        
                        // The status code is never examined, so the body of any status is read and
                        // delivered as a response.
                        httpResponse = httpClient.execute(httpPost);
                        try
                        {
                                // Releases the upload file stream, which is null in mode 1, before
                                // the variable is reused for the response stream.
                                HttpUtil.closeQuietly(null, is, null);
                                is = httpResponse.getEntity().getContent();
                                // Cancelled before reading: the reply is dropped and onComplete is
                                // sent. The return skips the trailing onComplete, though both
                                // finally blocks still run.
                                if(owner.cancelled)
                                {
                                        HttpUtil.closeQuietly(null, is, null);
                                        if(owner.listener != null)
                                                owner.listener.onComplete(owner.requestId);
                                        return;
                                }
                                // Closes the JPEG buffer left from mode 1 before bb is replaced by
                                // a new buffer for the response body.
                                HttpUtil.closeQuietly(null, null, bb);
                                int i;
                                bb = new ByteArrayOutputStream();
                                // Reads the body one byte at a time, checking owner.cancelled
                                // after each byte. End of stream delivers and breaks, while a
                                // cancel leaves the loop early and is handled below.
                                do {
                                        i = is.read();
                                        if(i != -1) {
                                                bb.write(i);
                                        } else {
                                                byte abyte0[] = bb.toByteArray();
                                                if (owner.listener != null) {
                                                        Header content_encode = httpResponse.getEntity().getContentEncoding();
                                                        // Only an entity Content-Encoding of exactly gzip
                                                        // triggers decompression of the fully buffered body;
                                                        // otherwise the raw bytes are delivered.
                                                        if (content_encode != null && "gzip".equals(content_encode.getValue())) {
                                                            GZIPInputStream zis = new GZIPInputStream(new ByteArrayInputStream(abyte0));
                                                            ByteArrayOutputStream unzipped = new ByteArrayOutputStream();
                                                            byte[] chunk = new byte[4096];
                                                            int count;
                                                            try {
                                                                    while((count = zis.read(chunk)) != -1)
                                                                            unzipped.write(chunk, 0, count);
                                                            } finally {
                                                                    zis.close();
                                                            }
                                                            byte[] buffer = unzipped.toByteArray();
                                                            owner.listener.onResponse("post", owner.requestId, owner.tag, buffer);
                                                        } else {
                                                                owner.listener.onResponse("post", owner.requestId, owner.tag, abyte0);
                                                        }
                                                }
                                                break;
                                        }
                                } while(!owner.cancelled);
                                
                                // True when the loop stopped for cancellation, or when cancelled
                                // was set after delivery; either way onComplete is sent here and
                                // the trailing one is skipped.
                                if(owner.cancelled)
                                {
                                        HttpUtil.closeQuietly(null, is, null);
                                        try {
                                                bb.close();
                                        } catch (Exception e) { }
                                        if(owner.listener != null)
                                                owner.listener.onComplete(owner.requestId);
                                        return;
                                }
                        } catch (IOException ioexception) {
                                // 403 marks an I/O failure while reading or gunzipping the reply,
                                // including a body that is not valid gzip.
                                if (owner.listener != null)
                                        owner.listener.onError(owner.requestId, owner.tag, 403, ioexception.toString());
                        } finally {
                                HttpUtil.closeQuietly(null, is, null);
                        }
                } catch (IOException ioexception) {
                        // 402 marks a failure before the reply: a missing file, an undecodable
                        // image or the request itself.
                        if (owner.listener != null)
                                owner.listener.onError(owner.requestId, owner.tag, 402, ioexception.toString());
                        String message = "To " + url;
                        Logger.flush();
                } finally {
                        HttpUtil.closeQuietly(null, is, null);
                        HttpUtil.closeQuietly(null, null, bb);
                        if(httpClient != null)
                                httpClient.getConnectionManager().shutdown();
                }
                // Single completion callback after a delivered response and after either error
                // code.
                if(owner.listener != null)
                        owner.listener.onComplete(owner.requestId);
        }
}
