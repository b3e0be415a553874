package g.d.a.h;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the reader's file helper (the reader library is not served).
 */
public final class e_2 {

    private e_2() {
    }

    /**
     * The text of the file at path, read as UTF-8; empty where it cannot be read.
     */
    public static String a(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
