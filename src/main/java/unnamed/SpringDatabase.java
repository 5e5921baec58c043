package unnamed;

import android.content.Context;

public class SpringDatabase {
	public static String imageDir = StoragePaths.IMAGE_DIR;
	public static String databaseDir = StoragePaths.DATABASE_DIR;
	public static DatabaseHelper database;
	private static SpringDatabase instance;
	protected Context context;

	SpringDatabase(final Context context) {
		this.context = context;
	}

	public static SpringDatabase getInstance(final Context context) {
		if (instance == null) instance = new MemberDatabase(context);
		return instance;
	}
}
