/*
 * A mutable holder for one audio file's title, singer, album, size, duration and path. The setters
 * fill it field by field, and toString shows title and singer.
 */
package com.dravetix.core.utils.contentresolver;

/**
 * One audio file that MusicUtils.scanMusic found.
 */
public class Music {
    private String title;
    private String singer;
    private String album;
    /**
     * The size is a long, so file sizes beyond the int range still fit.
     */
    private long size;
    private int duration;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** In milliseconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The file's path. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null part prints as "null". With title "Song" and singer "Artist" the result is "Song
        // - Artist".
        return title + " - " + singer;
    }
}
