/*
 * Turns an item's HTML content into plain text off the main thread, then posts the text through a
 * view's queue so that the row is updated on the UI thread.
 */
package tai.movedream.novels.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

class ContentLoader extends Thread{

    final XsModel model;
    final BaseViewHolder holder;

    ContentLoader(MoreAdapter adapter, final XsModel item, final BaseViewHolder helper) {
        super();
        model =item;
        holder=helper;
        // Marks the row as showing this item, so a loader from an earlier bind can tell it is late.
        helper.itemView.setTag(R.id.tv2, item);
    }

    public void run(){
        super.run();
        String html = model.content;
        org.jsoup.nodes.Document sp = Jsoup.parse(html);
        Elements brief=sp.getElementsByClass("single-content");
        Elements p = sp.getElementsByTag("p");
        String tx = "";
        // Paragraph texts are joined with no separator, so two paragraphs "a" and "b" give "ab".
        // With no p elements the result stays empty.
        for(int k = 0; k < p.size(); k++) {
            tx += p.get(k).text();
        }
        holder.getView(R.id.tv1).post(new PostTextRunnable(this,tx));
    }
}
