/*
 * Shows XsModel items as image-and-name tabs. Unlike the other XsModel adapters, it hands its data
 * list to the base class at construction, taken from XsModel.getlist().
 */
package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class ItemTabAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XsModel, BaseViewHolder> {

    public ItemTabAdapter() {
        super(R.layout.item_tab2, XsModel.getlist());
    }

    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {

        // Glide shows the launcher icon while the image loads and ic_qs if the load fails.
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into(((ImageView)helper.getView(R.id.img)));
        helper.setText(R.id.tv,item.name);
    }

}
