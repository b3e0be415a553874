package com.nurmemet.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import g.d.a.f.b;
import g.d.a.g.a;

/**
 * Stand-in for the reader view (the reader library is not served): shows the book a page at a
 * time; a tap on the far half turns to the next page, on the near half to the previous one.
 */
public class NurReaderView extends TextView {
    private static final int PAGE_CHARS = 500;
    private final List<String> pages = new ArrayList<>();
    private b book;
    private int page;
    private a listener;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(b book) {
        this.book = book;
        String text = book.b();
        pages.clear();
        for (int start = 0; start < text.length(); start += PAGE_CHARS) {
            pages.add(text.substring(start, Math.min(text.length(), start + PAGE_CHARS)));
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, book.style().textSizePx);
        setTextColor(book.style().textColor);
        setBackgroundColor(book.style().backgroundColor);
        setTextDirection(book.rightToLeft() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        show(0);
    }

    public void setmPageChangeListeners(a listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (book == null || event.getAction() != MotionEvent.ACTION_UP) {
            return book != null;
        }
        boolean farHalf = (event.getX() > getWidth() / 2f) != book.rightToLeft();
        int next = farHalf ? page + 1 : page - 1;
        if (next >= 0 && next < pages.size()) {
            show(next);
        }
        return true;
    }

    private void show(int index) {
        page = index;
        String heading = book.e();
        setText(heading.isEmpty() ? pages.get(index) : heading + "\n\n" + pages.get(index));
        if (listener != null) {
            listener.c(index, pages.size(), (index + 1f) / pages.size());
        }
    }
}
