/*
 * Stores each file's resume position and the last played media path in the default shared
 * preferences. Resume positions use the file path itself as the key, so they share one store with
 * the LAST_PLAYED_MEDIA entry.
 */
package com.obmero.VideoPlayer6.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obmero.VideoPlayer6.data.MediaFile;

public class AppPreferences {

    public static void setResumePositionByPath(Context context, MediaFile mediaFile ) {
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(mediaFile.getPath(), mediaFile.getResumePosition()).commit();
    }

    public static int getResumePositionByPath(Context context, String path ) {
        // A path with no saved position returns 0, so playback starts from the beginning.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(path, 0);
    }


    public static void setLastPlayedMedia(Context context, String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AppConstants.LAST_PLAYED_MEDIA, path).commit();
    }

    public static String getLastPlayedMedia(Context context) {
        // This returns null until a path has been saved with setLastPlayedMedia().
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AppConstants.LAST_PLAYED_MEDIA, null);
    }
}
