/*
 * Lets the user pick a background from collected or personal works and save it. initData reads the
 * display code from the intent and shows a fragment in frame_content. For users whose identity is
 * not '普通用户', two tabs switch between PersonalFragment and CollectWorkFragment. The save button
 * sends the URL from the static field commit, together with the user id, through
 * MineController.ChangeBack and closes the screen on success.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.ChangeBackApi;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.fragment.CollectWorkFragment;
import com.evnelia.pictures.fragment.PersonalFragment;
import com.google.android.material.tabs.TabLayout;

import org.xutils.http2.ex.IException;

public class CollectWorksActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.tab_work)
    TabLayout tab_work;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;

    /**
     * Intent extra key for dispalycode: a value of 1 enables the two-fragment mode in setSelected,
     * and any other value (default 0) shows only CollectWorkFragment.
     */
    public static final String DISPLAY_CODE = "dispaly_code";
    private int dispalycode = 0;
    private MineController mineController;
    /**
     * Static, so it is shared by all instances and outlives this activity; the save click treats
     * null as no background chosen.
     */
    public static DetailHotBean commit;
    private FragmentTransaction ftr;
    PersonalFragment personalFragment;
    CollectWorkFragment collectWorkFragment;
    public static int status;
    public static String backUrl;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_collect_works;
    }

    @Override
    protected void initData() {
        dispalycode = getIntent().getIntExtra(DISPLAY_CODE, 0);
        initFramlayout();
        initView();

    }

    private void initFramlayout() {
        // Shows the first page before the tabs are built, so content appears even when the tab bar
        // stays hidden.
        setSelected(0);
        tv_head.setText("更换背景");
        tv_focuse.setText("保存");

        // The identity string decides whether tabs exist: '普通用户' hides the bar and adds no tabs,
        // and any other value shows two tabs at positions 0 and 1.
        switch (UserUtils.getIdentity(this)){
            case "普通用户":
                //普通用户
                tab_work.setVisibility(View.GONE);
                break;
            default:
                tab_work.setVisibility(View.VISIBLE);
                tab_work.addTab(tab_work.newTab().setText("个人作品"), 0);
                tab_work.addTab(tab_work.newTab().setText("收藏作品"), 1);
                break;
        }

        tab_work.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For '普通用户' every selection falls back to index 0; otherwise tab position 0 or 1
                // maps to the same index in setSelected. Calling select() on the tab that is
                // already selected triggers onTabReselected, not this method, so it does not loop.
                switch (UserUtils.getIdentity(CollectWorksActivity.this)) {
                    case "普通用户":
                        //普通用户
                        setSelected(0);
                        break;
                    default:
                        if (tab.getPosition() == 0) {
                            setSelected(0);
                            tab_work.getTabAt(0).select();
                        } else {
                            setSelected(1);
                            tab_work.getTabAt(1).select();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    private void initView() {
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right:
                // The right button acts on its current label: only the '保存' label triggers a save,
                // and any other text does nothing.
                String trim = tv_focuse.getText().toString().trim();
                switch (trim) {
                    case "保存":
                        if (commit == null) {
                            Toast.makeText(this, "请选择要更换的背景", Toast.LENGTH_SHORT).show();
                        } else {
                            // The controller is created on the first save and reused for later
                            // taps.
                            if (mineController == null) {
                                mineController = new MineController();
                            }
                            mineController.ChangeBack(new BaseController.UpdateViewCommonCallback<ChangeBackApi>(){
                                @Override
                                public void onSuccess(ChangeBackApi result) {
                                    super.onSuccess(result);
                                    Toast.makeText(CollectWorksActivity.this, "更换背景成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onError(IException ex) {
                                    super.onError(ex);
                                    // Shows the exception's text as the toast and leaves the
                                    // screen open so the user can try again.
                                    Toast.makeText(CollectWorksActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                                }
                            },commit.getAppreciateArtUrl(),UserUtils.getUserId(this));
                        }
                        break;
                }

                break;

        }
    }

    private void setSelected(int index) {
        // Each call opens a new transaction that hides both fragments, adds the wanted one once
        // and shows it, so switching keeps both fragments alive instead of recreating them.
        ftr = getSupportFragmentManager().beginTransaction();
        hideTransaction(ftr);
        // Only dispalycode 1 honours index. For any other code the index is ignored and
        // CollectWorkFragment is shown, e.g. dispalycode 0 gives the same page for index 0 and
        // index 1.
        if (dispalycode == 1) {
            switch (index) {
                case 0:
                    if (personalFragment == null) {
                        personalFragment = new PersonalFragment();
                    }
                    // isAdded guards against adding the same fragment to frame_content a second
                    // time, which the fragment manager rejects with an exception.
                    if (!personalFragment.isAdded())
                        ftr.add(R.id.frame_content, personalFragment);
                    ftr.show(personalFragment);
                    break;
                case 1:
                    if (collectWorkFragment == null) {
                        collectWorkFragment = new CollectWorkFragment();
                    }
                    if (!collectWorkFragment.isAdded())
                        ftr.add(R.id.frame_content, collectWorkFragment);
                    ftr.show(collectWorkFragment);
                    break;
            }
        } else {
            if (collectWorkFragment == null) {
                collectWorkFragment = new CollectWorkFragment();
            }
            if (!collectWorkFragment.isAdded())
                ftr.add(R.id.frame_content, collectWorkFragment);
            ftr.show(collectWorkFragment);

        }
        ftr.commit();
    }

    private void hideTransaction(FragmentTransaction ftr) {
        // Fragments that were never created are skipped; hiding the one about to be shown is
        // undone by the later show in the same transaction.
        if (personalFragment != null) {
            ftr.hide(personalFragment);
        }
        if (collectWorkFragment != null) {
            ftr.hide(collectWorkFragment);
        }
    }


}
