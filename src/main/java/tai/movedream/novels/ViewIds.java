/*
 * Maps lookup names to R.id values so code can refer to a view by the name it uses. Several names
 * alias one id: rv, recyclerView and gridRecyclerView all resolve to R.id.rv, and frameLayout and
 * frameLayout2 resolve to the two banner ids.
 */
package tai.movedream.novels;

import unparalleled.reading.book.R;

/**
 * View ids under the names that the activities and fragments look them up by.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    /**
     * topBar and topbar are two distinct R ids that differ only in case; findViewById with the one
     * a layout does not declare returns null.
     */
    public static final int topbar = R.id.topbar;
    public static final int rv = R.id.rv;
    public static final int recyclerView = R.id.rv;
    public static final int gridRecyclerView = R.id.rv;
    public static final int flFeed = R.id.fl_feed;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int frameLayout = R.id.bannerView;
    public static final int frameLayout2 = R.id.bannerView2;
    public static final int backButton = R.id.backButton;
    public static final int cover = R.id.cover;
    public static final int bookFile = R.id.bookFile;
    public static final int bookName = R.id.bookName;
    public static final int bookSave = R.id.bookSave;
    public static final int novelCover = R.id.novelCover;
    public static final int novelCancel = R.id.novelCancel;
    public static final int novelSave = R.id.novelSave;
    public static final int novelName = R.id.novelName;
    public static final int novelIntro = R.id.novelIntro;
    public static final int novelType = R.id.novelType;

    private ViewIds() {
    }
}
