package g.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the permission library's request (the library is not served): l(activity) starts
 * one, g(...) names the permissions, h(callback) asks the platform for those not yet granted and
 * reports to the callback.
 */
public final class j_2 {
    private static int requests;
    private final Activity activity;
    private String[] permissions = new String[0];

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 l(Activity activity) {
        return new j_2(activity);
    }

    public j_2 g(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void h(d_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!d(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.a(Arrays.asList(permissions), true);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("g.c.a.j_2#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    report(callback, result);
                });
        ((ActivityResultLauncher<String[]>) launcher[0]).launch(permissions);
    }

    private void report(d_2 callback, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = true;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.a(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.b(denied, never);
        }
    }

    /**
     * Whether the permission is granted.
     */
    public static boolean d(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's permission settings; the answer comes back under request code 1025.
     */
    public static void j(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1025);
    }
}
