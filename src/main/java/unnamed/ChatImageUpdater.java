/*
 * Runnable that loads the chat element's binary bitmap, shows it in the photo view and saves it
 * under the key given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.ui.ChatElimentXML;

public final class ChatImageUpdater implements Runnable
{
  final ChatElimentXML	chatElement;
  private final String	imageKey;

  public ChatImageUpdater( ChatElimentXML chatElement, String imageKey )
  {
    this.chatElement = chatElement;
    this.imageKey = imageKey;
  }

  @Override
  public final void run()
  {
    Bitmap bm = ChatElimentXML.loadBinaryBitmap( this.chatElement );
    ChatElimentXML.getPhotoView( this.chatElement ).setImageBitmap( bm );
    // The save runs after the display and uses the same bitmap object.
    ChatElimentXML.saveBitmap( imageKey, bm );
  }
}
