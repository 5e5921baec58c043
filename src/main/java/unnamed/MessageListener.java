/*
 * Polls a fixed message endpoint in a loop on a background thread and pushes each non-empty batch
 * to a listener. startListening records the session and member ids and starts the thread. Each
 * pass waits 100 ms, POSTs a small JSON body naming the member, and reads the whole reply,
 * gunzipping it if needed. It forwards the reply as a push only when its protocols array has
 * entries. Empty or unreadable replies, non-200 statuses and connection failures raise failCount,
 * and the loop stops once failCount passes maxFailures. The static running flag shows whether a
 * pass is under way.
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

import org.json.JSONObject;

public final class MessageListener implements Runnable
{
        /**
         * Loop guard checked before each pass; this class only ever sets it to true.
         */
        private boolean active = true;
        private final String url = "http://api.example/cgi/app/msgListenerJSON.ashx";
        /**
         * With the <= test, passes continue while failCount is 0, 1 or 2, so the third counted
         * failure ends polling.
         */
        private final int maxFailures = 2;
        /**
         * Only incremented, never reset, so failures add up over the whole run rather than
         * counting consecutive ones; a good reply does not clear earlier failures.
         */
        private int failCount = 0 ;
        /**
         * Worker started by startListening; run sets it back to null when it returns.
         */
        private Thread thread;
        private MessageListener self = this;
        /**
         * May be null. When it is null, a 200 reply is read but not parsed, so empty replies then
         * do not add to failCount.
         */
        private DownloadListener listener;
        
        /**
         * Assigned in startListening before the thread starts, so the worker sees both ids.
         */
        private String sessionId;
        private int memberId;
        /**
         * Static, so a single flag is shared by every instance, and volatile so other threads see
         * its updates. It is true from the top of each pass until that pass's finally, and false
         * after the loop ends.
         */
        public static volatile boolean running = false;
        
        public MessageListener()
        {
                active = true;
        }
        
        /**
         * Each call starts a new thread that runs this same object and shares its fields and
         * failCount.
         */
        public final void startListening(String sessionId, int memberId)
        {
                this.sessionId = sessionId;
                this.memberId = memberId;
                thread = new Thread(this);
                thread.start();
        }
        
        // Sets the callback listener
        public final void setListener(DownloadListener downloadlistener)
        {
                listener = downloadlistener;
        }
        
        @Override
        public final void run()
        {
                try
                {
                        JSONObject payload = null;
                        payload = new JSONObject();
                        // pID is always 1 and memID is the member given to startListening. The
                        // payload is built once, so every pass sends the same body.
                        payload.put("pID", 1);
                        payload.put("memID", memberId);
                        
                        InputStream is = null;
                        OutputStream os = null;
                        HttpURLConnection conn = null;
                        // Ends when active is false or failCount exceeds maxFailures.
                        while(active && failCount <= maxFailures)
                        {
                                running = true;
                                // Builds a string and discards it, so it has no effect on the
                                // loop.
                                new StringBuilder(String.valueOf(active)).append(" ").append(failCount).toString();
                                try { Thread.sleep(100); } catch (Exception e) { }// short pause between requests
                                // Serialised with the platform charset; the payload holds only
                                // ASCII keys and numbers, so its byte count equals its character
                                // count.
                                byte[] entityBytes = payload.toString().getBytes();
                                try
                                {
                                        /*READ*/
                                        URL url = new URL(this.url);
                                        conn = (HttpURLConnection) url.openConnection();
                                        conn.setRequestMethod("POST");
                                        // 40 s connect and read limits. A timeout while waiting
                                        // for the reply is an IOException in the 403 branch, which
                                        // does not add to failCount.
                                        conn.setConnectTimeout(40000);
                                        conn.setReadTimeout(40000);
                                        conn.setAllowUserInteraction(false);
                                        conn.setInstanceFollowRedirects(true);
                                        conn.setUseCaches(false);
                                        conn.setDoInput(true);
                                        conn.setDoOutput(true);
                                        conn.setRequestProperty("Content-Type", "application/json");
                                        conn.setRequestProperty("Content-Length", ""+ entityBytes.length);
                                        conn.setRequestProperty("Connection", "close");
                                        conn.setRequestProperty("Spriiing-Header", HttpUtil.buildHeader());
                                        if(sessionId != null)
                                                conn.setRequestProperty("Spriiing-SessID", sessionId);
                                        // Headers must be set before connect, and the body is
                                        // written before the reply is requested.
                                        conn.connect();
                                        
                                        os = conn.getOutputStream(); 
                                        os.write(entityBytes);
                                        os.flush();
                                        os.close();
                                        try { 
                                                /*RESPONSE*/
                                                is = conn.getInputStream();
                                                int i = -1;
                                                ByteArrayOutputStream bb = new ByteArrayOutputStream();
                                                
                                                if(conn.getResponseCode() == 200)
                                                {
                                                        // Buffers the body one byte at a time with no exit
                                                        // condition. The loop leaves only at end of stream
                                                        // or through an IOException, and has no cancel
                                                        // check.
                                                        do {
                                                                i = is.read();
                                                                if(i != -1) {
                                                                        bb.write(i);
                                                                } else {
                                                                        byte bytes[] = bb.toByteArray();
                                                                        
                                                                        try {
                                                                                bb.close();
                                                                        } catch (Exception e) { }
                                                                        
                                                                        if(listener!= null) {
                                                                                String s2;
                                                                                s2 = conn.getHeaderField("Content-Encoding");
                                                                                // Only an exact gzip Content-Encoding triggers
                                                                                // decompression of the full buffer; the decompressed
                                                                                // bytes are what get parsed and delivered.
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
                                                                                        
                                                                                        //check not empty json protocols
                                                                                        JSONObject obj = null ;
                                                                                        try {
                                                                                                try {
                                                                                                        // Parses as UTF-8 first, then with the platform
                                                                                                        // default charset. If both fail, obj stays null, the
                                                                                                        // protocols lookup throws, and the enclosing catch
                                                                                                        // counts a failure.
                                                                                                        obj = new JSONObject(new String(buffer, "UTF-8"));
                                                                                                } catch(Exception e) {
                                                                                                        try {
                                                                                                                obj = new JSONObject(new String(buffer));
                                                                                                        } catch(Exception e2) {
                                                                                                                obj = null;
                                                                                                        }
                                                                                                }
                                                                                                // Forwards only when protocols has at least one
                                                                                                // entry. An empty array, a missing key or a
                                                                                                // non-array value each count as one failure.
                                                                                                // Example: a reply of {"protocols":[]} raises
                                                                                                // failCount from 0 to 1 and delivers nothing.
                                                                                                if(obj.getJSONArray("protocols").length() > 0) {
                                                                                                        if(listener != null)
                                                                                                                listener.onResponse("push", null, 1, buffer);
                                                                                                } else {
                                                                                                        failCount++;
                                                                                                }
                                                                                        } catch (Exception e) {
                                                                                                // Also catches a corrupt gzip body's parse outcome
                                                                                                // and any exception thrown from onResponse, counting
                                                                                                // each as a failure.
                                                                                                failCount++;
                                                                                        }
                                                                                } else {
                                                                                        //check not empty json protocols
                                                                                        JSONObject obj = null ;
                                                                                        try {
                                                                                                try {
                                                                                                        // Same two-step parse for an uncompressed body, with
                                                                                                        // the same failure counting when both attempts fail.
                                                                                                        obj = new JSONObject(new String(bytes, "UTF-8"));
                                                                                                } catch(Exception e) {
                                                                                                        try {
                                                                                                                obj = new JSONObject(new String(bytes));
                                                                                                        } catch(Exception e2) {
                                                                                                                obj = null;
                                                                                                        }
                                                                                                }
                                                                                                // Same rule as the gzip branch: a non-empty
                                                                                                // protocols array is forwarded; anything else adds
                                                                                                // one failure.
                                                                                                if(obj.getJSONArray("protocols").length() > 0) {
                                                                                                        if(listener != null) {
                                                                                                                listener.onResponse("push", null, 1, bytes);
                                                                                                        }
                                                                                                } else {
                                                                                                        failCount++;
                                                                                                }
                                                                                        } catch (Exception e) {
                                                                                                failCount++;
                                                                                        }
                                                                                }
                                                                        }
                                                                        break;
                                                                }
                                                        } while(true);
                                                        
                                                } else {
                                                        // A non-200 status that did not throw, such as 204,
                                                        // is reported as 401 and counted as a failure.
                                                        if (listener != null)
                                                                listener.onError(null, 1, 401, "HTTP Status "+conn.getResponseCode() + "\ndescription : The requested resource (" + url + ") is not available.");
                                                        new StringBuilder("HTTP Status ").append(conn.getResponseCode()).toString();
                                                        failCount++;
                                                        Logger.flush();
                                                }
                                        } catch (IOException ioexception) {
                                                ioexception.toString();
                                                Logger.flush();
                                                if (listener != null) {
                                                        // 403 covers read failures, error statuses and
                                                        // timeouts while waiting; unlike the other errors it
                                                        // leaves failCount unchanged, so these alone never
                                                        // stop the loop.
                                                        listener.onError(null, 1, 403, ioexception.toString());
                                                }
                                        } finally {
                                                // Closes this pass's connection and streams before
                                                // the next pass reuses the same variables.
                                                HttpUtil.closeQuietly(conn, is, os);
                                        }
                        
                                } catch (IOException ioexception) {
                                        ioexception.toString();
                                        Logger.flush();
                                        if (listener != null)
                                                listener.onError(null, 1, 402, ioexception.toString());
                                        failCount++;
                                } finally {
                                        HttpUtil.closeQuietly(conn, is, os);
                                        // Cleared after every pass whatever its outcome, and set
                                        // again at the top of the next one.
                                        running = false;
                                }
                        }
                } catch (Exception exception) {
                        // Any other exception, such as a JSONException from building the payload,
                        // ends polling with only a Logger.flush.
                        exception.toString();
                        Logger.flush();
                }
                // Reached on every exit from the loop or the outer catch, so thread is null once
                // polling has stopped.
                thread = null;
        }
}
