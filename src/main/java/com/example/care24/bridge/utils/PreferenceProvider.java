package com.example.care24.bridge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, on its SharedPreferences. Every value is kept as text, so an int reads back
 * as its digits, and a key never saved reads as "".
 */
public class PreferenceProvider {
    private static SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("bridge_preferences", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return preferences.getString(key, "");
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        save(key, String.valueOf(value));
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
