package com.nurmemet.readbook.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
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
 * time, each page the whole lines that fit the view; a tap on the far half turns to the next page,
 * on the near half to the previous one.
 */
public class NurReaderView extends TextView {
    private final List<String> pages = new ArrayList<>();
    private b book;
    private String text = "";
    private int page;
    private a listener;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(b book) {
        this.book = book;
        text = book.b();
        page = 0;
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, book.style().textSizePx);
        setTextColor(book.style().textColor);
        setBackgroundColor(book.style().backgroundColor);
        setTextDirection(book.rightToLeft() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        paginate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (book != null) {
            paginate();
        }
    }

    /**
     * Cuts the text into pages of the whole lines that fit the view with the heading, one line at
     * least: the lines that fit in the book's layout, less those that do not in the page's own.
     */
    private void paginate() {
        pages.clear();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int room = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width > 0 && room > 0) {
            Layout layout = lines(text, width);
            for (int first = 0, start = 0; start < text.length(); first++) {
                int last = first;
                while (last + 1 < layout.getLineCount() && layout.getLineBottom(last + 1) - layout.getLineTop(first) <= room) {
                    last++;
                }
                while (last > first && lines(shown(text.substring(start, layout.getLineEnd(last))), width).getHeight() > room) {
                    last--;
                }
                pages.add(text.substring(start, layout.getLineEnd(last)));
                start = layout.getLineEnd(last);
                first = last;
            }
        }
        if (pages.isEmpty()) {
            pages.add(text);
        }
        show(Math.min(page, pages.size() - 1));
    }

    /**
     * The text laid out as this view lays out its own.
     */
    private Layout lines(String text, int width) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setBreakStrategy(getBreakStrategy())
                .setHyphenationFrequency(getHyphenationFrequency())
                .setJustificationMode(getJustificationMode())
                .setUseLineSpacingFromFallbacks(isFallbackLineSpacing())
                .build();
    }

    private String shown(String page) {
        String heading = book.e();
        return heading.isEmpty() ? page : heading + "\n\n" + page;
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
        setText(shown(pages.get(index)));
        if (listener != null) {
            listener.c(index, pages.size(), (index + 1f) / pages.size());
        }
    }
}
