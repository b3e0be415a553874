package k.f.i;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import k.e_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tai.movedream.novels.entity.ApiConfig;

/**
 * Stand-in for RxHttp's request base (RxHttp is not served): the shared OkHttp client, debug
 * logging, and b(Class), which runs the request on the I/O scheduler and parses the JSON answer
 * into the class with Gson. A relative path goes to ApiConfig.baseUrl, the default domain.
 */
public abstract class r {
    static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segmentPrint;

    final String url;

    r(String path) {
        url = path.startsWith("http://") || path.startsWith("https://") ? path : ApiConfig.baseUrl + path;
    }

    /**
     * Sets the client that every request goes through.
     */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Logs each request and its answer; with segmentPrint, long answers in pieces that Logcat
     * keeps whole.
     */
    public static void p(boolean debug, boolean segmentPrint) {
        r.debug = debug;
        r.segmentPrint = segmentPrint;
    }

    abstract Request request();

    /**
     * The key under which the answer is cached: the URL and the parameters not excluded from it.
     */
    abstract String cacheKey();

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String body;
        try (Response response = client.newCall(request()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            body = response.body().string();
            e_2.write(cacheKey(), body);
        } catch (IOException e) {
            String cached = e_2.read(cacheKey());
            if (cached == null) {
                throw e;
            }
            body = cached;
        }
        if (debug) {
            String text = url + " -> " + body;
            int piece = segmentPrint ? 3000 : text.length();
            for (int start = 0; start < text.length(); start += piece) {
                Log.d("RxHttp", text.substring(start, Math.min(text.length(), start + piece)));
            }
        }
        return body;
    }
}
