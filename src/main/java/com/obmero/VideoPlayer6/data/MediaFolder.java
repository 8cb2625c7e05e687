/*
 * listFolders builds one per folder path, and it never changes afterwards. Its index in
 * MainActivity.folders matches the file list at the same index in mediaFiles.
 */
package com.obmero.VideoPlayer6.data;

/**
 * A folder that holds media files: its path, its name, how many files it holds and their summed
 * duration (milliseconds) and size (bytes).
 */
public class MediaFolder {
    private String path;
    private String displayName;
    private int numberOfMediaFiles;
    /**
     * The sum of the files' durations, e.g. 3850000 ms for the sample Movies folder.
     */
    private int mediaDuration;
    private long mediaSize;

    public MediaFolder(String path, String displayName, int numberOfMediaFiles, int mediaDuration, long mediaSize) {
        this.path = path;
        this.displayName = displayName;
        this.numberOfMediaFiles = numberOfMediaFiles;
        this.mediaDuration = mediaDuration;
        this.mediaSize = mediaSize;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumberOfMediaFiles() {
        return numberOfMediaFiles;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public long getMediaSize() {
        return mediaSize;
    }
}
