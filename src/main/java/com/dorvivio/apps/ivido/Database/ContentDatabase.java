/*
 * Keeps one process-wide Room database named content_database, and empties its content table each
 * time that database is opened. getInstance() builds it lazily. The open callback hands the shared
 * instance to a background task that calls deleteAll() on its DAO, so rows saved in an earlier
 * session are gone after every open.
 */
package com.dorvivio.apps.ivido.Database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.os.AsyncTask;

import com.dorvivio.apps.ivido.Database.dao.ContentDao;

public abstract class ContentDatabase extends RoomDatabase {

    public abstract ContentDao contentDao();

    /**
     * volatile so that the unlocked first null check in getInstance() sees a fully built database
     * and not a partly assigned one.
     */
    private static volatile ContentDatabase instance;

    public static ContentDatabase getInstance(final Context context){
        if (instance == null){
            synchronized (ContentDatabase.class){
                if (instance == null){
                    // The application context is used so the long-lived singleton holds no
                    // reference to an Activity passed in as context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), ContentDatabase.class, "content_database")
                            .addCallback(callback).build();
                }
            }
        }
        return instance;
    }

    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
            super.onOpen(db);
            new ClearContentTask(instance).execute();
        }
    };

    private static class ClearContentTask extends AsyncTask<Void, Void, Void> {
        private final ContentDao contentDao;

        ClearContentTask(ContentDatabase db){
            contentDao = db.contentDao();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            contentDao.deleteAll();
            return null;
        }
    }
}
