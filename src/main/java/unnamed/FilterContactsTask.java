/*
 * Filters the activity's current contact rows by a query and shows the result in the contact list.
 * Each row is an Object array: element 0 is the member id and element 1 is HTML display text,
 * which is reduced to plain lower-case text. Only the row text is lowercased, so the query must
 * already be lower case. Rows whose text starts with the query come first, then other matches,
 * each group in source order. The id-to-row index is rebuilt for the new order before the list
 * gets the data and refreshes.
 */
package unnamed;

import android.text.Html;

import java.util.Vector;

import brirotec.ad.spring.app.ContactActivity;

public final class FilterContactsTask implements Runnable {

	final ContactActivity activity;

    private final int count;
    private final String query;
    private final int prefixLength;
    
    public FilterContactsTask( ContactActivity activity, int count, String query, int prefixLength )
    {
        super();
        
        this.activity = activity;
        this.count = count;
        this.query = query;
        this.prefixLength = prefixLength;
    }

    /**
     * Filter list items based on given query.
     */
    public final void run()
    {
        Vector filteredRows = new Vector();
        Vector prefixRows = new Vector();
        Vector matchedRows = new Vector();
        // count is taken as the row total. An index past the end of the list throws, is printed,
        // and that row is skipped.
        for( int i = 0; i < count; i++ )
        {
            try
            {
                String compare = Html.fromHtml( ( (Object[])ContactActivity.getCurrentRows().get( i ) )[1].toString() ).toString().toLowerCase();
                
                if( compare.indexOf( query ) >= 0 )
                {
                    // get the first letters
                    String prefix = compare.substring( 0, prefixLength );
                    
                    // if this matches the query, then special handling
                    if( query.equals( prefix ) )
                    {
                        // put this on top of the list
                        prefixRows.add( (Object[])ContactActivity.getCurrentRows().get( i ) );
                    }
                    else
                    {
                        // add this to the matched
                        matchedRows.add( (Object[])ContactActivity.getCurrentRows().get( i ) );
                    }
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
        
        try
        {
            filteredRows.addAll( prefixRows );
            filteredRows.addAll( matchedRows );
            
            // regenerate row ids for filter
            ContactActivity.getRowIndexByMemId().clear();
            // Maps each member id to its new position. For example, with "anna" then "joan",
            // anna's id maps to 0 and joan's to 1.
            for( int i = 0; i < filteredRows.size(); i++ )
            {
                ContactActivity.getRowIndexByMemId().put( (Integer)( (Object[])filteredRows.elementAt( i ) )[0], i );
            }
            
            // update the scrolled content
            ContactActivity.getContactList().setData( filteredRows, ContactActivity.getLatitude( activity ), ContactActivity.getLongitude( activity ) );
            
            // update the UI
            ContactActivity.getContactList().refresh();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    
};
