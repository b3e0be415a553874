/*
 * Add-or-edit form for a novel record. When opened with an "id" extra it loads that ZpModel and
 * shows its name, type, intro and cover; otherwise it fills a new model. Tapping the cover sets
 * pendingAction to 1 and shows an interstitial. When the ad closes, the action requests storage
 * permission and opens a single-image picker whose result updates the cover preview and stored
 * path. Save checks name, cover, intro and type, in that order, before writing the fields and
 * closing.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerConfig;
import com.quexin.pickmedialib.PickerContract;
import com.quexin.pickmedialib.PickerResult;

import java.util.LinkedHashMap;
import java.util.Map;

import org.litepal.LitePal;

import tai.movedream.novels.ViewIds;
import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.entity.ZpModel;
import tai.movedream.novels.util.PermissionUtils;

import unparalleled.reading.book.R;

public final class AddxsActivity extends AdActivity {
    private ActivityResultLauncher<PickerConfig> mediaLauncher;
    /**
     * Maps ids to views for findViewCached. Lookups that return null are not stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // 1 picks a cover image, -1 means none
    private int pendingAction = -1;
    /**
     * Replaced in initView by the record found for the id extra, so saving writes that loaded
     * object rather than a fresh one.
     */
    private ZpModel zpModel = new ZpModel();

    /**
     * Acts only when the cover action is pending, requesting storage permission before it opens
     * the picker.
     */
    private static final void handlePendingAction(AddxsActivity page) {
        if (page.pendingAction == 1) {
            PermissionUtils.requestPermissions(page.activity, (() -> {
                openMediaChooser(page);
            }), new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});
        }

    }

    private static final void openMediaChooser(AddxsActivity page) {
        ActivityResultLauncher<PickerConfig> launcher = page.mediaLauncher;
        // Skipped when initView has not registered the launcher yet.
        if (launcher != null) {
            PickerConfig config = new PickerConfig();
            config.setImageOnly();
            // Limits the picker to one image, matching the single index read in onCoverPicked.
            config.setMaxCount(1);
            launcher.launch(config);
        }

    }

    private static final void onCoverClick(AddxsActivity page, View view) {
        page.pendingAction = 1;
        // The picker is opened later from onAdClosed, not from this click.
        page.showInterstitialAd();
    }

    private static final void onCancelClick(AddxsActivity page, View view) {
        page.finish();
    }

    /**
     * Stops at the first empty field in this order: name, cover path, intro, type. The cover check
     * reads the model's path, so in edit mode a stored cover passes without picking again.
     */
    private static final void onSaveClick(AddxsActivity page, View view) {
        CharSequence name = ((EditText) page.findViewCached(ViewIds.novelName)).getText();
        if (name == null || name.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍名称不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CharSequence path = page.zpModel.getPath();
        if (path == null || path.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍封面不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CharSequence intro = ((EditText) page.findViewCached(ViewIds.novelIntro)).getText();
        if (intro == null || intro.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍简介不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CharSequence type = ((EditText) page.findViewCached(ViewIds.novelType)).getText();
        if (type == null || type.length() == 0) {
            Toast toast = Toast.makeText(page, "书籍分类不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Text fields are copied into the model only after every check passes, so a rejected save
        // leaves them unchanged.
        page.zpModel.setName(((EditText) page.findViewCached(ViewIds.novelName)).getText().toString());
        page.zpModel.setType(((EditText) page.findViewCached(ViewIds.novelType)).getText().toString());
        page.zpModel.setJanjie(((EditText) page.findViewCached(ViewIds.novelIntro)).getText().toString());
        page.zpModel.save();
        page.finish();
    }

    private static final void onCoverPicked(AddxsActivity page, PickerResult result) {
        // A failed pick keeps the current cover and path.
        if (result.isSuccess()) {
            Glide.with(page.activity).load(((MediaModel) result.getResults().get(0)).getPath()).into((QMUIAlphaImageButton) page.findViewCached(ViewIds.novelCover));
            page.zpModel.setPath(((MediaModel) result.getResults().get(0)).getPath());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addxs;
    }

    @Override
    protected void initView() {
        ((QMUIAlphaImageButton) this.findViewCached(ViewIds.novelCover)).setOnClickListener((view) -> {
            onCoverClick(this, view);
        });
        ((QMUIAlphaImageButton) this.findViewCached(ViewIds.novelCancel)).setOnClickListener((view) -> {
            onCancelClick(this, view);
        });
        ((QMUIAlphaImageButton) this.findViewCached(ViewIds.novelSave)).setOnClickListener((view) -> {
            onSaveClick(this, view);
        });
        // Registers the launcher that openMediaChooser null-checks before launching.
        this.mediaLauncher = this.registerForActivityResult(new PickerContract(), (result) -> {
            onCoverPicked(this, result);
        });
        this.showBanners((FrameLayout) this.findViewCached(ViewIds.bannerView), (FrameLayout) this.findViewCached(ViewIds.bannerView2));
        // Edit mode: the id extra selects which stored record is loaded and shown.
        if (this.getIntent().hasExtra("id")) {
            this.zpModel = LitePal.find(ZpModel.class, this.getIntent().getLongExtra("id", 0L));
            ((EditText) this.findViewCached(ViewIds.novelName)).setText(this.zpModel.getName());
            ((EditText) this.findViewCached(ViewIds.novelType)).setText(this.zpModel.getType());
            ((EditText) this.findViewCached(ViewIds.novelIntro)).setText(this.zpModel.getJanjie());
            // The cover preview comes from the stored path, which also satisfies the cover check
            // on save.
            Glide.with(this.activity).load(this.zpModel.getPath()).into((QMUIAlphaImageButton) this.findViewCached(ViewIds.novelCover));
        }

    }

    @Override
    protected void onAdClosed() {
        // Posting runs the pending action on the main thread after the ad-close callback has
        // finished.
        super.onAdClosed();
        ((QMUIAlphaImageButton) this.findViewCached(ViewIds.novelCover)).post(() -> {
            handlePendingAction(this);
        });
    }

    /**
     * Same cache-on-hit lookup as the other form screens; null results are looked up again each
     * time.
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
