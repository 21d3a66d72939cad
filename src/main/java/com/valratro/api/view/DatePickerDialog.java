/*
 * Shows a dialog with three scrolling pickers for year, month and day, bounded by a maximum and a
 * minimum date, and reports the chosen date through a callback. setMaxDate, setMinDate and setDate
 * take date strings, strip slashes and dashes, parse them as yyyyMMdd, and store either the bounds
 * or the selection. resetDate then rebuilds each picker's range and labels from those fields. A
 * scroll on any picker updates the selection and calls resetDate again, so the month and day
 * ranges narrow when the selection reaches a bound year or month. The complete button dismisses
 * the dialog and passes the selection to the DialogCallBack, both as a yyyyMMdd string and as
 * numbers.
 */
package com.valratro.api.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnelia.pictures.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

public class DatePickerDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    private final int MIN_DAY = 1;
    private final int MIN_HOUR = 0;
    private final int MAX_HOUR = 23;
    /**
     * Year, month and day limits taken from the maximum and minimum dates. Months are 1-based like
     * the pickers, not 0-based like Calendar.
     */
    private int mScopeMaxYear = 2100;
    private int mScopeMaxMonth = MAX_MONTH;
    private int mScopeMaxDay = 31;
    private int mScopeMinYear = 1900;
    private int mScopeMinMonth = 1;
    private int mScopeMinDay = MIN_DAY;
    /**
     * Range the month and day pickers currently show. It is narrowed from the full 1 to 12 months,
     * or the full month length, when the selection sits on a bound year or month.
     */
    private int mMaxMonth = MAX_MONTH;
    private int mMinMonth = MIN_MONTH;
    private int mMaxDay = 30;
    private int mMinDay = MIN_DAY;
    /**
     * The current selection, with a 1-based month. initData overwrites it with today, and the
     * setters and reset methods then clamp it.
     */
    private int mSelectYear = 2019;
    private int mSelectMonth = 1;
    private int mSelectDay = 1;
    /**
     * Shared for parsing by every setter and by resetDays. It is lenient by default, so an
     * out-of-range day such as 20240231 rolls over into March instead of failing.
     */
    SimpleDateFormat mSdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Defaults to today, so unless setMaxDate is called later the pickers stop at the current
     * date.
     */
    private String maxDate = mSdf.format(new Date());
    private String minDate = "1891010100";
    private String date;

    private NumberPicker np_year;
    private NumberPicker np_month;
    private NumberPicker np_day;

    /**
     * Labels that map one to one onto the pickers' ranges: index 0 holds the range minimum.
     */
    private String[] mYears;
    private String[] mMonths;
    private String[] mDays;

    /**
     * Scratch calendar reused for each parse. Every user clears it first so no field from an
     * earlier date carries over.
     */
    private Calendar mCalendar;
    private Context context;
    private View root;
    private int tag;
    private DialogCallBack mListener;

    /**
     * Each constructor runs init before initData, because resetDate, reached from initData, writes
     * to the pickers that init looks up.
     */
    public DatePickerDialog(Context context) {
        super(context);
        this.context = context;

        init();
        initData();
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        init();
        initData();
    }

    public DatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

        init();
        initData();
    }

    private void init() {
        Log.i("当前时间", mSdf.format(new Date()));
        root = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_date, null);
        setContentView(root);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sizes the dialog to the shorter screen side, for example 1080 on a 1080x1920 screen, so
        // it fits in either orientation.
        int min = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (1 * min);
        getWindow().setAttributes(layoutParams);

        np_year = (NumberPicker) root.findViewById(R.id.np_year);
        np_month = (NumberPicker) root.findViewById(R.id.np_month);
        np_day = (NumberPicker) root.findViewById(R.id.np_day);

        // The dialog handles both picker scrolls and the button click itself, and onValueChange
        // tells the pickers apart by view id.
        np_year.setOnValueChangedListener(this);
        np_month.setOnValueChangedListener(this);
        np_day.setOnValueChangedListener(this);

        root.findViewById(R.id.btn_complete).setOnClickListener(this);

        // Keeps each picker's inner text field from taking focus.
        np_year.setEditTextFocusable(false);
        np_month.setEditTextFocusable(false);
        np_day.setEditTextFocusable(false);
        np_year.setEnabled(true);
        np_month.setEnabled(true);
        np_day.setEnabled(true);
    }

    private void initData() {
        mCalendar = Calendar.getInstance();

        mSelectYear = mCalendar.get(Calendar.YEAR);
        mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
        mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // Runs the default bounds through the setters. date is still null here, so setDate does
        // nothing and the selection stays today until resetDate fills the pickers.
        setMaxDate(maxDate);
        setMinDate(minDate);
        setDate(date);

        resetDate();
    }

    public interface DialogCallBack {
        void confirm(String content, int year, int month, int day);

        void cancel();
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * 设置最大日期：格式{yyyyMMdd}
     */
    public void setMaxDate(String date) {
        // Only fields change here, so call resetDate afterwards to update the pickers. Call this
        // before setDate, whose clamping reads these bounds. A null, empty or unparsable value
        // leaves the previous bounds in place; "2024-03-15" becomes 20240315 and sets 2024, 3, 15.
        maxDate = date == null ? null : date.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(maxDate)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(maxDate));
                mScopeMaxYear = mCalendar.get(Calendar.YEAR);
                mScopeMaxMonth = mCalendar.get(Calendar.MONTH) + 1;
                mScopeMaxDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void setMinDate(String date) {
        // Mirrors setMaxDate for the lower bounds, with the same null, empty and parse-failure
        // behaviour and the same need for resetDate afterwards.
        minDate = date == null ? null : date.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(minDate)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(minDate));
                mScopeMinYear = mCalendar.get(Calendar.YEAR);
                mScopeMinMonth = mCalendar.get(Calendar.MONTH) + 1;
                mScopeMinDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDate(String date) {
        // Sets the selection and clamps it only against the bound years here. Months and days in
        // other years are left for resetDate to clamp.
        this.date = date == null ? null : date.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(this.date)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(this.date));
                mSelectYear = mCalendar.get(Calendar.YEAR);
                mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
                mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);

                // At or past the maximum year the month is capped, and the day is capped only when
                // the month lands on the bound month. With a maximum of 20240315, 20250620 becomes
                // 2024-03-15, while 20240210 stays as it is because February is below March.
                if (mSelectYear >= mScopeMaxYear) {
                    mSelectYear = mScopeMaxYear;
                    mSelectMonth = Math.min(mSelectMonth, mScopeMaxMonth);
                    if (mSelectMonth == mScopeMaxMonth) {
                        mSelectDay = Math.min(mSelectDay, mScopeMaxDay);
                    }
                }

                // Same clamp toward the minimum, raising the month and day instead of lowering
                // them.
                if (mSelectYear <= mScopeMinYear) {
                    mSelectYear = mScopeMinYear;
                    mSelectMonth = Math.max(mSelectMonth, mScopeMinMonth);
                    if (mSelectMonth == mScopeMinMonth) {
                        mSelectDay = Math.max(mSelectDay, mScopeMinDay);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Years, then months, then days, because each step clamps the selection that the next one
     * reads to work out its range. A picker is only touched when its reset method returns true.
     */
    public void resetDate() {
        if (resetYears()) {
            // Labels are cleared before the range changes and set again afterwards, so the label
            // array is never paired with a range of a different length.
            np_year.setDisplayedValues(null);
            np_year.setMinValue(mScopeMinYear);
            np_year.setMaxValue(mScopeMaxYear);
            np_year.setValue(mSelectYear);
            np_year.setDisplayedValues(mYears);
        }

        if (resetMonths()) {
            np_month.setDisplayedValues(null);
            np_month.setMaxValue(mMaxMonth);
            np_month.setMinValue(mMinMonth);
            np_month.setValue(mSelectMonth);
            np_month.setDisplayedValues(mMonths);
        }

        if (resetDays()) {
            np_day.setDisplayedValues(null);
            np_day.setMaxValue(mMaxDay);
            np_day.setMinValue(mMinDay);
            np_day.setValue(mSelectDay);
            np_day.setDisplayedValues(mDays);
        }
    }

    private boolean resetYears() {
        // When the picker already spans the bounds, it only needs updating if the selection
        // differs from the shown value, and the label array is kept.
        if (np_year != null && np_year.getMaxValue() == mScopeMaxYear && np_year.getMinValue() == mScopeMinYear) {
            return np_year.getValue() != mSelectYear;
        }

        mSelectYear = mSelectYear > mScopeMaxYear ? mScopeMaxYear : mSelectYear;
        mSelectYear = mSelectYear < mScopeMinYear ? mScopeMinYear : mSelectYear;

        // One label per year, both bounds included: 1900 to 2024 gives 125 entries.
        mYears = new String[mScopeMaxYear + 1 - mScopeMinYear];

        for (int i = mScopeMinYear; i <= mScopeMaxYear; i++) {
            mYears[i - mScopeMinYear] = i + "";
        }

        return true;
    }

    private boolean resetMonths() {
        int max, min;

        //当选择的年 == 最大的年
        max = mSelectYear >= mScopeMaxYear ? mScopeMaxMonth : MAX_MONTH;
        //当选择的年 == 最小的年
        min = mSelectYear <= mScopeMinYear ? mScopeMinMonth : MIN_MONTH;

        // With a maximum of 20240315 and a selected year of 2024, max is 3, so only 01 to 03 are
        // offered. In any year strictly between the bounds the range is 1 to 12.
        if (np_month != null && np_month.getMaxValue() == max && np_month.getMinValue() == min) {
            return np_month.getValue() != mSelectMonth;
        }

        mMaxMonth = max;
        mMinMonth = min;

        // Clamps the selected month into the new range before resetDays reads it.
        mSelectMonth = mSelectMonth > max ? max : mSelectMonth;
        mSelectMonth = mSelectMonth < min ? min : mSelectMonth;

        mMonths = new String[max - min + 1];

        for (int i = min; i <= max; i++) {
            if (i < 10) {
                mMonths[i - min] = "0" + i;
            } else {
                mMonths[i - min] = i + "";
            }
        }
        return true;
    }

    private boolean resetDays() {
        int max = 0;
        int min = 0;

        try {
            mCalendar.clear();
            // Parses the first day of the selected month to get the month's real length, so
            // 20240201 gives 29 for February 2024.
            mCalendar.setTime(mSdf.parse(mSelectYear + "" + (mSelectMonth < 10 ? ("0" + mSelectMonth) : mSelectMonth) + "01"));
            max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            //当选择的年月 == 最大的年月
            max = mSelectYear == mScopeMaxYear && mSelectMonth == mScopeMaxMonth ? mScopeMaxDay : max;
            //当选择的年月 == 最小的年月
            min = mSelectYear == mScopeMinYear && mSelectMonth == mScopeMinMonth ? mScopeMinDay : MIN_DAY;

            if (np_day != null && np_day.getMaxValue() == max && np_day.getMinValue() == min) {
                return np_day.getValue() != mSelectDay;
            }

            mMaxDay = max;
            mMinDay = min;

            // Clamps the day to the new month length, so 31 becomes 30 after moving to April.
            mSelectDay = mSelectDay > max ? max : mSelectDay;
            mSelectDay = mSelectDay < min ? min : mSelectDay;

            mDays = new String[max - min + 1];

            for (int i = min; i <= max; i++) {
                if (i < 10) {
                    mDays[i - min] = "0" + i;
                } else {
                    mDays[i - min] = i + "";
                }
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when the parse fails, and the day range is left as it was.
        return np_day.getValue() != mSelectDay;
    }

    /**
     * Anchors the dialog to the bottom of the screen with the animation style from resources, and
     * lets a touch outside close it.
     */
    public void showDialogByBottom() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BleFilterBottmToTopDialogStyle);
        this.setCanceledOnTouchOutside(true);
        this.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int id = picker.getId();
        // Stores the new value and lets resetDate narrow the other pickers. Scrolling the year
        // onto the maximum year, for example, trims the month list and may lower the selected
        // month and day.
        if (id == R.id.np_year) {
            mSelectYear = newVal;
            resetDate();
        } else if (id == R.id.np_month) {
            mSelectMonth = newVal;
            resetDate();
        } else if (id == R.id.np_day) {
            mSelectDay = newVal;
            resetDate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            // Dismisses before calling back, so the listener sees an already closed dialog.
            if (this.isShowing()) {
                this.dismiss();
            }

            if (null != mListener) {
                // Builds a zero-padded yyyyMMdd string, so 2024, 3, 5 gives 20240305, the same
                // format the setters accept.
                StringBuffer buffer = new StringBuffer();
                buffer.append(mSelectYear);
                if (mSelectMonth < 10) {
                    buffer.append("0");
                }
                buffer.append(mSelectMonth);

                if (mSelectDay < 10) {
                    buffer.append("0");
                }
                buffer.append(mSelectDay);
                mListener.confirm(buffer.toString(), mSelectYear, mSelectMonth, mSelectDay);
            }
        }
    }

    /**
     * Only one listener is kept, so a later call replaces it. With null, the button just closes
     * the dialog.
     */
    public void setDialogCallBack(DialogCallBack listener) {
        mListener = listener;
    }
}
