package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's settings (the picker library is not served).
 */
public class PickerConfig {
    boolean imageOnly;
    int maxCount = Integer.MAX_VALUE;

    public void setImageOnly() {
        imageOnly = true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
