// Stand-in for DKPlayer (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    /** The view's mode changed: VideoView.PLAYER_NORMAL or VideoView.PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);

    /** Playback moved to one of the VideoView.STATE_* states. */
    void onPlayStateChanged(int playState);
}
