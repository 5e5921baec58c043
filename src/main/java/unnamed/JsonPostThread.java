/*
 * Sends one JSON payload by HTTP POST to a fixed endpoint on its own thread and reports the reply
 * to the owner's listener. The constructor runs the payload through an EmoticonRegistry and keeps
 * the rebuilt object. run serialises it as UTF-8 and writes it with the session headers. It then
 * buffers the whole body of a 200 reply, gunzips it when the server says so, and calls onResponse
 * with the tag and mode. The owner's cancelled flag is checked after sending, after opening the
 * reply and during reading. Normal and IOException paths end with one onComplete(tag), with
 * onError first on failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonPostThread extends Thread
{
        /**
         * Passed to every listener callback where the other upload path passes a request id.
         */
        private String tag;
        /**
         * Taken from the constructor rather than from owner; when null the session header is
         * omitted.
         */
        private String sessionId = null;
        private JSONObject payload = null;
        
        /**
         * Does not change the request; it is only passed through to onResponse and onError.
         */
        private int mode;
        /**
         * Field initialisers run before the constructor body, so the encoder already exists when
         * the payload is rebuilt.
         */
        EmoticonRegistry encoder = new EmoticonRegistry();
        final ResponseHandler owner;
        
        JsonPostThread(ResponseHandler unnamed, String tag, String sessionId, int mode, JSONObject payload) throws JSONException
        {
                super();
                this.owner = unnamed;
                // Builds a fresh JSONObject from encoder.replaceTags's result. If that fails, the
                // constructor throws JSONException and no thread object is created.
                payload = new JSONObject(encoder.replaceTags(payload));
                this.tag = tag;
                this.sessionId = sessionId;
                this.mode = mode;
                this.payload = payload;
        }
        
        @Override
        public final void run()
        {
                InputStream inputstream = null;
                OutputStream outputstream = null;
                HttpURLConnection httpurlconnection = null;
                
                byte[] entityBytes = null;
                try {
                        // UTF-8 bytes, so Content-Length counts bytes rather than characters: a
                        // payload containing one é is one byte longer than its character count.
                        // The fallback uses the platform default charset.
                        entityBytes = payload.toString().getBytes("UTF-8");
                } catch(Exception e) {
                        entityBytes = payload.toString().getBytes();
                }
                
                /*READ*/
                try {
                        URL url = new URL("http://api.example/cgi/app/msgRequestJSON.ashx");
                        httpurlconnection = (HttpURLConnection) url.openConnection();
                        httpurlconnection.setRequestMethod("POST");
                        // 50 s limits for connecting and for each read wait; a timeout surfaces as
                        // an IOException.
                        httpurlconnection.setConnectTimeout(50000);
                        httpurlconnection.setReadTimeout(50000);
                        httpurlconnection.setAllowUserInteraction(false);
                        httpurlconnection.setInstanceFollowRedirects(true);
                        httpurlconnection.setUseCaches(false);
                        httpurlconnection.setDoInput(true);
                        httpurlconnection.setDoOutput(true);
                        httpurlconnection.setRequestProperty("Content-Type", "application/json");
                        // Must equal the length of entityBytes exactly, because that array is the
                        // whole body written below.
                        httpurlconnection.setRequestProperty("Content-Length", ""+ entityBytes.length);
                        httpurlconnection.setRequestProperty("Connection", "close");
                        httpurlconnection.setRequestProperty("Spriiing-Header", HttpUtil.buildHeader());
                        if(sessionId != null)
                                httpurlconnection.setRequestProperty("Spriiing-SessID", sessionId);
                        
                        // Order matters: headers must be set before connect, and the body is
                        // written before the reply is requested.
                        httpurlconnection.connect();
                        outputstream = httpurlconnection.getOutputStream();
                        outputstream.write(entityBytes);
                        outputstream.flush();
                        outputstream.close();
                        
                        // Cancelled after the body was sent: the server may already have acted on
                        // it. Only the reply is skipped, and the listener gets onComplete without
                        // onResponse or onError.
                        if(owner.cancelled)
                        {
                                HttpUtil.closeQuietly(httpurlconnection, null, outputstream);
                                if(owner.listener != null)
                                owner.listener.onComplete(tag);
                                return;
                        }
                        
                        /*RESPONSE*/
                        try {
                                // HttpURLConnection.getInputStream throws IOException for statuses
                                // of 400 and above, so those end in the 403 branch rather than the
                                // 401 one.
                                inputstream = httpurlconnection.getInputStream();
                                
                                if(owner.cancelled)
                                {
                                        HttpUtil.closeQuietly(httpurlconnection, inputstream, outputstream);
                                        if(owner.listener != null)
                                                owner.listener.onComplete(tag);
                                        return;
                                }
                                
                                int i = -1;
                                ByteArrayOutputStream bb = new ByteArrayOutputStream();
                                // Only a 200 body is delivered; other statuses that did not throw,
                                // such as 204, get the 401 error.
                                if(httpurlconnection.getResponseCode() == 200)
                                {
                                        // Buffers the body one byte at a time and checks
                                        // owner.cancelled after each byte. At end of stream it
                                        // delivers and breaks; if cancelled, it falls out to the
                                        // check below.
                                        do {
                                                i = inputstream.read();
                                                if(i != -1) {
                                                        bb.write(i);
                                                } else {
                                                        byte bytes[] = bb.toByteArray();
                                                        
                                                        try {
                                                                bb.close();
                                                        } catch (Exception e) { }
                                                        
                                                        if(owner.listener != null)
                                                        {
                                                                String s2;
                                                                s2 = httpurlconnection.getHeaderField("Content-Encoding");
                                                                // Only an exact gzip Content-Encoding triggers
                                                                // decompression of the complete buffer; otherwise
                                                                // the raw bytes are delivered.
                                                                if(s2 != null && s2.equals("gzip")) {//isGZip
                                                                    GZIPInputStream zis = new GZIPInputStream(new ByteArrayInputStream(bytes));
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
                                                                    owner.listener.onResponse("post", tag, mode, buffer);
                                                                } else {
                                                                    owner.listener.onResponse("post", tag, mode, bytes);
                                                                }
                                                        }
                                                        break;
                                                }
                                        } while(!owner.cancelled);
                                        
                                        // Also true if cancelled was set just after delivery;
                                        // onComplete is sent here and the return skips the
                                        // trailing one.
                                        if(owner.cancelled)
                                        {
                                                HttpUtil.closeQuietly(httpurlconnection, inputstream, outputstream);
                                                try {
                                                        bb.close();
                                                } catch (Exception e) { }
                                                if(owner.listener != null)
                                                        owner.listener.onComplete(tag);
                                                return;
                                        }
                                } else {
                                        // 401 carries the actual status code in its message.
                                        if (owner.listener != null)
                                                owner.listener.onError(tag, mode, 401, "HTTP Status "+ httpurlconnection.getResponseCode() + "\ndescription : The requested resource (http://api.example/cgi/app/msgRequestJSON.ashx) is not available.");
                                }
                        } catch (IOException ioexception) {
                                // 403: reading the reply failed, including error statuses thrown
                                // by getInputStream and bad gzip data.
                                if (owner.listener != null)
                                        owner.listener.onError(tag, mode, 403, ioexception.toString());
                        } finally {
                                HttpUtil.closeQuietly(httpurlconnection, inputstream, outputstream);
                        }
                } catch (IOException ioexception) {
                        // 402: a failure opening, connecting or writing; the stack trace is
                        // printed only when a listener exists.
                        if (owner.listener != null) {
                                ioexception.printStackTrace();
                                owner.listener.onError(tag, mode, 402, ioexception.toString());
                        }
                } finally {
                        HttpUtil.closeQuietly(httpurlconnection, inputstream, outputstream);
                }
                
                // Single completion callback after a delivered response or any of the three error
                // codes.
                if(owner.listener != null)
                        owner.listener.onComplete(tag);
        }
        
}
