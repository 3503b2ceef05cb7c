/*
 * Keeps favourite videos in a local SQLite table keyed by video id. The helper creates the table
 * on first open. Each method opens the database through getWritableDatabase or
 * getReadableDatabase, and reads close their cursor through try-with-resources.
 */
package app.common.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.common.core.items.VideoItem;

/**
 * The cache tables: the favourite videos.
 */
public class CacheDatabase extends SQLiteOpenHelper {

    public CacheDatabase(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS favourites (id TEXT PRIMARY KEY, title TEXT, url TEXT, image TEXT, views TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavourite(VideoItem video) {
        ContentValues values = new ContentValues();
        values.put("id", video.getId());
        values.put("title", video.getTitle());
        values.put("url", video.getUrl());
        values.put("image", video.getImage());
        values.put("views", video.getViews());
        // With CONFLICT_REPLACE, adding an id that is already stored drops the old row and inserts
        // the new values, so a video is never listed twice.
        getWritableDatabase().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavourite(String id) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete("favourites", "id = ?", new String[]{id});
    }

    public boolean isFavourite(String id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM favourites WHERE id = ?", new String[]{id})) {
            // True exactly when the query returned at least one row.
            return c.moveToFirst();
        }
    }

    public ArrayList<VideoItem> getFavourites() {
        ArrayList<VideoItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, title, url, image, views FROM favourites ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                // Column indexes follow the SELECT order; an empty table gives an empty list.
                list.add(new VideoItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }
}
