package unnamed;

import android.content.Context;

public final class ServiceManager {
	private static ServiceManager instance;
	final Context context;

	private ServiceManager(Context context) {
		this.context = context;
	}

	public static synchronized ServiceManager getInstance(Context context) {
		if (instance == null)
			instance = new ServiceManager(context.getApplicationContext());
		return instance;
	}
}
