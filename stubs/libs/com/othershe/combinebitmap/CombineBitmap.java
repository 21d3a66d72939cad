// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: only what the app calls.
// build() downloads the urls on a background thread, combines them with the layout manager, and sets the result on
// the ImageView on the main thread.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private WechatLayoutManager mLayoutManager;
        private int mSize;
        private int mGap;
        private int mGapColor;
        private String[] mUrls;
        private ImageView mImageView;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        /** Side of one cell, in dp. */
        public Builder setSize(int size) {
            mSize = size;
            return this;
        }

        /** Space between the images, in px. */
        public Builder setGap(int gap) {
            mGap = gap;
            return this;
        }

        public Builder setGapColor(int gapColor) {
            mGapColor = gapColor;
            return this;
        }

        public Builder setUrls(String... urls) {
            mUrls = urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        public void build() {
            final int cellSize = Math.round(mSize * mContext.getResources().getDisplayMetrics().density);
            final WechatLayoutManager layoutManager = mLayoutManager;
            final int gap = mGap;
            final int gapColor = mGapColor;
            final String[] urls = mUrls;
            final ImageView imageView = mImageView;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap[] bitmaps = new Bitmap[urls.length];
                    for (int i = 0; i < urls.length; i++) {
                        bitmaps[i] = load(urls[i]);
                    }
                    final Bitmap combined = layoutManager.combineBitmap(cellSize, gap, gapColor, bitmaps);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(combined);
                        }
                    });
                }
            }, "CombineBitmap").start();
        }

        /** The decoded image, or null if it cannot be fetched; its cell then stays in the gap colour. */
        private static Bitmap load(String url) {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
