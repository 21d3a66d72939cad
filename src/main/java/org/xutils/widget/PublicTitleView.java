/*
 * Title bar that inflates a fixed layout with a left image and text, a centered title, and up to
 * two right images plus right text. Construction runs init to inflate the layout and look up the
 * child views, then initAttrs to read the XML attributes, then show to apply the title, left image
 * and background. The child views must therefore exist before any setter touches them. Showing a
 * right image hides the right text.
 */
package org.xutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.R;

/**
 * 自定义标题
 */
public class PublicTitleView extends RelativeLayout {

	private TextView mTitle;
	/**
	 * Background color resource. It starts as the default and may be replaced by the bg_color
	 * attribute before show applies it.
	 */
	private int mBgId = R.color.title_bar_bg;
	private TextView mLeftTV;
	private LinearLayout mLeftFl;
	private ImageView mLeftImg, mRightImg1, mRightImg2;
	private LinearLayout mRightLl;
	private TextView mRightTV;
	private String mRightTxt, mLeftTxt;
	private int mLeftImgId = 0, mRightImgId1 = 0, mRightImgId2 = 0;
	private String mTitleTxt;
	private int rightStatus = 0;

	public PublicTitleView(Context context) {
		super(context);
		init();
		show();

	}

	public PublicTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		initAttrs(attrs);
		show();

	}

	public PublicTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		initAttrs(attrs);
		show();

	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.base_comm_title_layout, this, true);
		setBackgroundColor(getResources().getColor(mBgId));
		// The bar takes the full width and a fixed 50dp height converted to pixels, for example
		// 100 px at density 2.
		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));

		mLeftFl = (LinearLayout) findViewById(R.id.left_fl);
		mLeftImg = (ImageView) findViewById(R.id.left_img);
		mLeftTV = (TextView) findViewById(R.id.left_text);

		mRightLl = (LinearLayout) findViewById(R.id.right_ll);
		mRightImg1 = (ImageView) findViewById(R.id.right_img1);
		mRightImg2 = (ImageView) findViewById(R.id.right_img2);
		mRightTV = (TextView) findViewById(R.id.right_txt);

		mTitle = (TextView) findViewById(R.id.title);
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PublicTitleView);
		mBgId = array.getResourceId(R.styleable.PublicTitleView_bg_color, R.color.title_bar_bg);
		mLeftImgId = array.getResourceId(R.styleable.PublicTitleView_left_img, 0);

		mRightImgId1 = array.getResourceId(R.styleable.PublicTitleView_right_img1, 0);
		mRightImgId2 = array.getResourceId(R.styleable.PublicTitleView_right_img2, 0);
		mRightTxt = array.getString(R.styleable.PublicTitleView_right_txt);
		mTitleTxt = array.getString(R.styleable.PublicTitleView_title_txt);
		// The TypedArray must be recycled after use, so every attribute has to be read into fields
		// before this point.
		array.recycle();
	}

	private void show() {
		if (!TextUtils.isEmpty(mTitleTxt))
			mTitle.setText(mTitleTxt);

		// A left image that comes from attributes is shown without a click listener; setLeftImgId
		// can attach one later.
		if (mLeftImgId > 0) {
			setLeftImgId(mLeftImgId, null);
		}
		// The background is applied again because init ran before initAttrs and so used the
		// default color.
		setBackgroundColor(getResources().getColor(mBgId));
	}

	public void setTitleTxt(String mTitleTxt) {
		this.mTitleTxt = mTitleTxt;
		// An empty or null title is stored but leaves the previously shown text on screen.
		if (!TextUtils.isEmpty(mTitleTxt))
			mTitle.setText(this.mTitleTxt);
	}

	public void setLeftImgId(int mLeftImgId, OnClickListener l) {
		this.mLeftImgId = mLeftImgId;
		// Ids of 0 or less hide the image and also drop its listener.
		if (mLeftImgId > 0) {
			mLeftImg.setImageResource(mLeftImgId);
			mLeftImg.setVisibility(View.VISIBLE);
			mLeftImg.setOnClickListener(l);
		} else {
			mLeftImg.setVisibility(View.GONE);
			mLeftImg.setOnClickListener(null);
		}
	}

	public void setRightImgId1(int mRightImgId1, OnClickListener l) {
		this.mRightImgId1 = mRightImgId1;
		if (mRightImgId1 > 0) {
			mRightImg1.setImageResource(mRightImgId1);
			mRightImg1.setVisibility(View.VISIBLE);
			mRightImg1.setOnClickListener(l);
			// The right image and the right text are alternatives, so making this image visible
			// hides the text.
			mRightTV.setVisibility(GONE);
		} else {
			// Hiding the image keeps its old listener and does not bring back the right text.
			mRightImg1.setVisibility(View.GONE);
		}
	}

	public void setRightImgId2(int mRightImgId2, OnClickListener l) {
		this.mRightImgId2 = mRightImgId2;
		if (mRightImgId2 > 0) {
			mRightImg2.setImageResource(mRightImgId2);
			mRightImg2.setOnClickListener(l);
			mRightImg2.setVisibility(View.VISIBLE);
			mRightTV.setVisibility(GONE);
		} else {
			mRightImg2.setVisibility(View.GONE);
		}
	}

	public void setmRightImg2OnClickListener(OnClickListener l) {
		mRightImg2.setOnClickListener(l);
	}

	public void setLeftTxt(String mLeftTxt, OnClickListener l) {
		setLeftTxt(mLeftTxt, 0, l);
	}

	public void setRightTxt(String mRightTxt, OnClickListener l) {
		setRightTxt(mRightTxt, 0, l);
	}

	/**
	 * 左边文字设置
	 */
	public void setLeftTxt(String mLeftTxt, int icon, OnClickListener l) {
		this.mLeftTxt = mLeftTxt;
		// Empty text hides the label but keeps its earlier listener. The icon goes left of the
		// text, and an icon of 0 means no icon.
		if (!TextUtils.isEmpty(mLeftTxt)) {
			mLeftTV.setText(this.mLeftTxt);
			mLeftTV.setVisibility(View.VISIBLE);
			mLeftTV.setOnClickListener(l);
			// 左侧图标设置位置
			mLeftTV.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		} else {
			mLeftTV.setVisibility(View.GONE);
		}
	}

	/**
	 * 右边文字设置
	 */
	public void setRightTxt(String mRightTxt, int icon, OnClickListener l) {
		this.mRightTxt = mRightTxt;
		// Unlike the right image setters, showing this text does not hide the right images. The
		// icon is placed right of the text.
		if (!TextUtils.isEmpty(mRightTxt)) {
			mRightTV.setText(this.mRightTxt);
			mRightTV.setVisibility(View.VISIBLE);
			mRightTV.setOnClickListener(l);
			// 右侧图标设置位置
			mRightTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		} else {
			mRightTV.setVisibility(View.GONE);
		}
	}

	public ImageView getmLeftImg() {
		return mLeftImg;
	}

	public void setmLeftImg(ImageView mLeftImg) {
		// Only the reference is swapped, and the new view is not added to the layout. Later
		// setters act on the new view instead of the inflated one.
		this.mLeftImg = mLeftImg;
	}

	public ImageView getmRightImg1() {
		return mRightImg1;
	}

	public void setmRightImg1(ImageView mRightImg1) {
		this.mRightImg1 = mRightImg1;
	}

	public ImageView getmRightImg2() {
		return mRightImg2;
	}

	public void setmRightImg2(ImageView mRightImg2) {
		this.mRightImg2 = mRightImg2;
	}

	public TextView getmLeftTV() {
		return mLeftTV;
	}

	public void setmLeftTV(TextView mLeftTV) {
		this.mLeftTV = mLeftTV;
	}

	public TextView getmRightTV() {
		return mRightTV;
	}

	public void setmRightTV(TextView mRightTV) {
		this.mRightTV = mRightTV;
	}

}
