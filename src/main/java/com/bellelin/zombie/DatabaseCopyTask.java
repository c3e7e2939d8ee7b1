/*
 * Copies the bundled ZombiePhotodb.sql asset into the app's database path when no database file
 * exists there yet. The copy runs in onPreExecute, on the main thread. doInBackground does no work
 * beyond returning true, and onPostExecute only calls the superclass.
 */
package com.bellelin.zombie;

import android.os.AsyncTask;
import android.util.Log;

import com.bellelin.zombie.database.DatabaseHelper;

import java.io.File;

public class DatabaseCopyTask extends AsyncTask<String, Integer, Boolean> {

    public DatabaseCopyTask(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    protected void onPreExecute() {
        try {
            File databasePath = activity.getDatabasePath("ZombiePhotodb.sql");
            Log.e("File Of Local DataBAse", "f  : " + databasePath);
            // The existence check limits the copy to launches where the database file is absent;
            // any failure inside is printed and otherwise ignored.
            if (!databasePath.exists()) {
                try {
                    activity.databaseHelper.createDatabase();
                    activity.databaseHelper.openDatabase();
                    System.out.println("DAtabase Is copying.....");
                    // The asset stream is stored in a static field of SplashHomeActivity right
                    // before copyDatabase, which takes no arguments.
                    SplashHomeActivity.inputStream = activity.getAssets().open("ZombiePhotodb.sql");
                    DatabaseHelper.copyDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        Boolean success = false;
        try {
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
    }

    final SplashHomeActivity activity;
}
