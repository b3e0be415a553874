/*
 * Binds XsModel items to item_sjsj rows with a cover, name and type. The first four rows by
 * adapter position each get their own background image.
 */
package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class XsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XsModel, BaseViewHolder> {

    public XsAdapter() {
        super(R.layout.item_sjsj);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {
        // The launcher icon shows while the cover loads, and ic_qs shows if the load fails.
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon)
                .error(R.mipmap.ic_qs)
                .into(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv1, item.name);
        helper.setText(R.id.tv2,item.type);

        // Positions 0 to 3 set a background here; any later position clears what a recycled row
        // still shows, as a new row has none.
        int pos = helper.getAdapterPosition();
        // For example, position 2 gets a_bg03 and position 4 gets none. getAdapterPosition returns
        // -1 when the holder has no position, which falls to default and clears the background.
        switch (pos) {
            case 0:
                helper.setImageResource(R.id.bg_item, R.mipmap.a_bg01);
                break;
            case 1:
                helper.setImageResource(R.id.bg_item, R.mipmap.a_bg02);
                break;
            case 2:
                helper.setImageResource(R.id.bg_item, R.mipmap.a_bg03);
                break;
            case 3:
                helper.setImageResource(R.id.bg_item, R.mipmap.a_bg04);
                break;
            default:
                helper.setImageDrawable(R.id.bg_item, null);
                break;
        }
    }
}
