/*
 * A TextHtmlView drawn on a nine-patch speech bubble: type 0 uses the blue image and type 1 the
 * orange one. Each image is decoded from a classpath resource the first time it is needed and kept
 * in a static field shared by all instances. Any other type sets a null background.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

public class SpeechHtmlView extends TextHtmlView {

    private static NinePatchDrawable blueBubble = null;
    private static NinePatchDrawable orangeBubble = null;

    public SpeechHtmlView(Context context) {
        this(context, null);
    }

    public SpeechHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set the background for this pattern drawable
        if( !isInEditMode()) {
            // Default set to blue bubble
            setSpeechType(0);
        }

        // Set the minimum height for this pattern drawable.
        int h = (int) (getTextSize() * 3.5);     // Scale pixel size by font size
        // For example, a text size of 20 px gives a minimum height of 70 px.
        setMinHeight(h);
    }

    public void setSpeechType( int type ){
        NinePatchDrawable bubble = null;

        InputStream npdStream = null;
        if( 0==type ){
            // Because the cache is static, only the first request decodes the image; later calls
            // and other instances reuse the same drawable.
            if( null==blueBubble ) {
                npdStream = this.getClass().getResourceAsStream("/res/drawable-hdpi/speech_bubble_blue.9.png");
                Bitmap blueBMP = BitmapFactory.decodeStream(npdStream);
                byte[] chunk = blueBMP.getNinePatchChunk();
                // The zero Rect gives the bubble no extra padding.
                blueBubble = new NinePatchDrawable(blueBMP, chunk, new Rect(0, 0, 0, 0), null);
            }

            bubble = blueBubble;
        }else if( 1==type ){
            if( null==orangeBubble ) {
                npdStream = this.getClass().getResourceAsStream("/res/drawable-hdpi/speech_bubble_orange.9.png");
                Bitmap orangeBMP = BitmapFactory.decodeStream( npdStream );
                byte[] chunk = orangeBMP.getNinePatchChunk();
                orangeBubble = new NinePatchDrawable(orangeBMP, chunk, new Rect(0, 0, 0, 0), null);
            }

            bubble = orangeBubble;
        }

        // npdStream is non-null only when a resource was opened during this call, so the cached
        // paths skip closing.
        if( null!=npdStream ) {
            try {
                npdStream.close();
            } catch (IOException e) {
                // Nothing more to do with this stream.
            }
        }

        setBackgroundDrawable( bubble);
    }
}
