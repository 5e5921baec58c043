/*
 * Sends a local image to an upload URL as the raw body of a JPEG POST, either re-encoded at full
 * size or downsampled until both sides are under 500 pixels. Both methods follow one path: set up
 * the connection with the session id, encode and write the bitmap, read the whole reply through
 * readResponse into lastResponse, parse it as JSON and take an attachment id with
 * parseAttachmentId. When an id is found, the same encoded bytes are saved locally under a name
 * built from it. Exceptions are printed, and the HTTP response message is returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import brirotec.ad.spring.app.SpringApp;

/**
 * @class PictureUploader
 * description : Engine for uploading pictures from local storage to the server
 */
public final class PictureUploader {
    private String lastResponse;


    /**
	 * Extracts the attachment ID (the last one listed) for a just sent image
	 */
    private static int parseAttachmentId(JSONObject response) {
        // -1 is the result when the array is missing, empty or unreadable, and the callers then
        // skip local caching.
        int attachmentId = -1;

        try {
            JSONArray jarr = response.getJSONArray("protocols");

            // Each pass overwrites attachmentId, so entries holding 7 and then 9 give 9; an error
            // midway keeps the last id read before it.
            for (int i = 0, num = jarr.length(); i < num; i++) {
                attachmentId = jarr.getJSONObject(i).getInt("attachmentID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachmentId;
    }

    private static String readResponse(HttpURLConnection connection) throws IOException {
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        InputStream response = null;
        StringBuffer sb = new StringBuffer();

        try {
            response = connection.getInputStream();
            // Reads until the stream reports end of data with -1; an IOException is passed on to
            // the caller, and the stream is closed in finally either way.
            for (; ; ) {
                int c = response.read();

                if (c == -1) {
                    break;
                }
                sb.append((char) c);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return sb.toString();
    }

    /**
	 * Upload at full-size the image to the server
	 */
	public final String uploadPicture(String uploadServerUrl, String uploadFilePath) {
		InputStream fileInputStream = null;
		DataOutputStream output = null;
		
		// The session id is fetched first because it is sent as a request header.
		String sessionId = ServiceManager.getInstance(SpringApp.getAppContext()).getSessionId();
		String responseMessage = null;
		
		try {
			
			fileInputStream = new FileInputStream(new File(
					uploadFilePath));
			URL url = new URL(uploadServerUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			// Two custom headers carry a fixed header value and the session id, and the body is
			// declared as image/jpeg.
			conn.setRequestProperty("Spriiing-Header", "YOUR_HEADER_KEY");
			conn.setRequestProperty("Spriiing-SessID", sessionId);
			conn.setRequestProperty("Content-Type",
					"image/jpeg");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);

			// Getting the output stream connects, so every request property and timeout must be
			// set before this line.
			output = new DataOutputStream(
					conn.getOutputStream());

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uploadFilePath,
					opts);
			Bitmap bitmap = BitmapFactory.decodeFile(uploadFilePath); 
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Re-encodes at JPEG quality 90, so the body is a JPEG even when the source file is
			// another format BitmapFactory can read.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte[] bm = stream.toByteArray();
			
			byte[] bytes = bm;

			output.write(bytes);

			// The response message is taken before readResponse reads the body from the same
			// connection.
			responseMessage = conn.getResponseMessage();
			lastResponse = readResponse(conn);
			
			//Cache the uploaded image in the local storage
			JSONObject json = new JSONObject(lastResponse);
			int attachmentID = parseAttachmentId(json);
			
			// Caching happens only for a real id; the file is named ppc_ plus the id, such as
			// ppc_42.
			if (attachmentID != -1) {

				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "ppc_" + attachmentID, 
						bm, 10f);
			}
					
			
			fileInputStream.close();
			output.flush();
			output.close();
		
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closes both streams again quietly, covering the case where an exception skipped the
			// closes above.
			HttpUtil.closeQuietly(null, fileInputStream, output);
		}
		
		// null when an exception came before the response message was read.
		return responseMessage;
	}
	
	/**
	 * Uploads a downsampled copy of the image (both sides below 500 px) to the server
	 */
	public final String uploadScaledPicture(String uploadServerUrl, String uploadFilePath) {
		InputStream fileInputStream = null;
		DataOutputStream output = null;
		
		String sessionId = ServiceManager.getInstance(SpringApp.getAppContext()).getSessionId();
		String responseMessage = null;
		
		try {
			
			// Both sides of the sent image must end up strictly below this many pixels.
			final int MAX_SIZE = 500;
			
			fileInputStream = new FileInputStream(
					new File(uploadFilePath));
			URL url = new URL(uploadServerUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Spriiing-Header", "YOUR_HEADER_KEY");
			conn.setRequestProperty("Spriiing-SessID", sessionId);
			conn.setRequestProperty("Content-Type", "image/jpeg");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);

			output = new DataOutputStream(
					conn.getOutputStream());

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// Decodes bounds only, filling outWidth and outHeight without loading the pixels.
			BitmapFactory.decodeFile(uploadFilePath, opts);

			// Getting the dimensions
			int width = opts.outWidth;
			int height = opts.outHeight;
			int rate = 1;

			// Halves both sides and doubles the rate until both are under 500; 1600 by 1200
			// becomes 800 by 600 with rate 2, then 400 by 300 with rate 4.
			while (true) {

				if (width < MAX_SIZE && height < MAX_SIZE) {
					break;
				}

				width /= 2;
				height /= 2;

				rate *= 2;
			}

			BitmapFactory.Options opts_thumb = new BitmapFactory.Options();
			// The power-of-two rate makes the decoder keep one pixel in every rate along each
			// side.
			opts_thumb.inSampleSize = rate;
	    	Bitmap bitmap = BitmapFactory.decodeFile(uploadFilePath, opts_thumb);
	    	
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

			byte[] bm = stream.toByteArray();
	    	
			byte[] bytes = bm;

			output.write(bytes);

			responseMessage = conn.getResponseMessage();
			lastResponse = readResponse(conn);
			
			//Cache the uploaded image in the local storage
			JSONObject json = new JSONObject(lastResponse);
			int attachmentID = parseAttachmentId(json);
			
			if (attachmentID != -1) {
					
				// Saved with the pp_ prefix rather than ppc_, so the scaled and full-size copies
				// of one attachment get different names.
				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_" + attachmentID,
						bm, 10f);
			}
			
			fileInputStream.close();
			output.flush();
			output.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HttpUtil.closeQuietly(null, fileInputStream, output);
		}
		
		return responseMessage;
	}       
    
  }
