/*
 * Click listener that reports a location tap to the chat element's return-data listener along with
 * the clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ChatElimentXML;

public final class ChatLocationClickListener implements View.OnClickListener
{
  final ChatElimentXML	chatElement;

  public ChatLocationClickListener( ChatElimentXML chatElement )
  {
    this.chatElement = chatElement;
  }

  @Override
  public final void onClick( View viewFrom )
  {
    // The payload is 9 followed by the two doubles parsed from extra1 and extra2; parseDouble
    // throws NumberFormatException on non-numeric text, and nothing here catches it.
    ChatElimentXML.getReturnDataListener( this.chatElement ).onEvent( chatElement, viewFrom, new Object[] { 9,
        Double.parseDouble( ChatElimentXML.getChatRecord( this.chatElement ).getExtra1() ),
        Double.parseDouble( ChatElimentXML.getChatRecord( this.chatElement ).getExtra2() ) } );
  }
}
