package com.example.care24.bridge.helpers;

import android.database.sqlite.SQLiteDatabase;

import com.example.care24.bridge.BridgeApplication;
import com.example.care24.bridge.Keys.DataKeys;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUpdaterHelper {
    /** The app's one local database, with the buddy table. */
    public static SQLiteDatabase getDb() {
        return BridgeApplication.getDatabase().getWritableDatabase();
    }

    /** Writes the user's own name, dp and status message under the user's node in Firebase. */
    public static void updateOwnDp() {
        Map<String, Object> user = new HashMap<>();
        user.put(DataKeys.FirebaseUserPersonalTableKeys.NAME, PreferenceProvider.get("NAME"));
        user.put(DataKeys.FirebaseUserPersonalTableKeys.DP, PreferenceProvider.get("DP"));
        user.put(DataKeys.FirebaseUserPersonalTableKeys.STATUS_MESSAGE, PreferenceProvider.get("STATUS_MESSAGE"));
        FirebaseDatabase.getInstance().getReference("users").child(PreferenceProvider.get("FIREBASE_USERID")).updateChildren(user);
    }
}
