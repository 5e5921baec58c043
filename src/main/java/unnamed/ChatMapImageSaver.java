/*
 * Runnable that builds a road-map bitmap from the two doubles held in the chat record's extra1 and
 * extra2, shows it in the element's map view and, if one was made, stores it as a PNG file.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import brirotec.ad.spring.ui.ChatElimentXML;

public final class ChatMapImageSaver implements Runnable
{
  final ChatElimentXML	chatElement;

  public ChatMapImageSaver( ChatElimentXML chatElement )
  {
    this.chatElement = chatElement;
  }

  @Override
  public final void run()
  {
    MapTileGenerator m = new MapTileGenerator();

    Bitmap img = null;
    try
    {
      // A failure in parsing or in generating the image is printed and leaves img null.
      img = m.generate( Double.parseDouble( ChatElimentXML.getChatRecord( this.chatElement ).getExtra1() ),
          Double.parseDouble( ChatElimentXML.getChatRecord( this.chatElement ).getExtra2() ), 10, 100, 100, MapType.roadmap );
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }

    // The view is given img even when it is null.
    ChatElimentXML.getMapView( this.chatElement ).setImageBitmap( img );

    if( img != null )
    {
      try
      {
        // For extra1 "1.5" and extra2 "2.5" the name is "1.5__2.5", so the same pair of values
        // always maps to the same file.
        String fileName = ChatElimentXML.getChatRecord( this.chatElement ).getExtra1() + "__"
            + ChatElimentXML.getChatRecord( this.chatElement ).getExtra2();
        FileOutputStream out = new FileOutputStream( new File( StoragePaths.IMAGE_DIR + fileName ) );
        try
        {
          // PNG is lossless, so Android ignores the quality value 90.
          img.compress( Bitmap.CompressFormat.PNG, 90, out );
          out.flush();
        }
        finally
        {
          // Closing in finally releases the stream even if compress throws; that exception then
          // reaches the outer catch.
          out.close();
        }
      }
      catch( Exception ex )
      {
        ex.printStackTrace();
      }
    }
  }
}
