package k;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import k.f.b.b;

/**
 * Stand-in for RxHttp's plug-in settings (RxHttp is not served): h sets the answer cache (a
 * folder, a size limit and the mode), j the parameters that do not count in a cache key.
 */
public final class e_2 {
    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private e_2() {
    }

    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        e_2.maxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static boolean excluded(String key) {
        return excludedKeys.contains(key);
    }

    /**
     * The cached answer for the key, or null where the mode reads no cache or none is kept.
     */
    public static String read(String key) {
        File file = file(key);
        try {
            return cacheMode == b.REQUEST_NETWORK_FAILED_READ_CACHE && file != null && file.isFile()
                    ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps the answer, unless it is larger than the cache's size limit.
     */
    public static void write(String key, String body) {
        File file = file(key);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The limit is checked against this one answer only, and kept files are never evicted,
        // while RxHttp's cache counts maxSize for the whole folder and drops old entries.
        if (file != null && bytes.length <= maxSize && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
            try {
                Files.write(file.toPath(), bytes);
            } catch (IOException ignored) {
                // An answer that cannot be kept is only not cached.
            }
        }
    }

    private static File file(String key) {
        if (cacheDir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
