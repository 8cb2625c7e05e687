/*
 * onFileOption builds it from a MediaFile and hands it to MediaFilePropertiesDialog; the class
 * neither formats nor checks its values.
 */
package com.obmero.VideoPlayer6.data;

/**
 * What MediaFilePropertiesDialog shows of one file, every value already formatted for display.
 */
public class PropertiesModel {
    private String fileName;
    /**
     * The path of the file's parent folder.
     */
    private String location;
    private String duration;
    private String size;
    /**
     * Empty when the file has no video size tags or cannot be read.
     */
    private String resolution;

    public PropertiesModel(String fileName, String location, String duration, String size, String resolution) {
        this.fileName = fileName;
        this.location = location;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocation() {
        return location;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getResolution() {
        return resolution;
    }
}
