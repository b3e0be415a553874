package g.d.a.f;

import android.content.Context;

import g.d.a.h.f_2;

/**
 * Stand-in for the reader's book (the reader library is not served): a subclass gives the text
 * and the heading shown above each page; g sets the page style, h the reading direction.
 */
public abstract class b {
    private f_2 style;
    private boolean rightToLeft;

    public b(Context context) {
        style = new f_2(context);
    }

    /**
     * The book's text.
     */
    public abstract String b();

    /**
     * The heading shown above each page; empty for none.
     */
    public abstract String e();

    public void g(f_2 style) {
        this.style = style;
    }

    public void h(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public f_2 style() {
        return style;
    }

    public boolean rightToLeft() {
        return rightToLeft;
    }
}
