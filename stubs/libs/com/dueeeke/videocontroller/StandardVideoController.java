// Stand-in for DKPlayer's StandardVideoController (com.dueeeke.videocontroller), which no registry serves: only
// what the app calls. A transparent layer over the VideoView with a play / pause button in the middle; T is the
// player type the controller is bound to.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController<T extends VideoView> extends FrameLayout {

    private final ImageView mPlayButton;
    private T mMediaPlayer;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    return;
                }
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
        });
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(T mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** Called by the VideoView on each VideoView.STATE_* change: the button offers pause while playing. */
    public void setPlayState(int playState) {
        boolean playing = playState == VideoView.STATE_PLAYING;
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mPlayButton.setVisibility(playState == VideoView.STATE_PREPARING ? INVISIBLE : VISIBLE);
    }
}
