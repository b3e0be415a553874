package tai.movedream.novels.adapter;

import unparalleled.reading.book.R;

class PostTextRunnable implements Runnable{
    final ContentLoader loader;
    final String text;

    PostTextRunnable(ContentLoader contentLoader,final String s) {
        loader=contentLoader;
        text=s;
    }

    public void run() {
        // Runs on the main thread and writes tv2 through the holder the loader captured, unless the
        // row has since been bound to another item.
        if (loader.holder.itemView.getTag(R.id.tv2) == loader.model) {
            loader.holder.setText(R.id.tv2, text);
        }
    }
}
