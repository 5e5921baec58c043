/*
 * Deletes one comment: it removes it from the in-memory content, deletes it from MemberDatabase,
 * refreshes the header, then asks the remote manager to delete it and keeps the returned request
 * id in the activity's registry, keyed by itself.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener {
	 final GroupCommentActivity activity;
	 private final Comment info;
	 
	 public DeleteItemClickListener(GroupCommentActivity activity, Comment comment) {
	 this.activity = activity;
	 this.info = comment;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialog, int which) {
	 GroupCommentActivity.getContent(this.activity).removeComment(this.info);
	 MemberDatabase config = GroupCommentActivity.database;
	 int commentId = this.info.getCommentId();
	 MemberDatabase.deleteComment(commentId);
	 GroupCommentActivity.reloadContentHeader(activity);
	 
	 try {
	 // A failing remote request is swallowed, so the local deletion stands even when the server
	 // call fails.
	 final String id = GroupCommentActivity.manager.requestCommentDeletion(0, GroupCommentActivity.getContent(this.activity).getTypeCode(), this.info.getCommentId());
	 activity.registry.put(id, id);
	 } catch (Exception e) {
	 String errMsg = "getRemote Error - " + e.toString();
	 MediaFileUtils.doNothing();
	 }
	 
	 // If the current user is no longer a member of the content, the list panel stops offering
	 // deletion before it is refreshed.
	 if (!GroupCommentActivity.getContent(this.activity).containsMember(GroupCommentActivity.getSpriiingUser(activity))) {
	 GroupCommentActivity.getCommentListPanel(activity).setDeletable(false);
	 }
	 
	 GroupCommentActivity.getCommentListPanel(activity).refresh();
	 }
}
