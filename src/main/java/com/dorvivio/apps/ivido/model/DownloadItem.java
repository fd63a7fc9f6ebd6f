/*
 * Immutable value holder: all six fields are set once in the constructor and only read through
 * getters, with the date, both paths and the video flag kept as strings.
 */
package com.dorvivio.apps.ivido.model;

/**
 * One row of content_table: a finished download. isVideo is "0" for an image, "1" for a video.
 */
public class DownloadItem {
    /**
     * Row key; code that builds a new, unsaved row passes 0.
     */
    private int id;
    private String contentName;
    private String downloadDate;
    private String fileLink;
    private String contentLink;
    /**
     * A String rather than a boolean, matching the is_video string extra that MainActivity copies
     * in; compare it with equals, not ==.
     */
    private String isVideo;

    public DownloadItem(int id, String contentName, String downloadDate, String fileLink, String contentLink, String isVideo) {
        this.id = id;
        this.contentName = contentName;
        this.downloadDate = downloadDate;
        this.fileLink = fileLink;
        this.contentLink = contentLink;
        this.isVideo = isVideo;
    }

    public int getId() {
        return id;
    }

    public String getContentName() {
        return contentName;
    }

    public String getDownloadDate() {
        return downloadDate;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getContentLink() {
        return contentLink;
    }

    public String getIsVideo() {
        return isVideo;
    }
}
