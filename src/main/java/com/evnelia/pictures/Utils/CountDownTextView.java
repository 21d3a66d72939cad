package com.evnelia.pictures.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" label: start() counts down 60 seconds, showing the seconds left and ignoring
 * taps, then shows its own text again and takes taps. reset() stops a countdown at once.
 */
public class CountDownTextView extends AppCompatTextView {
    private static final long TOTAL = 60 * 1000L;
    private static final long STEP = 1000L;

    private CountDownTimer timer;
    /**
     * The label shown when no countdown runs, kept from before the first start().
     */
    private CharSequence normalText;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        setText(TOTAL / STEP + "s");
        timer = new CountDownTimer(TOTAL, STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the label runs 60s, 59s, ... 1s.
                setText((millisUntilFinished + STEP - 1) / STEP + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
        setEnabled(true);
    }
}
