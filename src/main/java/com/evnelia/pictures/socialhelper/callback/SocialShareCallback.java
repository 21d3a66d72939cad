package com.evnelia.pictures.socialhelper.callback;

/**
 * Outcome of a share through SocialHelper.
 */
public interface SocialShareCallback {

    void shareSuccess(int platform);

    void socialError(String msg);
}
