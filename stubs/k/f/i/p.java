package k.f.i;

import java.util.ArrayList;
import java.util.List;

import k.e_2;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for RxHttp's form request (RxHttp is not served): n(path) starts a POST, d(key, value)
 * adds a form field.
 */
public class p extends r {
    private final List<String[]> fields = new ArrayList<>();

    private p(String path) {
        super(path);
    }

    public static p n(String path) {
        return new p(path);
    }

    /**
     * Adds a field; a null value is left out.
     */
    public p d(String key, Object value) {
        if (value != null) {
            fields.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    @Override
    Request request() {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] field : fields) {
            form.add(field[0], field[1]);
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    @Override
    String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (String[] field : fields) {
            if (!e_2.excluded(field[0])) {
                key.append('&').append(field[0]).append('=').append(field[1]);
            }
        }
        return key.toString();
    }
}
