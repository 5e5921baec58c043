/*
 * Button handler for the success alert built by CommentConfirmDialogTask; its click body is empty,
 * so the button adds no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

final class CommentConfirmClickListener implements DialogInterface.OnClickListener
{
    final CommentConfirmDialogTask owner;
    
    CommentConfirmClickListener(final CommentConfirmDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
