// Stand-in for com.discussionavatarview.DiscussionAvatarView (DiscussionAvatarView library, not served).
// A row of round avatars, each overlapping the one before it by a third, loaded from the
// HeadPortraitlistBean urls the app gives (at most maxCount of them are shown).
package com.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnelia.pictures.bean.HeadPortraitlistBean;

import java.util.ArrayList;
import java.util.List;

public class DiscussionAvatarView extends ViewGroup {
    private List<HeadPortraitlistBean> datas = new ArrayList<>();
    private int maxCount = 6;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(List<HeadPortraitlistBean> list) {
        datas = new ArrayList<>(list);
        showAvatars();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        showAvatars();
    }

    private void showAvatars() {
        removeAllViews();
        for (int i = 0; i < datas.size() && i < maxCount; i++) {
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(avatar);
            GlideUtil.loadUriCircle(getContext(), datas.get(i).getHeadPortrait(), avatar);
        }
    }

    /** Avatar side: the exact height given by the layout, else 30dp. */
    private int avatarSize(int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        }
        return (int) (30 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = avatarSize(heightMeasureSpec);
        int step = size * 2 / 3;
        int count = getChildCount();
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int width = count == 0 ? 0 : size + (count - 1) * step;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + i * (size * 2 / 3);
            child.layout(left, getPaddingTop(), left + size, getPaddingTop() + size);
        }
    }
}
