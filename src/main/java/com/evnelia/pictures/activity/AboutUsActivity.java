package com.evnelia.pictures.activity;

/**
 * "关于我们" screen opened from SetActivity: the same page as AboutActivity under its own title.
 */
public class AboutUsActivity extends AboutActivity {

    @Override
    protected String title() {
        return "关于我们";
    }
}
