/*
 * Adds a queue-time value to a request path: the utmht query value is read as a millisecond
 * timestamp and its difference from the given time is appended as utmqt.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

final class AnalyticsUrlHelper
{
    // Appends the time elapsed since the utmht timestamp as utmqt, if the path carries one
    static String appendQueryTime(String path, long durInMillisecs)
    {
        Uri pathUri = Uri.parse(path);
        String timeParam = pathUri.getQueryParameter("utmht");
        
        if (timeParam != null)
        {
            try
            {
                Long timeAtRequest = Long.valueOf(Long.parseLong(timeParam));
                
                // Example: utmht=1000 and durInMillisecs=1500 append "&utmqt=500"; "&" is used
                // because the path already has a query.
                path += "&utmqt=" + (durInMillisecs - timeAtRequest.longValue());
            }
            catch (NumberFormatException e)
            {
                // A non-numeric utmht leaves the path unchanged and only logs the error.
                Log.e("GoogleAnalyticsTracker", "Error parsing utmht parameter: " + e.toString());
            }
        }
        
        return path;
    }
}
