package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media picker (the picker library is not served): asks the platform's picker
 * for media and answers with the paths picked, at most the configured count.
 */
public class PickerContract extends ActivityResultContract<PickerConfig, PickerResult> {
    private int maxCount = Integer.MAX_VALUE;

    @Override
    public Intent createIntent(Context context, PickerConfig config) {
        maxCount = config.maxCount;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(config.imageOnly ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxCount > 1);
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> results = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && results.size() < maxCount; i++) {
                    results.add(new MediaModel(path(clip.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                results.add(new MediaModel(path(intent.getData())));
            }
        }
        return new PickerResult(results);
    }

    private static String path(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
