/*
 * Sends a group request for the selected search rows. It shows progress, collects the ids of rows
 * flagged as selected, passes them to the data manager, and stores the returned session id on the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchResultRemoteListener implements DialogInterface.OnClickListener {
	final SearchResultActivity activity;

	public SearchResultRemoteListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        activity.showProgress();
        // The array is sized to all rows, and unflagged rows leave 0 in their slot: ids 12, 7 and
        // 30 with only the middle row flagged give {0, 7, 0}.
        int[] countryIndexes = new int[SearchResultActivity.getSelectedRows(activity).size()];

        // column 9 of a row is its selection flag, column 0 its id
        for (int i = 0; i < SearchResultActivity.getSelectedRows(activity).size(); i++) {
            if ((Boolean) ((Object[]) (Object[]) SearchResultActivity.getSelectedRows(activity).elementAt(i))[9]) {
                countryIndexes[i] = (Integer) ((Object[]) (Object[]) SearchResultActivity.getSelectedRows(activity).elementAt(i))[0];
            }
        }
        
        // Any exception from the send is caught here, so the session id keeps its previous value.
        try {
			SearchResultActivity.setSessionId(activity, SearchResultActivity.getDataManager(activity).sendGroupRequest(
					countryIndexes, null, null, 0, null, new int[] { -1 }, 6));
        } catch (Exception e) {
            String log = new StringBuilder("getRemote Error - ").append(e.toString()).toString();
            MediaFileUtils.doNothing();
        }
    }
}
