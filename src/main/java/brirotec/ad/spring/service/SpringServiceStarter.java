/*
 * Broadcast receiver that starts SpringService, or delivers another onStart to it if it is already
 * running, for any intent it receives.
 */
package brirotec.ad.spring.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SpringServiceStarter extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		context.startService(new Intent(context, SpringService.class));
	}
}
