/*
 * A RadioButton with chainable setters for text, gravity, button and the four compound drawables,
 * each returning this. init gives it centred text, 5 dp vertical padding, 3 dp drawable padding
 * and 12 sp text. Drawable setters go through two helpers: one keeps every image at its intrinsic
 * size, the other gives one image an explicit size and resizes the others to match it.
 */
package org.xutils.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

/**
 * 可以在radiobutton 的四周添加图片
 */
public class NestRadioButton extends AppCompatRadioButton {

    public NestRadioButton(Context context) {
        super(context);
        init();
    }

    public NestRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        this.setNestGravity(Gravity.CENTER);

        // set padding, unit DIP
        float v = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest; density 2 gives 10.5, stored as 10.
        int value = (int) (5 * v + 0.5f);
        this.setPadding(0, value, 0, value);

        // set drawablePadding, unit DIP
        value = (int) (3 * v + 0.5f);
        this.setCompoundDrawablePadding(value);

        // set text size, unit SP
        this.setNestTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * Puts the drawable in the slot given by a TYPE constant and sizes it to x by y; every other
     * existing image is resized to the new drawable's intrinsic size, not its own.
     */
    private NestRadioButton setDrawableWithBounds(Drawable drawable, int gravity, int x, int y) {
        Drawable[] drawables = this.getCompoundDrawables();
        drawables[gravity] = drawable;
        for (int i = 0; i < drawables.length; i++) {
            if (i == gravity) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, x, y);
                }
            } else {
                // A null drawable clears its slot and leaves the other images' bounds unchanged.
                if (drawables[i] != null && drawable != null) {
                    drawables[i].setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
        }
        // Uses the bounds set above as they are, unlike the intrinsic-bounds setter.
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        return this;
    }


    private NestRadioButton setDrawable(Drawable drawable, int gravity) {
        Drawable[] drawables = this.getCompoundDrawables();
        drawables[gravity] = drawable;
        // Indexes 0 and 2 are applied as left and right, as returned by getCompoundDrawables. The
        // intrinsic-bounds setter resets every drawable to its intrinsic size, dropping any size
        // set by setDrawableWithBounds.
        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        return this;
    }

    public NestRadioButton setNestId(int id) {
        this.setId(id);
        return this;
    }

    /**
     * Slot indexes in the order that getCompoundDrawables returns them: left, top, right, bottom.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_RIGHT = 2;
    public static final int TYPE_BOTTOM = 3;

    public NestRadioButton setLeftDrawable(int id) {
        // Loads the resource through ContextCompat and then falls back to intrinsic sizing, as the
        // Drawable form does.
        return this.setLeftDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    public NestRadioButton setLeftDrawable(Drawable drawable) {
        return setDrawable(drawable, TYPE_LEFT);
    }

    /**
     * Width and height are in pixels.
     */
    public NestRadioButton setLeftDrawable(Drawable drawable, int width, int height) {
        return setDrawableWithBounds(drawable, TYPE_LEFT, width, height);
    }

    public NestRadioButton setTopDrawable(int id) {
        return this.setTopDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    public NestRadioButton setTopDrawable(Drawable drawable) {
        return setDrawable(drawable, TYPE_TOP);
    }

    public NestRadioButton setTopDrawable(Drawable drawable, int width, int height) {
        return setDrawableWithBounds(drawable, TYPE_TOP, width, height);
    }

    public NestRadioButton setRightDrawable(int id) {
        return this.setRightDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    public NestRadioButton setRightDrawable(Drawable drawable) {
        return setDrawable(drawable, TYPE_RIGHT);
    }

    public NestRadioButton setRightDrawable(Drawable drawable, int width, int height) {
        return setDrawableWithBounds(drawable, TYPE_RIGHT, width, height);
    }

    public NestRadioButton setBottomDrawable(int id) {
        return this.setBottomDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    public NestRadioButton setBottomDrawable(Drawable drawable) {
        return setDrawable(drawable, TYPE_BOTTOM);
    }

    public NestRadioButton setBottomDrawable(Drawable drawable, int width, int height) {
        return setDrawableWithBounds(drawable, TYPE_BOTTOM, width, height);
    }

    public NestRadioButton setNestText(int id) {
        this.setText(id);
        return this;
    }

    public NestRadioButton setNestText(CharSequence text) {
        this.setText(text);
        return this;
    }

    public NestRadioButton setNestTextColor(ColorStateList colors) {
        this.setTextColor(colors);
        return this;
    }

    public NestRadioButton setNestButtonDrawable(int id) {
        this.setButtonDrawable(id);
        return this;
    }

    public NestRadioButton setNestButtonDrawable(Drawable drawable) {
        this.setButtonDrawable(drawable);
        return this;
    }

    public NestRadioButton setNestDrawablePadding(int padding) {
        this.setCompoundDrawablePadding(padding);
        return this;
    }

    public NestRadioButton setNestGravity(int gravity) {
        // Calls the base gravity setter directly and returns this so calls can be chained.
        super.setGravity(gravity);
        return this;
    }

    public NestRadioButton setNestTextSize(float reSize) {
        // The single-argument form of setTextSize takes scaled pixels, like the 12 sp default.
        super.setTextSize(reSize);
        return this;
    }

    public NestRadioButton setNestTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        return this;
    }
}
