package com.example.care24.bridge;

import android.app.Application;
import android.content.Context;

import com.example.care24.bridge.Database.DatabaseInitializer;
import com.example.care24.bridge.utils.PreferenceProvider;

/**
 * The app's start: sets up what the static helpers use before any screen opens.
 */
public class BridgeApplication extends Application {
    private static BridgeApplication instance;
    private DatabaseInitializer database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceProvider.initialize(this);
        database = new DatabaseInitializer(this);
    }

    public static Context getContext() {
        return instance;
    }

    /** The app's one local database; it opens on first use. */
    public static DatabaseInitializer getDatabase() {
        return instance.database;
    }
}
