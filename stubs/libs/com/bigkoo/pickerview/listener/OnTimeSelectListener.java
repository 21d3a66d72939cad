// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview), which no registry serves: only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirmed date; v is the view that was passed to TimePickerView.show(View). */
    void onTimeSelect(Date date, View v);
}
