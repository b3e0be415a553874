/*
 * Binds XsModel items to item_more rows, setting the cover and name at once and leaving the text
 * view to a ContentLoader.
 */
package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class MoreAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XsModel, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {

        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv1,item.name);

        // A new thread starts on every bind, including rebinds of recycled rows. The row tag set
        // in its constructor keeps a late result from overwriting a newer item.
        new ContentLoader(this,item,helper).start();
    }

}
