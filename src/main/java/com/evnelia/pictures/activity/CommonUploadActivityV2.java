/*
 * Runs a three-step upload flow in which each step is a fragment shown in fl_content. onCreate
 * restores any unfinished upload from CacheCommonUpload or starts a fresh CommonUploadEntityV2,
 * resets the fragment slots and shows step 1. Photos picked from the album reach disposePhoto and
 * are routed by mCurrentStep: straight to step 1's fragment, or for step 3 through
 * CropPictureActivity and back via disposeCropPhoto. Fragments are created on first use, kept in
 * mFragmentArrays and put on the back stack, so the back key walks to the previous step and leaves
 * from the first.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CacheCommonUpload;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CommonUploadEntityV2;
import com.evnelia.pictures.fragment.UploadStep1Fragment;
import com.evnelia.pictures.fragment.UploadStep2Fragment;
import com.evnelia.pictures.fragment.UploadStep3Fragment;

import org.xutils.widget.PublicTitleView;

public class CommonUploadActivityV2 extends BasePhotoActivity implements View.OnClickListener {

    @BindView(R.id.ptv_title)
    PublicTitleView ptv_title;
    @BindView(R.id.step_1)
    TextView step_1;
    @BindView(R.id.tv_step_1)
    TextView tv_step_1;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.step_2)
    TextView step_2;
    @BindView(R.id.tv_step_2)
    TextView tv_step_2;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.step_3)
    TextView step_3;
    @BindView(R.id.tv_step_3)
    TextView tv_step_3;

    /**
     * Steps are numbered 1 to TAB_COUNT; the loops and the sparse array use these keys, not
     * 0-based indexes.
     */
    private final int TAB_COUNT = 3; // 普通上传步骤的总数

    /**
     * Public and shared across all steps; it is never null after onCreate.
     */
    public CommonUploadEntityV2 mCommonUploadEntityV2;

    private SparseArray<BaseFragment> mFragmentArrays;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_common_upload_v2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before ptv_title is used just below.
        ButterKnife.bind(this);
        ptv_title.setTitleTxt(getString(R.string.title_common_upload_v2));
        ptv_title.setLeftImgId(R.mipmap.icon_back_left, this);
        // 加载上一次未完成的上传内容
        mCommonUploadEntityV2 = CacheCommonUpload.loadCache();
        if (mCommonUploadEntityV2 == null) {
            mCommonUploadEntityV2 = new CommonUploadEntityV2();
        }
        // The slots must exist before showFragment, which reads mFragmentArrays.get(step).
        clearFragments();
        showFragment(1);
    }

    @Override
    protected void initData() {

    }


    /**
     * 清理之前留下来的Fragment
     */
    private void clearFragments() {
        // On a first call the array is still null, so only the slot setup below runs. A later call
        // removes every existing step fragment in one transaction and executes it at once, so none
        // stays attached when the slots are reset.
        if (mFragmentArrays != null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 1; i <= TAB_COUNT; i++) {
                BaseFragment mBaseFragment = mFragmentArrays.get(i);
                if (mBaseFragment != null) {
                    mFragmentTransaction.remove(mBaseFragment);
                }
            }
            mFragmentTransaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            mFragmentArrays.clear();
        }
        mFragmentArrays = new SparseArray<>(TAB_COUNT);
        for (int i = 1; i <= TAB_COUNT; i++) {
            // Keys 1..TAB_COUNT start out mapped to null, which showFragment takes to mean "not
            // created yet".
            mFragmentArrays.put(i, null);
        }
    }

    /**
     * Set only by showIndex; before that it is 0, so disposePhoto and disposeCropPhoto ignore
     * incoming paths.
     */
    private int mCurrentStep; // 当前步骤

    /**
     * 处理从相册选择好的图片
     */
    @Override
    public void disposePhoto(String path) {
        switch (mCurrentStep) {
            case 1:
                BaseFragment fm = mFragmentArrays.get(mCurrentStep);
                if (fm != null && fm instanceof UploadStep1Fragment) {
                    ((UploadStep1Fragment) fm).updatePicture(path);
                }
                break;
            case 3:
                // Rejects any path containing '.gif' before cropping, so e.g. '/a/b.gif' shows a
                // toast and returns; other paths open CropPictureActivity with request code 121.
                if (path.contains(".gif")) {
                    Toast.makeText(CommonUploadActivityV2.this, "图片包含GIF，请重新选择！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(CommonUploadActivityV2.this, CropPictureActivity.class);
                intent.putExtra("photopath", path);
                startActivityForResult(intent, 121);
                break;
        }
    }

    /**
     * 处理裁剪后保存的图片
     */
    @Override
    public void disposeCropPhoto(String path) {
        switch (mCurrentStep) {
            case 3:
                BaseFragment fm = mFragmentArrays.get(mCurrentStep);
                if (fm != null && fm instanceof UploadStep3Fragment) {
                    ((UploadStep3Fragment) fm).addPictureDetail(path);
                }
                break;
        }
    }

    /**
     * 更新指示器UI
     */
    public void showIndex(int index) {
        // Each view is enabled only while index is below its threshold: the step 1 views below 1,
        // line_1 and the step 2 views below 2, and line_2 and the step 3 views below 3. For
        // example, index 2 disables step 1, line_1 and step 2, and keeps line_2 and step 3
        // enabled.
        mCurrentStep = index;
        step_1.setEnabled(index < 1);
        tv_step_1.setEnabled(index < 1);
        line_1.setEnabled(index < 2);
        step_2.setEnabled(index < 2);
        tv_step_2.setEnabled(index < 2);
        line_2.setEnabled(index < 3);
        step_3.setEnabled(index < 3);
        tv_step_3.setEnabled(index < 3);
    }

    public void showFragment(int step) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment newFragment = mFragmentArrays.get(step);
        // A step's fragment is created once and reused; its tag is the step number as text, e.g.
        // '3'.
        if (newFragment == null) {
            newFragment = newFragment(step);
            mFragmentArrays.put(step, newFragment);
            ft.add(newFragment, String.valueOf(step));
        }
        ft.replace(R.id.fl_content, newFragment, String.valueOf(step));
        // Every shown step is pushed on the back stack, which onBackPressed counts.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // Executes the transaction at once so the fragment is attached when this returns;
        // commitAllowingStateLoss lets the transaction proceed even after state was saved.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 新建一个fragment
     */
    private BaseFragment newFragment(int step) {
        // Steps outside 1..3 fall through the switch and return null.
        BaseFragment newFragment = null;
        switch (step) {
            case 1:
                newFragment = (BaseFragment) BaseFragment.instantiate(this, UploadStep1Fragment.class.getName(), null);
                break;
            case 2:
                newFragment = (BaseFragment) BaseFragment.instantiate(this, UploadStep2Fragment.class.getName(), null);
                break;
            case 3:
                newFragment = (BaseFragment) BaseFragment.instantiate(this, UploadStep3Fragment.class.getName(), null);
                break;
        }
        return newFragment;
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the first step is showing, so back closes the activity rather than
        // popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        // The title's left image sends its clicks here and behaves like the back key.
        if (v.getId() == R.id.ll_left) {
            onBackPressed();
        }
    }


}
