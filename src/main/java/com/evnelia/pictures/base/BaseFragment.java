/*
 * Base for the app's fragments that adds visibility-driven hooks on top of the normal lifecycle.
 * onCreateView inflates provideContentViewId, binds ButterKnife and calls initView; once the host
 * activity is created, create() runs the first time the fragment is visible, and later visibility
 * changes reported through setUserVisibleHint call resume() or pause(). It also holds one Lottie
 * loading dialog in the same way as BaseActivity.
 */
package com.evnelia.pictures.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.pictures.R;

public abstract class BaseFragment extends Fragment {

    /**
     * 提供内容View的Layout布局文件ID
     *
     * @return layout布局文件id
     */
    @LayoutRes
    protected abstract int provideContentViewId();

    /**
     * 初始化视图
     *
     * @param rootView 根视图
     */
    protected abstract void initView(View rootView);

    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or onAttach
     * throws ClassCastException.
     */
    protected AppCompatActivity mActivity;

    protected boolean isActivityCreated = false;
    protected boolean isVisibleToUser = false;
    /**
     * Makes create() run at most once per instance; this class never resets it.
     */
    protected boolean isInited = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        activityCreated(savedInstanceState);
        // getUserVisibleHint is true by default, so a fragment whose hint was never changed, or
        // was set to true before this point, gets create() here.
        if (getUserVisibleHint()) {
            initCreated();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Repeating the same hint only passes it to the framework, so resume() and pause() fire only on real changes.
        if (this.isVisibleToUser == isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the activity is created the hint is only stored and onActivityCreated acts on it
        // later. Example in a pager: page first shown gives create(), swiped away gives pause(),
        // shown again gives resume().
        if (isActivityCreated) {
            if (isVisibleToUser) {
                // 第一个可见的时候走initCreate，后面可见则走resume
                if (!isInited) {
                    initCreated();
                } else {
                    resume();
                }
            } else {
                // 不可见时，走pause
                pause();
            }
        }
    }

    /**
     * The isInited check lets both onActivityCreated and setUserVisibleHint call this without
     * running create() twice.
     */
    private void initCreated() {
        if (!isInited) {
            create();
            isInited = true;
        }
    }

    public void activityCreated(Bundle savedInstanceState) {

    }

    public void create() {

    }

    public void resume() {

    }

    public void pause() {

    }
    protected ProgressDialog mProgressDialog;
    LottieAnimationView lottieView ;
    public void showProgressDialog(String msg) {
        // Built like BaseActivity's loader but without setCancelable(false), so back can close it;
        // mProgressDialog then stays set, and the isShowing check in dismissProgressDialog skips
        // it.
        dismissProgressDialog();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.loading_lottie, null);

        lottieView  = v.findViewById(R.id.loading_lottie);
        lottieView.playAnimation();
        mProgressDialog = new ProgressDialog(getContext(), R.style.base_dialog_style);

        mProgressDialog.show();
        mProgressDialog.setContentView(v);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (lottieView!=null){
                lottieView.cancelAnimation();
            }
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     * Does not call resume(); the resume and pause hooks follow visibility hints, not the fragment
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
