/*
 * Sets up the quotes tab. A text button in the top bar builds a picker configuration for a single
 * image and launches the picker through pickLauncher. initView registers that launcher with
 * registerForActivityResult and a PickerContract.
 */
package tai.movedream.novels.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerConfig;
import com.quexin.pickmedialib.PickerContract;
import com.quexin.pickmedialib.PickerResult;

import tai.movedream.novels.ad.AdFragment;

import unparalleled.reading.book.R;

public class Tab4Fragment extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private ActivityResultLauncher<PickerConfig> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerConfig parameter = new PickerConfig();
                parameter.setImageOnly();
                parameter.setMaxCount(1);
                // pickLauncher is assigned after this listener is created but before any click can
                // run it, because the assignment follows within the same initView call.
                pickLauncher.launch(parameter);
            }
        });
        pickLauncher = registerForActivityResult(new PickerContract(), new ActivityResultCallback<PickerResult>() {
            @Override
            public void onActivityResult(PickerResult result) {
                result.getResults();
            }
        });
    }

    @Override
    protected void onViewReady() {

    }
}
