/*
 * Stores wallpaper images in a local SQLite table of id, image name or path, favourite flag and
 * saved flag, with DatabaseHelper creating the table in wall.db. Each public method opens its own
 * database through the helper and closes it before returning, so no connection is held between
 * calls. Reads build fresh ImageModel objects from rows and return them shuffled, while writes
 * copy the three model fields into columns.
 */
package app.wallpaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;
import java.util.Collections;

public final class WallpaperDatabase {

    /**
     * Single helper for this object; all reads and writes go through it.
     */
    public DatabaseHelper dbHelper;

    public WallpaperDatabase(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }

    public final void insertImages(ArrayList<ImageModel> images) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            // One row per model with no duplicate check, so inserting the same list twice stores
            // every image twice; the id column is filled by AUTOINCREMENT, not from the model.
            for (int i = 0; i < images.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("image", images.get(i).getImage());
                contentValues.put("favourite", images.get(i).getFavorite());
                contentValues.put("saved", images.get(i).getIsSaved());
                writableDatabase.insert("wallpaper", null, contentValues);
            }
            writableDatabase.close();
        }
    }

    public final ArrayList<ImageModel> getAllImages() {
        ArrayList<ImageModel> images = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        if (readableDatabase == null) {
            return images;
        }
        Cursor cursor = readableDatabase.rawQuery("select * from wallpaper", null);
        // An empty table skips the loop and yields an empty list.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Columns are looked up by name on each row, matching the names in the create
                // statement.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int favourite = cursor.getInt(cursor.getColumnIndex("favourite"));
                int saved = cursor.getInt(cursor.getColumnIndex("saved"));
                ImageModel imageModel = new ImageModel();
                imageModel.set_id(id);
                imageModel.setImage(image);
                imageModel.setFavorite(favourite);
                imageModel.setIsSaved(saved);
                images.add(imageModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        readableDatabase.close();
        // Shuffling means callers get a different order on each call, so list indexes are not
        // stable between calls.
        Collections.shuffle(images);
        return images;
    }

    public final ArrayList<ImageModel> getSavedImages() {
        ArrayList<ImageModel> images = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        if (readableDatabase == null) {
            return images;
        }
        // Same row mapping as getAllImages, limited to rows whose saved column is 1.
        Cursor cursor = readableDatabase.rawQuery("select * from wallpaper where saved==1", null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int favourite = cursor.getInt(cursor.getColumnIndex("favourite"));
                int saved = cursor.getInt(cursor.getColumnIndex("saved"));
                ImageModel imageModel = new ImageModel();
                imageModel.set_id(id);
                imageModel.setImage(image);
                imageModel.setFavorite(favourite);
                imageModel.setIsSaved(saved);
                images.add(imageModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        readableDatabase.close();
        Collections.shuffle(images);
        return images;
    }

    public final boolean isFavorite(int id) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        if (readableDatabase == null) {
            return false;
        }
        // The id is bound as a parameter, and the result depends only on whether any row matches,
        // so a missing id returns false.
        Cursor cursor = readableDatabase.rawQuery("select * from wallpaper where favourite==1 AND id = ?", new String[]{String.valueOf(id)});
        if (cursor.getCount() > 0) {
            cursor.close();
            readableDatabase.close();
            return true;
        }
        cursor.close();
        readableDatabase.close();
        return false;
    }

    public final void updateImage(int id, ImageModel imageModel) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            // The id is an int, so concatenating it yields a plain numeric clause such as id=5.
            String whereClause = "id=" + id;
            ContentValues contentValues = new ContentValues();
            contentValues.put("image", imageModel.getImage());
            contentValues.put("favourite", imageModel.getFavorite());
            contentValues.put("saved", imageModel.getIsSaved());
            // Overwrites image, favourite and saved on the rows matched by whereClause. No match
            // changes nothing.
            writableDatabase.update("wallpaper", contentValues, whereClause, null);
            writableDatabase.close();
        }
    }

    /**
     * Opens wall.db at schema version 1 and creates the table on first use.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "wall.db", null, 1);
        }

        @Override
        public final void onConfigure(SQLiteDatabase database) {
            super.onConfigure(database);
            // Write-ahead logging is turned off on every open, so the database always runs without
            // WAL.
            database.disableWriteAheadLogging();
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            database.execSQL("create table wallpaper (id integer primary key AUTOINCREMENT,image TEXT,favourite integer,saved integer)");
        }

        /**
         * Left empty, so a version bump would keep the existing table unchanged.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
