/*
 * Builds an OkHttpClient with a cookie jar and 10-second connect, read and write timeouts, passes
 * it to p.m, and then makes further calls on p and k.e_2, including one with a cache directory.
 */
package tai.movedream.novels.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.b.b;
import k.f.i.p;

import okhttp3.OkHttpClient;

public class HttpConfig {

    public static void init(final Application app) {

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(new File(app.getExternalCacheDir(), "RxHttpCookie")))//cookie保持
                .connectTimeout(10, TimeUnit.SECONDS)//连接超时
                .readTimeout(10, TimeUnit.SECONDS)//读取超时
                .writeTimeout(10, TimeUnit.SECONDS)//写入超时
                .build();
        p.m(client);
        p.p(true, true);
        k.e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        k.e_2.j("time");
    }

    static {
        new OkHttpClient.Builder()
                .build();
    }

}
