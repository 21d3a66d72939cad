package com.evnelia.pictures.Utils;

import com.evnelia.pictures.socialhelper.SocialHelper;

/**
 * The one SocialHelper the detail screens share through.
 */
public enum SocialUtil {
    INSTANCE;

    public final SocialHelper socialHelper = new SocialHelper();
}
