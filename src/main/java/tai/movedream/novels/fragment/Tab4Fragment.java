package tai.movedream.novels.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaParameter;
import com.quexin.pickmedialib.PickMediaResult;

import tai.movedream.novels.ad.AdFragment;

import unparalleled.reading.book.R;

public class Tab4Fragment extends AdFragment {


    @BindView
    QMUITopBarLayout topbar;
    @BindView
    RecyclerView list;
    private ActivityResultLauncher<PickMediaParameter> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.u("语录");
        // The picker is limited to a single picture per launch.
        topbar.s("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickMediaParameter parameter = new PickMediaParameter();
                parameter.pictureOnly();
                parameter.maxCount(1);
                pickLauncher.launch(parameter);
            }
        });
        // The launcher is assigned after the listener that uses it is set. It is only read when
        // the button is tapped, and by then it has been assigned.
        pickLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public void onActivityResult(PickMediaResult result) {
                result.getData();
            }
        });
    }

    @Override
    protected void onViewReady() {

    }
}
