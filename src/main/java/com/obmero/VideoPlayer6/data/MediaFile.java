/*
 * Constructor values never change, while the setters fill fields on the same object later.
 * listFolders builds new objects on every read, so whatever the setters stored lasts only until
 * the files are read again.
 */
package com.obmero.VideoPlayer6.data;

import android.graphics.Bitmap;

/**
 * One video or audio file from the media store. Size is in bytes, duration and resume position in
 * milliseconds. The thumbnail and the "Artist | Album" info string are filled later by the list
 * tasks.
 */
public class MediaFile {
    private String path;
    private String fileName;
    private long size;
    /**
     * Milliseconds in an int, which listFolders adds into the folder's total.
     */
    private int duration;
    /**
     * Zero until set; AppPreferences saves and reads it keyed by the path.
     */
    private int resumePosition;
    private Bitmap thumbnailBitmap;
    private String musicInfoString;
    /**
     * Null until set, like the album and the info string.
     */
    private String artist;
    private String album;

    /**
     * Size comes before duration, the reverse of the order of the store's columns in listFolders.
     */
    public MediaFile(String path, String fileName, long size, int duration) {
        this.path = path;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }

    public String getMusicInfoString() {
        return musicInfoString;
    }

    public void setMusicInfoString(String musicInfoString) {
        this.musicInfoString = musicInfoString;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
