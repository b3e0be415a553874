/*
 * Binds SjModel items to item_sj rows. An item with no image path is shown as a fixed add button,
 * and any other item shows its cover and name.
 */
package tai.movedream.novels.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.SjModel;

import unparalleled.reading.book.R;

public class SjAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SjModel, BaseViewHolder> {

    public SjAdapter() {
        super(R.layout.item_sj);
    }

    @Override
    protected void convert(BaseViewHolder helper, SjModel item) {

        // A null or empty imagepath marks the add entry, whose name view is hidden. The else
        // branch makes the name visible again on a recycled row.
        if (TextUtils.isEmpty(item.imagepath)){
            helper.setImageResource(R.id.iv,R.mipmap.c_btn_add);
            helper.setGone(R.id.tv1,true);
        }else{
            helper.setGone(R.id.tv1,false);
            Glide.with(getContext()).load(item.imagepath)
                    .placeholder(R.mipmap.launcher_icon)
                    .error(R.mipmap.ic_qs)
                    .into(((ImageView)helper.getView(R.id.iv)));
        }

        // The name is set in both cases, even while it is hidden.
        helper.setText(R.id.tv1,item.name);
    }
}
