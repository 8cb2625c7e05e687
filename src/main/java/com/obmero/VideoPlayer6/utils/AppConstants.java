/*
 * Holds shared string keys in three groups. Four are intent extra names for passing a folder's
 * path, name, items and selected position. One is the preference key for the last played media.
 * The rest are MediaStore column names for video and audio queries.
 */
package com.obmero.VideoPlayer6.utils;

import android.provider.MediaStore;

public class AppConstants {
    /**
     * The sending and receiving sides of an intent must both use these constants for an extra to
     * be found.
     */
    public static final String INTENT_FOLDER_PATH = "FOLDER_PATH";
    public static final String INTENT_FOLDER_NAME = "FOLDER_NAME";
    public static final String INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";
    public static final String INTENT_ITEM_POSITION = "ITEM_POSITION";
    public static final String LAST_PLAYED_MEDIA = "last_played_media";

    /**
     * These alias the MediaStore columns: DATA holds the file path, DURATION is in milliseconds
     * and SIZE is in bytes.
     */
    public static final String VIDEO_DATA = MediaStore.Video.Media.DATA;
    public static final String VIDEO_DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME;
    public static final String VIDEO_DURATION = MediaStore.Video.Media.DURATION;
    public static final String VIDEO_SIZE = MediaStore.Video.Media.SIZE;
    public static final String VIDEO_ID = MediaStore.Video.Media._ID;

    /**
     * The audio columns mirror the video ones, so the same reading code can work on either kind of
     * query by swapping constants.
     */
    public static final String AUDIO_DATA = MediaStore.Audio.Media.DATA;
    public static final String AUDIO_DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
    public static final String AUDIO_DURATION = MediaStore.Audio.Media.DURATION;
    public static final String AUDIO_SIZE =MediaStore.Audio.Media.SIZE;
    public static final String AUDIO_ID = MediaStore.Audio.Media._ID;
}
