// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview), which no registry serves: only what the app calls.
// One android.widget.NumberPicker wheel per shown field (year, month, day, hour, minute, second) under a
// Cancel / OK bar. Each wheel's range follows the range dates and the length of the month. OK hands the date to
// the OnTimeSelectListener with the view given to show(View).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Context mContext;
    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    /** The showing value of each field, months 0-based as in Calendar. */
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /** Fills the dialog or the Activity's content; holds the container at its bottom. */
    private final FrameLayout mRootView;
    private final LinearLayout mContainer;
    private final Dialog mDialog;
    private View mClickView;

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog) {
        mContext = context;
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        mStartDate = startDate;
        mEndDate = endDate;
        Calendar start = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = start.get(FIELDS[i]);
        }

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectListener.onTimeSelect(getTime(), mClickView);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(ok);
        mContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mValues[field] = field == 1 ? newVal - 1 : newVal;
                    updateWheels();
                    if (mChangeListener != null) {
                        mChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateWheels();

        mRootView = new FrameLayout(context);
        mRootView.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mRootView);
        } else {
            mDialog = null;
            // A tap outside the picker closes it, as the dialog's outside touch does.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mContainer.setClickable(true);
        }
    }

    /**
     * Clamps each field, from the year down, into what the range dates and the month allow, and shows the
     * result on the wheels. A bound on a field applies only while every larger field sits on that bound.
     */
    private void updateWheels() {
        boolean atStart = mStartDate != null;
        boolean atEnd = mEndDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = MIN_YEAR;
                    max = MAX_YEAR;
                    break;
                case Calendar.MONTH:
                    min = 0;
                    max = 11;
                    break;
                case Calendar.DAY_OF_MONTH:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(mValues[0], mValues[1], 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, mStartDate.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, mEndDate.get(FIELDS[i]));
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStartDate.get(FIELDS[i]);
            atEnd = atEnd && mValues[i] == mEndDate.get(FIELDS[i]);
            // The month wheel shows 1-12.
            int shift = i == 1 ? 1 : 0;
            mWheels[i].setMinValue(min + shift);
            mWheels[i].setMaxValue(max + shift);
            mWheels[i].setValue(mValues[i] + shift);
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    /** Opens the picker; v comes back to the OnTimeSelectListener. */
    public void show(View v) {
        mClickView = v;
        if (mDialog != null) {
            mDialog.show();
        } else if (mRootView.getParent() == null) {
            ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
            content.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker panel (Cancel / OK bar and wheels); its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
