/*
 * Sets up process-wide services before any activity runs. attachBaseContext installs MultiDex
 * first. onCreate then publishes the singleton and initialises persistence, swipe-back tracking,
 * HTTP settings and the database helper, in that order. It ends with analytics pre-initialisation,
 * keyed by the channel string resource.
 */
package tai.movedream.novels;

import android.app.Application;
import android.content.Context;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import common.config.core.LibraryConfig;

import org.litepal.LitePal;

import androidx.multidex.MultiDex;

import tai.movedream.novels.ad.AdConfig;
import tai.movedream.novels.util.DatabaseHelper;
import tai.movedream.novels.util.HttpConfig;

import unparalleled.reading.book.R;

public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex has to be installed here, before onCreate, so that classes held in secondary
        // dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        LibraryConfig.setEnabled(true);

        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);

        HttpConfig.init(this);
        new DatabaseHelper().openDatabase();

        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
    }
}
