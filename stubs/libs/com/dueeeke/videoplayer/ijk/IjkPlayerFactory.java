// Stand-in for DKPlayer (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
// ijkplayer is not available either, so this factory makes the platform's android.media.MediaPlayer.
package com.dueeeke.videoplayer.ijk;

import android.media.MediaPlayer;

public class IjkPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    /** A new player for one video. */
    public MediaPlayer createPlayer() {
        return new MediaPlayer();
    }
}
