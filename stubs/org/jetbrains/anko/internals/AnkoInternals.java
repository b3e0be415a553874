package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko's internals (Anko is not served): internalStartActivity starts an activity
 * with the pairs as extras.
 */
public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof String) {
                intent.putExtra(param.getFirst(), (String) value);
            } else {
                // Every value that is not a String is put as Serializable; Anko also puts
                // Parcelable, Bundle and array extras by their own types.
                intent.putExtra(param.getFirst(), (Serializable) value);
            }
        }
        context.startActivity(intent);
    }
}
