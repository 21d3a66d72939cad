package com.evnelia.pictures.Utils.videoUtils;

import android.content.Context;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The video controller of the artwork and course screens, a StandardVideoController for a
 * VideoView. The screens create one but attach a plain StandardVideoController to the player.
 */
public class RotateInFullscreenController extends StandardVideoController<VideoView> {

    public RotateInFullscreenController(Context context) {
        super(context);
    }
}
