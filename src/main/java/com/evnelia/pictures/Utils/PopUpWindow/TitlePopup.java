package com.evnelia.pictures.Utils.PopUpWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dark drop-down menu shown under an anchor view (the title bar's right button). Each action is
 * a row with its icon and title; tapping a row closes the menu and reports the action with its
 * position in the order the actions were added.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;
    private final float density;

    public TitlePopup(Context context, int width, int height) {
        super(width, height);
        mContext = context;
        density = context.getResources().getDisplayMetrics().density;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(6);
        mList.setPadding(0, pad, 0, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(4));
        mList.setBackground(background);
        setContentView(mList);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and the back key to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    public void addAction(ActionItem action) {
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView row = new TextView(mContext);
        row.setText(action.mTitle);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(10), dp(20), dp(10));
        if (action.mDrawable != null) {
            action.mDrawable.setBounds(0, 0, dp(18), dp(18));
            row.setCompoundDrawables(action.mDrawable, null, null, null);
            row.setCompoundDrawablePadding(dp(10));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        mList.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the menu below the anchor, right edges lined up.
     */
    public void show(View anchor) {
        mList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = anchor.getWidth() - mList.getMeasuredWidth();
        showAsDropDown(anchor, xOff, 0);
    }

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }
}
