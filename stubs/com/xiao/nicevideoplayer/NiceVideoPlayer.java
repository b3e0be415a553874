package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for the video player view (the player library is not served; a renderer is not
 * rebuilt): it plays nothing, but keeps the source, the playing and full-screen states, and hosts
 * its controller.
 */
public class NiceVideoPlayer extends FrameLayout {
    /**
     * The platform's MediaPlayer as the decoder.
     */
    public static final int TYPE_NATIVE = 222;

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private boolean playing;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        // The type is kept but never read because no decoder is built; NiceVideoPlayer picks
        // MediaPlayer or IjkMediaPlayer by it.
        this.playerType = playerType;
    }

    /**
     * Sets the source to play and the headers to fetch it with.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        controller.player = this;
        addView(controller);
    }

    public void start() {
        // Only marks the state and registers with the manager; NiceVideoPlayer's start() also
        // builds the media player and texture view that decode and show the source.
        if (url != null) {
            playing = true;
            NiceVideoPlayerManager.instance().setCurrent(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Whether the player fills the screen.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Leaves full screen; tells whether it was.
     */
    public boolean exitFullScreen() {
        boolean was = fullScreen;
        fullScreen = false;
        return was;
    }

    void enterFullScreen() {
        fullScreen = true;
    }

    void release() {
        playing = false;
        fullScreen = false;
    }
}
