package com.bellelin.zombie.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellelin.zombie.SplashHomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the bundled ZombiePhotodb.sql, whose favorites table holds the paths of favourite photos.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ZombiePhotodb.sql";
    private static final String TABLE = "favorites";
    private static String dbPath;
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Makes the databases folder and remembers the path copyDatabase writes to.
     */
    public void createDatabase() {
        dbPath = context.getDatabasePath(DB_NAME).getPath();
        context.getDatabasePath(DB_NAME).getParentFile().mkdirs();
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Copies SplashHomeActivity.inputStream (the asset) over the file createDatabase chose.
     */
    public static void copyDatabase() throws IOException {
        OutputStream output = new FileOutputStream(dbPath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = SplashHomeActivity.inputStream.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        SplashHomeActivity.inputStream.close();
    }

    public void addFavorite(Integer id, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("image_path", imagePath);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The stored path equal to imagePath, or null when it is not a favourite.
     */
    public String getFavorite(String imagePath) {
        Cursor cursor = getWritableDatabase().rawQuery("SELECT image_path FROM favorites WHERE image_path = ?", new String[]{imagePath});
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    public Cursor getAllFavorites() {
        return getWritableDatabase().rawQuery("SELECT * FROM favorites", null);
    }

    public void removeFavorite(String imagePath) {
        getWritableDatabase().delete(TABLE, "image_path = ?", new String[]{imagePath});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public long getFavoriteCount() {
        return DatabaseUtils.queryNumEntries(getWritableDatabase(), TABLE);
    }

    /**
     * The table comes with the copied asset, so there is nothing to create or upgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
