/*
 * Opens or creates "bridge.db" at version 1 through SQLiteOpenHelper, which calls onCreate once,
 * when the file is new, to build the buddy table. Lookups go through the static
 * getBuddyDetailsFromID, which takes an already open database and reads only the name column.
 */
package com.example.care24.bridge.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.care24.bridge.Keys.DataKeys;

/**
 * The app's local database, with the buddy table of saved contacts.
 */
public class DatabaseInitializer extends SQLiteOpenHelper {
    private static final String BUDDY_TABLE = "buddy";

    public DatabaseInitializer(Context context) {
        super(context, "bridge.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The Firebase id is the primary key, so the table holds at most one row per id.
        db.execSQL("CREATE TABLE " + BUDDY_TABLE + " (" + DataKeys.ParameterKeys.FIREBASE_ID + " TEXT PRIMARY KEY, "
                + DataKeys.ParameterKeys.NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The saved buddy with that Firebase user id, or null. */
    public static Buddy getBuddyDetailsFromID(SQLiteDatabase db, String firebaseUserId) {
        // The id is passed as a bound argument, not placed in the SQL text; the cursor closes when
        // the block ends. When no row matches, moveToFirst is false and the result is null.
        try (Cursor cursor = db.query(BUDDY_TABLE, new String[]{DataKeys.ParameterKeys.NAME},
                DataKeys.ParameterKeys.FIREBASE_ID + " = ?", new String[]{firebaseUserId}, null, null, null)) {
            return cursor.moveToFirst() ? new Buddy(cursor.getString(0)) : null;
        }
    }
}
