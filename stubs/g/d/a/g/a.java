package g.d.a.g;

/**
 * Stand-in for the reader's page listener (the reader library is not served).
 */
public interface a {

    /**
     * The page shown changed: its index from 0, the page count, and the share of the book read.
     */
    void c(int current, int total, float fraction);
}
