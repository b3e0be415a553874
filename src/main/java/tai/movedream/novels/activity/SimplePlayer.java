/*
 * Plays one video whose source is the "rawId" intent extra and whose title is the "title" extra,
 * using NiceVideoPlayer with its native player type. Playback is set up and started straight away
 * from initView. onDestroy releases the player through the NiceVideoPlayerManager singleton before
 * the superclass teardown runs. A back press first leaves full screen, and only a back press
 * outside full screen reaches AdActivity's handling.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import tai.movedream.novels.ad.AdActivity;

import unparalleled.reading.book.R;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The close control is a right-hand image button. It finishes directly, so it skips the
        // full-screen check in doOnBackPressed.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // rawId is passed as the source with null as the second argument. If the intent lacks the
        // extra, it passes null.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // start() is called only after the controller is attached, so the controller is in place
        // from the first frame of playback.
        videoPlayer.start();

    }

    @Override
    protected void onDestroy() {
        // The shared player is released before super.onDestroy(), while this activity is still
        // alive.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press arriving when the field has not been bound.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    private void onBackClick(View view) {
        finish();
    }
}
