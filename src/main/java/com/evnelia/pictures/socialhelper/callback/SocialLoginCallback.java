/*
 * Receives the result of a third-party sign-in: the signed-in user's data, or an error message.
 */
package com.evnelia.pictures.socialhelper.callback;

import com.evnelia.pictures.socialhelper.entities.ThirdInfoEntity;

/**
 * Outcome of a third-party sign-in.
 */
public interface SocialLoginCallback {

    void loginSuccess(ThirdInfoEntity thirdInfoEntity);

    void socialError(String msg);
}
