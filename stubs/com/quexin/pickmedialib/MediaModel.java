package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's picked item (the picker library is not served).
 */
public class MediaModel {
    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
