/*
 * Stacks two layers in a FrameLayout: a row of six TextView boxes, and over it a transparent
 * numeric EditText that fills the whole view and takes all the input. showBoxes runs after every
 * text change and once at construction. It copies one character into each box and rebuilds each
 * box's outline, so the boxes only mirror the EditText's contents.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Verification code input: a row of boxes, one digit in each. The typing goes to an invisible
 * EditText laid over the boxes, and the boxes show what it holds; the box for the next digit is
 * outlined in blue.
 */
public class CodeEditView extends FrameLayout {
    /**
     * Number of boxes, and the most digits that can be typed.
     */
    private static final int COUNT = 6;
    /**
     * The grey outline goes on every box except the next one to fill, including boxes that already
     * hold digits.
     */
    private static final int COLOR_EMPTY = Color.parseColor("#CCCCCC");
    private static final int COLOR_CURRENT = Color.parseColor("#04A1FD");

    private final EditText editText;
    private final TextView[] boxes = new TextView[COUNT];

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // A width of 0 with weight 1 splits the row evenly among the boxes, and the height is
            // 48dp converted to pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            int margin = (int) (5 * density);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The transparent text and background hide the typed digits, so only the boxes show them.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // With long press off, no selection or paste menu opens over the boxes.
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at COUNT characters, so showBoxes never gets more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showBoxes();
            }
        });
        // Added after the row, so it sits on top in the FrameLayout and receives the taps.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws the empty starting state, in which box 0 has the blue outline.
        showBoxes();
    }

    /**
     * The digits typed so far.
     */
    public String getText() {
        return editText.getText().toString();
    }

    private void showBoxes() {
        String text = editText.getText().toString();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            // Each box gets a new drawable on every change, because the stroke color differs from
            // box to box.
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setCornerRadius(4 * density);
            // The stroke is 1dp rounded to whole pixels. The box at index text.length() is blue:
            // with "123" typed, box 3 is blue, and with all six digits typed no box is blue.
            frame.setStroke((int) (1 * density + 0.5f), i == text.length() ? COLOR_CURRENT : COLOR_EMPTY);
            boxes[i].setBackground(frame);
        }
    }
}
