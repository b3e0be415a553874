package g.c.a;

import java.util.List;

/**
 * Stand-in for the permission library's callback (the library is not served).
 */
public interface d_2 {

    /**
     * The permissions granted; all tells whether every one asked for was.
     */
    void a(List<String> permissions, boolean all);

    /**
     * The permissions denied; never tells whether the platform will no longer ask for them.
     */
    void b(List<String> permissions, boolean never);
}
