package tai.movedream.novels.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class ItemTabAdapter extends g.a.a.a.a.a<XsModel, BaseViewHolder> {

    public ItemTabAdapter() {
        // Rows come from XsModel.getlist() as it stands when the adapter is built.
        super(R.layout.item_tab2, XsModel.getlist());
    }

    @Override
    protected void h(BaseViewHolder helper, XsModel item) {

        b.u(o()).r(item.image)
                .Q(R.mipmap.launcher_icon)
                .g(R.mipmap.ic_qs)
                .p0(((ImageView)helper.getView(R.id.img)));
        helper.setText(R.id.tv,item.name);
    }

}
