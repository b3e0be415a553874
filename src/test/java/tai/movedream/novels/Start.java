/*
 * Drives the app the way a device does, from the launcher intent, and builds each following screen
 * from the intent the previous one started, so tests go through the real navigation. launcher()
 * resolves the MAIN/LAUNCHER activity, and next() builds whichever activity was started. main()
 * chains the two after storing the privacy agreement. idle() flushes the main looper between
 * steps, and screenshot() renders views to a PNG file.
 */
package tai.movedream.novels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device does, and follows the activities it starts.
 */
public final class Start {

    private Start() {
    }

    /**
     * The launcher activity that the manifest's MAIN/LAUNCHER intent resolves to, created, started
     * and resumed.
     */
    public static Activity launcher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        // The class is loaded by the resolved name, so callers never name the launcher class;
        // asSubclass throws ClassCastException if that entry is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /**
     * The activity that the given one started last, created, started and resumed.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only explicit intents can be followed, since the expected class is compared with the
        // intent's component.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // The started intent is handed to the new activity, so its extras, such as ids and paths,
        // reach it as they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The main screen, reached from the launcher with the privacy dialog agreed to.
     */
    public static MainActivity main() throws ClassNotFoundException {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
        // Two hops: the manifest's launcher must start LauncherActivity, and that activity must
        // start MainActivity; if either hop is missing, next() fails.
        Activity launcher = next(launcher(), tai.movedream.novels.activity.LauncherActivity.class);
        return next(launcher, MainActivity.class);
    }

    /**
     * Runs the main looper until what is posted to it has run, giving worker threads a moment.
     */
    public static void idle() {
        // Twenty rounds of idling with 20 ms sleeps give background work about 400 ms in all to
        // post back to the main looper; anything posted later is missed.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed, so the interruption stays
                // visible to the caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Saves the views, drawn one over the other, as target/screenshots/name.png.
     */
    public static File screenshot(String name, View... views) throws IOException {
        // The first view sets the bitmap size; a view with zero width or height makes createBitmap
        // throw.
        View base = views[0];
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : views) {
            canvas.save();
            // Each view is centred over the first: a 200×100 view over a 360×640 base is shifted
            // by (80, 270).
            canvas.translate((base.getWidth() - view.getWidth()) / 2f, (base.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory the tests run in.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
