package common.config.core;

/**
 * Stand-in for a support library's switch (the library is not served): App turns it on at start,
 * and it keeps the flag.
 */
public final class LibraryConfig {
    private static boolean enabled;

    private LibraryConfig() {
    }

    public static void setEnabled(boolean enabled) {
        LibraryConfig.enabled = enabled;
    }
}
