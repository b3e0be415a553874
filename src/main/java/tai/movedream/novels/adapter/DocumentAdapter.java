/*
 * Binds each DocumentModel to a check_file_item row, showing its title next to an icon.
 */
package tai.movedream.novels.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.movedream.novels.entity.DocumentModel;

import unparalleled.reading.book.R;

public class DocumentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DocumentModel, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

    public DocumentAdapter(){
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DocumentModel documentModel) {
        // The icon is the same for every document; only the title differs between rows.
        helper.setImageResource(R.id.img,R.mipmap.cell_txt);
        helper.setText(R.id.title, documentModel.getTitle());
    }
}
