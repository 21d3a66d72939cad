/*
 * Lays out ItemTextView chips left to right and wraps them onto a new row when the next one does
 * not fit, with mPadding as both the gap between chips and the gap between rows. Items are added
 * from ContactItem data, each view tagged with its id, so that delItem can find and remove it
 * again. Clearing a chip's delete icon first calls the outer listener and then removes the chip.
 * The checkable and delete-icon flags are pushed into every existing child when changed, and are
 * also applied to chips added later.
 */
package org.xutils.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.List;

import org.xutils.R;

/**
 * 按行排列联系人条目，一行放不下时自动换行
 */
public class ContactsLayout extends ViewGroup {

    /**
     * Notified before a cleared chip is removed, so the listener still sees the view attached.
     */
    private ItemTextView.OnTextClearListener mOnTextClearListener;

    private OnCreateItemViewListener mOnCreateItemViewListener;

    /**
     * Read from a dimension resource in pixels.
     */
    private int mPadding;

    /**
     * Re-applied to every child on each layout pass, which is how chips added after setShowDel get
     * the icon.
     */
    private boolean isShowDel = false;

    /**
     * Applied to a chip only when it is added; chips added while this is false stay unchecked and
     * disabled from their own init.
     */
    private boolean isCheckable = false;

    public ContactsLayout(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public ContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ContactsLayout(Context context) {
        super(context);

        init();
    }

    public ContactsLayout(Context context, AttributeSet attrs, int defStyle, int resource) {
        super(context, attrs, defStyle, resource);

        init();
    }

    private void init() {
        mPadding = getResources().getDimensionPixelOffset(R.dimen.padding_circle_gallery);
    }

    /**
     * Wraps a key/value pair in a new ContactItem, with the key as its id and the value as its
     * shown name.
     */
    public void addItem(String _key, String _value) {
        ContactItem contactsItem = new ContactItem();
        contactsItem.setId(_key);
        contactsItem.setName(_value);
        addItem(contactsItem);
    }

    public void addItem(ContactItem contactsItem) {

        ItemTextView view;

        // Without a factory a default ItemTextView is created; a factory lets callers supply a
        // styled subclass.
        if (mOnCreateItemViewListener == null) {
            view = new ItemTextView(getContext());
        } else {
            view = mOnCreateItemViewListener.onCreate();
        }

        addItem(contactsItem, view);
    }

    public void addItem(ContactItem contactsItem, ItemTextView view) {
        view.setContactItem(contactsItem);
        // The tag is what delItem looks up, so items that share an id are removed one per call.
        view.setTag(contactsItem.getId());
        if (isCheckable) {
            view.setCheckable(true);
            // Copies the item's stored checked state onto the view; from then on the view's
            // checked listener writes changes back into the item.
            view.setChecked(contactsItem.isChecked);
        }
        addView(view);
        view.setOnTextClearListener(new ItemTextView.OnTextClearListener() {
            @Override
            public void onTextClear(ItemTextView itemTextView, ContactItem contactsItem) {

                if (mOnTextClearListener != null) {
                    mOnTextClearListener.onTextClear(itemTextView, contactsItem);
                }

                // A clear event without an item is passed to the outer listener but removes
                // nothing.
                if (contactsItem != null) {
                    delItem(contactsItem.getId());
                }
            }
        });
    }

    /**
     * 设置是否支持单选多选
     *
     * @param mIsCheckable
     */
    public void setCheckable(boolean mIsCheckable) {
        isCheckable = mIsCheckable;
        int count = getChildCount();
        // Every child is cast to ItemTextView, so adding any other view type makes this throw a
        // ClassCastException.
        for (int i = 0; i < count; i++) {
            ItemTextView itemTextView = (ItemTextView) getChildAt(i);
            itemTextView.setCheckable(isCheckable);
        }
    }

    /**
     * 是否支持单选多选
     *
     * @return
     */
    public boolean isCheckable() {
        return isCheckable;
    }

    /**
     * 设置是否显示删除按钮
     *
     * @param mIsShowDel
     */
    public void setShowDel(boolean mIsShowDel) {
        isShowDel = mIsShowDel;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ItemTextView itemTextView = (ItemTextView) getChildAt(i);
            itemTextView.setShowDel(isShowDel);
        }
    }

    /**
     * 是否显示删除按钮
     *
     * @return
     */
    public boolean isShowDel() {
        return isShowDel;
    }

    /**
     * 批量添加item
     *
     * @param dataList
     */
    public void addItems(List<ContactItem> dataList) {
        // A null list is ignored; each entry goes through addItem, so the factory and the
        // checkable flag apply to all of them.
        if (dataList == null) {
            return;
        }
        for (ContactItem data : dataList) {
            addItem(data);
        }
    }

    public void delItem(String _key) {
        // Does nothing when no chip has that id; removing one triggers a new measure and layout.
        ItemTextView textView = (ItemTextView) findViewWithTag(_key);
        if (textView != null) {
            removeView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childTop = 0;
        // The usable row width, from which oversized chips are detected.
        int contentWidth = selfWidth - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();
        if (childCount > 0) {
            //初始位置
            int top = getPaddingTop();
            int left = getPaddingLeft();
            int viewHeight = 0;
            for (int i = 0; i < childCount; i++) {
                ItemTextView textView = (ItemTextView) getChildAt(i);
                // Children are measured against the parent's own specs, so a chip can be measured
                // wider than a row.
                measureChild(textView, widthMeasureSpec, heightMeasureSpec);
                // 若在下一行
                if (textView.getMeasuredWidth() > contentWidth) {
                    top = top + viewHeight;
                    left = getPaddingLeft();
                    if (viewHeight > 0) {
                        top += mPadding;
                    }
                } else {
                    // Wraps when the chip's right edge would pass the right padding; width 300, no
                    // padding, gap 10 and three chips of 120 give lefts 0 and 130, then the third
                    // needs 380 and wraps.
                    if (textView.getMeasuredWidth() + left > selfWidth - getPaddingRight()) {
                        top = top + viewHeight;
                        left = getPaddingLeft();
                        if (viewHeight > 0) {
                            top += mPadding;
                        }
                    }
                }
                left += textView.getMeasuredWidth() + mPadding;
                // The row height is taken from the last chip placed, not the tallest in the row.
                viewHeight = textView.getMeasuredHeight();
            }
            //最后加上下内边距，保证下边距
            childTop = top + viewHeight + getPaddingBottom();
        }

        // The height spec's size is ignored; only its mode is kept with the computed total.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(selfWidth, selfWidthMode), MeasureSpec.makeMeasureSpec(childTop, selfHeightMode));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        //初始位置
        int top = getPaddingTop();
        int left = getPaddingLeft();

        // The right content edge in this view's own coordinates; the wrap decisions here must
        // match onMeasure's for the measured height to hold every row.
        int layoutLimitRight = r - l - getPaddingRight();

        int viewHeight = 0;

        for (int j = 0; j < childCount; j++) {
            ItemTextView textView = (ItemTextView) getChildAt(j);
            // Refreshes the delete icon on each pass, so this may change the chip's drawables
            // during layout.
            textView.setShowDel(isShowDel);
            // 若在下一行
            if (textView.getMeasuredWidth() > layoutLimitRight) {
                left = getPaddingLeft();
                top = top + viewHeight;
                if (viewHeight > 0) {
                    top += mPadding;
                }
                textView.layout(left, top, left + textView.getMeasuredWidth(), top + textView.getMeasuredHeight());
            } else {
                // Fits on the current row: placed at the running left and top without moving.
                if (textView.getMeasuredWidth() + left <= layoutLimitRight) {
                    textView.layout(left, top, left + textView.getMeasuredWidth(), top + textView.getMeasuredHeight());
                } else {
                    left = getPaddingLeft();
                    top = top + viewHeight;
                    if (viewHeight > 0) {
                        top += mPadding;
                    }
                    textView.layout(left, top, left + textView.getMeasuredWidth(), top + textView.getMeasuredHeight());
                }
            }
            // Advances exactly as onMeasure does, chip width plus the gap.
            left += textView.getMeasuredWidth() + mPadding;
            viewHeight = textView.getMeasuredHeight();
        }
    }

    public ItemTextView.OnTextClearListener getOnTextClearListener() {
        return mOnTextClearListener;
    }

    public void setOnTextClearListener(ItemTextView.OnTextClearListener mOnTextClearListener) {
        this.mOnTextClearListener = mOnTextClearListener;
    }

    /**
     * 带checkbox的textview
     */
    public static class ItemTextView extends CheckBox {

        private OnTextClearListener mOnTextClearListener;

        private ContactItem mContactItem;

        /**
         * The clear icon, loaded once and kept so that onTouchEvent can read its size.
         */
        private Drawable mDrawableRight;

        private Rect mBounds;

        private boolean isShowDel = false;

        private boolean isCheckable = false;

        public ItemTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        public ItemTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ItemTextView(Context context) {
            super(context);
            init();
        }

        public ItemTextView(Context context, AttributeSet attrs, int defStyle, int resource) {
            super(context, attrs, defStyle, resource);
            init();
        }

        /**
         * 获取是否展示删除按钮
         *
         * @return
         */
        public boolean isShowDel() {
            return isShowDel;
        }

        /**
         * 设置是否可以选中
         *
         * @param _is
         */
        public void setCheckable(boolean _is) {
            isCheckable = _is;
            // Turning checking off also unchecks the chip, which writes false back to its item
            // through the checked listener.
            if (!_is) {
                setChecked(false);
            }
            // Disabling is what stops a non-checkable chip from toggling on tap.
            setEnabled(isCheckable);
        }

        /**
         * 设置是否显示删除按钮
         *
         * @param _is
         */
        public void setShowDel(boolean _is) {
            isShowDel = _is;
            showDel();
        }

        private void showDel() {
            if (isShowDel) {

                // The icon is loaded once and sized square, using its minimum width for both
                // sides.
                if (mDrawableRight == null) {
                    mDrawableRight = getContext().getResources().getDrawable(R.drawable.base_clear_drawable);
                    mDrawableRight.setBounds(0, 0,
                            mDrawableRight.getMinimumWidth(),
                            mDrawableRight.getMinimumWidth());
                }

                // Goes through the override below, which records the icon while delete mode is on.
                setCompoundDrawables(null, null, mDrawableRight, null);
            } else {
                setCompoundDrawables(null, null, null, null);
            }
        }

        private void init() {
            // Runs before the checked listener is registered, so this initial unchecking does not
            // reach mContactItem, which is still null.
            setCheckable(isCheckable);
            setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Keeps the bound item's checked state in step with the view; it needs an item
                    // to be bound before any toggle.
                    mContactItem.setChecked(checked);
                }
            });
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(getResources().getDrawable(R.drawable.base_shape_gray_rounded_rectangle));
            } else {
                setBackgroundDrawable(getResources().getDrawable(R.drawable.base_shape_gray_rounded_rectangle));
            }

            if (isShowDel) {
                mDrawableRight = getContext().getResources().getDrawable(R.drawable.base_clear_drawable);
                mDrawableRight.setBounds(0, 0,
                        mDrawableRight.getMinimumWidth(),
                        mDrawableRight.getMinimumWidth());
                setCompoundDrawables(null, null, mDrawableRight, null);
            }
            setClickable(true);
            setButtonDrawable(null);
            // Minimum width, padding and drawable padding are in pixels, not density units.
            setMinWidth(120);
            setGravity(Gravity.CENTER);
            setPadding(8, 8, 8, 8);
            setCompoundDrawablePadding(8);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            showDel();
        }

        @Override
        public void setCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
            // Only records a right drawable while delete mode is on, so the touch test measures
            // the icon that is actually shown.
            if (drawableRight != null && isShowDel) {
                mDrawableRight = drawableRight;
            }
            super.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (isShowDel && mDrawableRight != null) {
                    mBounds = mDrawableRight.getBounds();

                    final int x = (int) event.getX();
                    final int y = (int) event.getY();

                    // The hit area is the icon's width in from the right edge and stops at the
                    // right padding; width 200, icon 24 and padding 8 accept x from 176 to 192,
                    // within the vertical padding.
                    if (x >= getWidth() - mBounds.width() &&
                            (x <= (getWidth() - getPaddingRight())) &&
                            y >= getPaddingTop() && (y <= (getHeight() - getPaddingBottom()))) {

                        if (mOnTextClearListener != null) {
                            mOnTextClearListener.onTextClear(this, mContactItem);
                        }
                        // The UP is turned into a CANCEL before super sees it, so a tap on the
                        // icon does not also toggle or click the chip.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }

            }
            return super.onTouchEvent(event);
        }

        public ContactItem getContactItem() {
            return mContactItem;
        }

        public void setContactItem(ContactItem _item) {
            mContactItem = _item;
            // The item must not be null, since its name is read at once.
            setTextClearable(_item.getName());
        }

        /**
         * 设置drawableRight是否显示
         */
        public void setTextClearable(CharSequence _text) {
            setText(_text);
            if (_text == null || _text.length() == 0) {
                // Calls super directly, bypassing the override, so clearing the icon for empty
                // text keeps mDrawableRight for later.
                super.setCompoundDrawables(null, null, null, null);
            } else {
                // Shows the cached icon, which stays null, and so invisible, until delete mode
                // first loads it.
                super.setCompoundDrawables(null, null, mDrawableRight, null);
            }
        }

        public interface OnTextClearListener {
            void onTextClear(ItemTextView _view, ContactItem _item);
        }

        public void setOnTextClearListener(OnTextClearListener _listener) {
            mOnTextClearListener = _listener;
        }

        @Override
        public void finalize() throws Throwable {
            mDrawableRight = null;
            mBounds = null;
            super.finalize();

        }
    }

    /**
     * Holds one contact's data; Java serialization of it only succeeds when obj is null or itself
     * serializable.
     */
    public static class ContactItem implements Serializable {

        private String id;

        private String name;

        /**
         * Updated by the bound chip's checked listener and copied back onto a chip when it is
         * added to a checkable layout.
         */
        private boolean isChecked;

        private Object obj;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }

    public OnCreateItemViewListener getOnCreateItemViewListener() {
        return mOnCreateItemViewListener;
    }

    public void setOnCreateItemViewListener(OnCreateItemViewListener mOnCreateItemViewListener) {
        this.mOnCreateItemViewListener = mOnCreateItemViewListener;
    }

    /**
     * Each call must return a new view without a parent, because addView throws when given a view
     * that is already attached.
     */
    public interface OnCreateItemViewListener {
        ItemTextView onCreate();
    }

}
