/*
 * Binds ZpModel items into the same item_sjsj layout that XsAdapter uses, but sets only the image
 * and name. Other views in that layout keep whatever a recycled row held.
 */
package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.ZpModel;

import unparalleled.reading.book.R;

public class ZpAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ZpModel, BaseViewHolder> {

    public ZpAdapter() {
        super(R.layout.item_sjsj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZpModel item) {

        // The path goes to Glide as is, with the launcher icon while loading and ic_qs on failure.
        Glide.with(getContext()).load(item.getPath())
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv1, item.getName());

    }

}
