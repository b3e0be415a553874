package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class MoreAdapter extends g.a.a.a.a.a<XsModel, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void h(BaseViewHolder helper, XsModel item) {

        b.u(o()).r(item.image)
                .Q(R.mipmap.launcher_icon)
                .g(R.mipmap.ic_qs)
                .p0(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv1,item.name);

        // Every bind starts a new thread, which later fills tv2 with the paragraph text of
        // item.content.
        new ContentLoader(this,item,helper).start();
    }

}
