/*
 * Builds a borderless full-screen dialog whose only content is one ImageView. The constructor only
 * keeps the URL. Glide loads it into the view in onCreate. The view fills the whole window and its
 * click listener dismisses the dialog, so a tap anywhere on the screen closes it.
 */
package com.evnelia.pictures.Utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one picture, loaded from its URL, over the whole screen on black. A tap closes it.
 */
public class ShowImageDialog extends Dialog {
    private final String url;

    public ShowImageDialog(Context context, String url) {
        // The fullscreen black theme has no title bar, so the picture gets the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER scales the whole picture to fit and keeps its aspect ratio. Leftover space
        // shows the black window background.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        Glide.with(getContext()).load(url).into(imageView);
    }
}
