package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @class DatabaseHelper
 * description : A class that manages references to database for entire program
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The handle is static, so all helper instances share it. openDatabase on one instance closes
     * whatever another instance opened.
     */
    private static SQLiteDatabase database = null;
    private final Context context;
    private String dbName = "";
    private String dirPath = "";

    /**
     * Single constructor of DataBaseHelper
     *
     * @param context application context
     * @param dirPath directory of the database file
     * @param dbName  database file name, also the name of the asset it is copied from
     */
    public DatabaseHelper(Context context, String dirPath, String dbName) {
        // Version 1 with empty onCreate and onUpgrade means the schema comes only from the copied
        // asset file.
        super(context, dbName, null, 1);
        this.dirPath = dirPath;
        this.dbName = dbName;
        this.context = context;
    }

    protected static boolean isOpen() {
        if (database != null) {
            if (database.isOpen()) return true;
        }

        return false;
    }

    public static void execSql(String sql) {
        // The database must already have been opened by one of the instance methods, since
        // database is null until then.
        database.execSQL(sql);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase oldDb, int oldVersion, int newVersion) {

    }

    public static void createVersionTable() {
        // There is no IF NOT EXISTS, so this throws when the VERSION table is already present.
        execSql("CREATE TABLE [VERSION] ([APP_VERSION] INTEGER  NULL,[DB_VERSION] INTEGER  NULL)");
    }

    /**
     * @return - if can read database
     */
    private boolean databaseExists() {
        // Reports true when the file opens read-only, or when it fails to open but is still
        // readable. It is false only when both checks fail.
        boolean result = true;
        SQLiteDatabase checkDB;
        try {
            // dirPath must end with a separator, because the path is plain concatenation.
            checkDB = SQLiteDatabase.openDatabase(dirPath + dbName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            String exceptionMessage = e.getMessage();

            checkDB = null;
            MediaFileUtils.doNothing();
        }

        if (checkDB != null) {
            checkDB.close();
        } else if (!MediaFileUtils.canReadFile(dirPath + dbName)) {
            result = false;
        }

        return result;
    }

    /**
     * @param tableName   - Table name
     * @param whereClause - condition
     * @return number of the affected rows
     */
    public final int delete(String tableName, String whereClause, String... args) {
        int result;
        try {
            MediaFileUtils.doNothing();

            // The database is opened lazily on first use, or reopened after close.
            if (database == null || !database.isOpen()) {
                MediaFileUtils.doNothing();
                openDatabase();
                MediaFileUtils.doNothing();
            }
            MediaFileUtils.doNothing();
            // With a null whereClause, SQLiteDatabase.delete removes every row in the table.
            result = database.delete(tableName, whereClause, args);
        } catch (Exception e) {
            String message = "delete State 4 - " + e.toString();
            MediaFileUtils.doNothing();

            // restore the database from the assets if needed, then retry once
            copyFromAssets();
            MediaFileUtils.doNothing();

            MediaFileUtils.doNothing();

            openDatabase();
            MediaFileUtils.doNothing();

            // The retry sits outside the try, so a second failure reaches the caller.
            // copyFromAssets only copies when the file is missing or unreadable.
            result = database.delete(tableName, whereClause, args);
        }

        return result;
    }

    public final long insert(String tableName, ContentValues values) {
        long result;
        try {
            MediaFileUtils.doNothing();

            if (database == null || !database.isOpen()) {
                MediaFileUtils.doNothing();
                openDatabase();
                MediaFileUtils.doNothing();
            }

            MediaFileUtils.doNothing();
            // SQLiteDatabase.insert returns -1 on a constraint or SQL error rather than throwing,
            // so the retry path mostly covers failures to open.
            result = database.insert(tableName, null, values);
        } catch (Exception e) {
            String message = "insert State 4 - " + e.toString();
            MediaFileUtils.doNothing();

            // restore the database from the assets if needed, then retry once
            copyFromAssets();
            MediaFileUtils.doNothing();

            MediaFileUtils.doNothing();

            openDatabase();
            MediaFileUtils.doNothing();

            result = database.insert(tableName, null, values);
        }

        return result;
    }

    public final long update(String tableName, ContentValues values, String whereClause, String... args) {
        long result;
        try {
            MediaFileUtils.doNothing();

            if (database == null || !database.isOpen()) {
                MediaFileUtils.doNothing();
                openDatabase();
                MediaFileUtils.doNothing();
            }
            MediaFileUtils.doNothing();
            result = database.update(tableName, values, whereClause, args);
        } catch (Exception e) {
            e.printStackTrace();

            String message = "update State 4 - " + e.toString();
            MediaFileUtils.doNothing();

            // restore the database from the assets if needed, then retry once
            copyFromAssets();
            MediaFileUtils.doNothing();

            MediaFileUtils.doNothing();

            openDatabase();
            MediaFileUtils.doNothing();

            result = database.update(tableName, values, whereClause, args);
        }

        return result;
    }

    public final Cursor query(String sql, String... args) {
        Cursor result;
        try {
            MediaFileUtils.doNothing();

            if (database == null || !database.isOpen()) {
                MediaFileUtils.doNothing();
                openDatabase();
                MediaFileUtils.doNothing();
            }

            MediaFileUtils.doNothing();
            // The caller owns the returned cursor and must close it. It also becomes unusable if
            // openDatabase later closes the shared handle.
            result = database.rawQuery(sql, args);
        } catch (Exception e) {
            String message = "query State 4 - " + e.toString();
            MediaFileUtils.doNothing();

            // restore the database from the assets if needed, then retry once
            copyFromAssets();
            MediaFileUtils.doNothing();

            MediaFileUtils.doNothing();
            openDatabase();
            MediaFileUtils.doNothing();

            result = database.rawQuery(sql, args);
        }
        return result;
    }

    /**
     * Copies the database from the application assets<br>
     * when it does not exist yet
     */
    protected final void copyFromAssets() {
        if (!databaseExists()) {
            // Opening through the helper first creates the helper's own database file and
            // directory before the asset is written over it at dirPath plus dbName.
            this.getReadableDatabase();

            // An IOException here removes the partial file and is otherwise swallowed. The caller's
            // following openDatabase then reports the failure.
            try (InputStream myInput = context.getAssets().open(dbName);
                 OutputStream myOutput = new FileOutputStream(dirPath + dbName)) {

                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;

                // The asset is copied in 1024-byte chunks until read returns -1.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                //Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                new File(dirPath + dbName).delete();
            }
        }
    }

    /**
     * Any existing shared handle is closed first, so at most one handle is open at a time. This
     * throws SQLiteException if the file cannot be opened read-write.
     */
    protected final void openDatabase() {
        if (database != null) {
            database.close();
        }

        database = SQLiteDatabase.openDatabase(dirPath + dbName, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final synchronized void close() {
        // The static field is not cleared after closing, so isOpen then returns false and the next
        // operation reopens the database.
        if (database != null) {
            database.close();
        }

        super.close();
    }
}
