package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.ZpModel;

import unparalleled.reading.book.R;

public class ZpAdapter extends g.a.a.a.a.a<ZpModel, BaseViewHolder> {

    public ZpAdapter() {
        // Uses the same layout as XsAdapter but fills only the image and tv1, so tv2 and bg_item
        // keep their layout values.
        super(R.layout.item_sjsj);
    }

    @Override
    protected void h(BaseViewHolder helper, ZpModel item) {

        b.u(o()).r(item.getPath())
                .Q(R.mipmap.launcher_icon)
                .g(R.mipmap.ic_qs)
                .p0(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv1, item.getName());

    }

}
