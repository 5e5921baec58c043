/*
 * Content observer built without a Handler that keeps its ServiceManager. onChange calls the base
 * method and then MediaFileUtils.doNothing.
 */
package unnamed;

import android.database.ContentObserver;

final class SettingsObserver extends ContentObserver
{
	final ServiceManager owner;

	public SettingsObserver(ServiceManager service) {
		super(null);
		owner = service;
	}

	@Override
	public final void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		(new StringBuilder()).append(selfChange).toString();
		MediaFileUtils.doNothing();
	}
}
