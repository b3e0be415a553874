/*
 * Form for adding a book record: the user picks a cover image and a book file, types a name, and
 * saves. Each pick button first stores the wanted action in pendingAction and shows an
 * interstitial ad. When the ad closes, onAdClosed posts handlePendingAction, which requests
 * storage permission and then launches the matching picker. Picker results fill sjModel, and save
 * checks name, file and cover before persisting with zeroed counters and a fixed type.
 */
package tai.movedream.novels.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerConfig;
import com.quexin.pickmedialib.PickerContract;
import com.quexin.pickmedialib.PickerResult;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.movedream.novels.ViewIds;
import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.entity.SjModel;
import tai.movedream.novels.util.PermissionUtils;

import unparalleled.reading.book.R;

public final class AddsjActivity extends AdActivity {
    /**
     * Caches findViewById results by id. A lookup that returns null is not cached, so that id is
     * searched again on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Gathers the picked file and cover paths across callbacks, and is persisted only once
     * onSaveClick's checks pass.
     */
    private final SjModel sjModel = new SjModel();

    private ActivityResultLauncher<PickerConfig> mediaLauncher;
    private ActivityResultLauncher<Intent> fileLauncher;
    // 0 picks a cover image, 1 picks a book file, -1 means none
    private int pendingAction = -1;

    /**
     * Acts on the choice made before the ad. A value of 0 opens the image picker and 1 opens the
     * file chooser, each after MANAGE_EXTERNAL_STORAGE is requested; any other value does nothing.
     * The action is then reset to -1, so a later ad close does not repeat it.
     */
    private static final void handlePendingAction(AddsjActivity page) {
        int action = page.pendingAction;
        if (action != 0) {
            if (action == 1) {
                PermissionUtils.requestPermissions(page.activity, (() -> {
                    openFileChooser(page);
                }), new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});
            }
        } else {
            PermissionUtils.requestPermissions(page.activity, (() -> {
                openMediaChooser(page);
            }), new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});
        }

        page.pendingAction = -1;
    }

    private static final void openMediaChooser(AddsjActivity page) {
        ActivityResultLauncher<PickerConfig> launcher = page.mediaLauncher;
        // The launcher stays null until initView registers it, and in that case nothing opens.
        if (launcher != null) {
            PickerConfig config = new PickerConfig();
            config.setImageOnly();
            // At most one image is allowed, which is why onCoverPicked reads only index 0 of the
            // results.
            config.setMaxCount(1);
            launcher.launch(config);
        }

    }

    private static final void openFileChooser(AddsjActivity page) {
        ActivityResultLauncher<Intent> launcher = page.fileLauncher;
        if (launcher != null) {
            // onFileResult reads the title and path extras from the result of this activity.
            launcher.launch(new Intent(page.activity, CheckFileActivity.class));
        }

    }

    private static final void onCancelClick(AddsjActivity page, View view) {
        page.finish();
    }

    private static final void onPickCoverClick(AddsjActivity page, View view) {
        // The picker is not opened here; onAdClosed starts it once the interstitial closes.
        page.pendingAction = 0;
        page.showInterstitialAd();
    }

    private static final void onCoverPicked(AddsjActivity page, PickerResult result) {
        // On failure the previous cover preview and stored path remain unchanged.
        if (result.isSuccess()) {
            Glide.with(page.activity).load(((MediaModel) result.getResults().get(0)).getPath()).into((ImageView) page.findViewCached(ViewIds.cover));
            // The same path both feeds the Glide preview and is kept for the save check.
            page.sjModel.imagepath = ((MediaModel) result.getResults().get(0)).getPath();
        }

    }

    private static final void onFileResult(AddsjActivity page, ActivityResult result) {
        // Cancelled picks keep the earlier file.
        if (result.getResultCode() == Activity.RESULT_OK) {
            TextView fileView = (TextView) page.findViewCached(ViewIds.bookFile);
            Intent data = result.getData();
            // When there is no data, both the label and the stored path become null, so a later
            // save is rejected with the missing-book message.
            fileView.setText(data == null ? null : data.getStringExtra("title"));
            Intent pathData = result.getData();
            page.sjModel.path = pathData != null ? pathData.getStringExtra("path") : null;
        }

    }

    private static final void onPickFileClick(AddsjActivity page, View view) {
        // Same pattern as the cover button: record action 1, then wait for the ad to close.
        page.pendingAction = 1;
        page.showInterstitialAd();
    }

    /**
     * Checks the name, then the file path, then the cover path, and stops with a toast at the
     * first empty one. For example, an empty name with no file chosen shows only the name message.
     */
    private static final void onSaveClick(AddsjActivity page, View view) {
        CharSequence name = ((EditText) page.findViewCached(ViewIds.bookName)).getText();
        if (name == null || name.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍名称不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CharSequence path = page.sjModel.path;
        if (path == null || path.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CharSequence imagepath = page.sjModel.imagepath;
        if (imagepath == null || imagepath.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍封面不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        page.sjModel.name = ((EditText) page.findViewCached(ViewIds.bookName)).getText().toString();
        // A newly added book starts with both counters at zero.
        page.sjModel.num = 0;
        page.sjModel.tatol = 0;
        page.sjModel.save();
        page.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).setTitle("书籍添加");
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener((view) -> {
            onCancelClick(this, view);
        });
        ((ImageView) this.findViewCached(ViewIds.cover)).setOnClickListener((view) -> {
            onPickCoverClick(this, view);
        });
        this.mediaLauncher = this.registerForActivityResult(new PickerContract(), (result) -> {
            onCoverPicked(this, result);
        });
        ((RecyclerView) this.findViewCached(ViewIds.recyclerView)).setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.fileLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            onFileResult(this, result);
        });
        ((TextView) this.findViewCached(ViewIds.bookFile)).setOnClickListener((view) -> {
            onPickFileClick(this, view);
        });
        ((QMUIAlphaImageButton) this.findViewCached(ViewIds.bookSave)).setOnClickListener((view) -> {
            onSaveClick(this, view);
        });
        // Every book added through this screen is stored with this fixed type value.
        this.sjModel.type = "玄幻";
        // Shows ads in both banner containers of this layout.
        this.showBanners((FrameLayout) this.findViewCached(ViewIds.bannerView), (FrameLayout) this.findViewCached(ViewIds.bannerView2));
    }

    @Override
    protected void onAdClosed() {
        // Posting queues the pending action on the main thread so it runs after the current
        // ad-close callback has returned.
        super.onAdClosed();
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).post(() -> {
            handlePendingAction(this);
        });
    }

    /**
     * Lazy view lookup used in place of bound fields. Casts at the call sites assume each id maps
     * to that widget type.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
