/*
 * Runnable that shows a bitmap in the chat element's video view and saves it under the key given
 * at construction. When the chat record's summary names a video file, that file is thumbnailed;
 * otherwise the element's binary bitmap is loaded.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.ui.ChatElimentXML;

public final class ChatImageFallbackUpdater implements Runnable
{
  final ChatElimentXML	chatElement;
  private final String	imageKey;

  public ChatImageFallbackUpdater( ChatElimentXML chatElement, String imageKey )
  {
    this.chatElement = chatElement;
    this.imageKey = imageKey;
  }

  @Override
  public final void run()
  {
    Bitmap bm = null;
    // The summary is used as the path that is both tested and thumbnailed.
    if( MediaFileUtils.isVideoFile( ChatElimentXML.getChatRecord( this.chatElement ).getSummary() ) )
    {
      bm = ChatElimentXML.createVideoThumbnail( ChatElimentXML.getChatRecord( this.chatElement ).getSummary() );
    }
    else
    {
      bm = ChatElimentXML.loadBinaryBitmap( this.chatElement );
    }
    ChatElimentXML.getVideoView( this.chatElement ).setImageBitmap( bm );
    // The same bitmap that was just displayed is saved, so the view and the store hold one image.
    ChatElimentXML.saveBitmap( imageKey, bm );
  }
}
