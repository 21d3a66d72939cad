// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview), which no registry serves: only what the app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    /** Called each time a wheel changes the date that is showing. */
    void onTimeSelectChanged(Date date);
}
