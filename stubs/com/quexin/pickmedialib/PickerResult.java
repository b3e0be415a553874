package com.quexin.pickmedialib;

import java.util.List;

/**
 * Stand-in for the media picker's answer (the picker library is not served).
 */
public class PickerResult {
    private final List<MediaModel> results;

    PickerResult(List<MediaModel> results) {
        this.results = results;
    }

    public boolean isSuccess() {
        return !results.isEmpty();
    }

    public List<MediaModel> getResults() {
        return results;
    }
}
