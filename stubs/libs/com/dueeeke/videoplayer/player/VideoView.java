// Stand-in for DKPlayer (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
// A FrameLayout holding a SurfaceView that plays the url through android.media.MediaPlayer (made by the player
// factory), with the controller laid over it. Every change of playback state goes to the listeners and the controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final SurfaceView mSurfaceView;
    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private StandardVideoController mController;
    private IjkPlayerFactory mPlayerFactory = IjkPlayerFactory.create();
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private int mState = STATE_IDLE;
    private final int[] mVideoSize = {0, 0};

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Lays the controller over the video and binds its controls to this view. */
    @SuppressWarnings("unchecked")
    public void setVideoController(StandardVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller.getParent() != null) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void setPlayerFactory(IjkPlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    /**
     * From idle, error or completion: opens the url and plays it once prepared. From pause: resumes.
     */
    public void start() {
        if (mState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mState != STATE_IDLE && mState != STATE_ERROR && mState != STATE_PLAYBACK_COMPLETED) {
            return;
        }
        releasePlayer();
        mMediaPlayer = mPlayerFactory.createPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_PREPARED);
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoSize[0] = width;
                mVideoSize[1] = height;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
        } catch (IOException e) {
            setState(STATE_ERROR);
            return;
        }
        mMediaPlayer.prepareAsync();
        setState(STATE_PREPARING);
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /** Stops and frees the player; start() opens the url again. */
    public void release() {
        releasePlayer();
        mVideoSize[0] = 0;
        mVideoSize[1] = 0;
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    /** Milliseconds played; 0 before the video is prepared. */
    public long getCurrentPosition() {
        if (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_PREPARED
                || mState == STATE_PLAYBACK_COMPLETED) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** {width, height} of the video in pixels; zeros until the player reports them. */
    public int[] getVideoSize() {
        return mVideoSize;
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(state);
        }
    }
}
