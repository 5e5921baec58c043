/*
 * Runnable that runs the chat element's wink animation, so that the animation can be handed to
 * anything that takes a Runnable.
 */
package unnamed;

import brirotec.ad.spring.ui.ChatElimentXML;

public final class ChatElementRunnable implements Runnable
{
  final ChatElimentXML	chatElement;

  public ChatElementRunnable( ChatElimentXML chatElement )
  {
    this.chatElement = chatElement;
  }

  @Override
  public final void run()
  {
    ChatElimentXML.getWinkAnimation( this.chatElement ).run();
  }
}
