/*
 * Shows comment lists under a tab bar, with each tab backed by its own fragment inside
 * frame_content. Selecting a tab calls setSelected, which hides every fragment created so far and
 * shows the chosen one, creating and adding it on first use. Fragments are therefore kept across
 * tab switches instead of being rebuilt. The third tab is added only when the stored identity
 * equals "VIP". Leaving through the back area or the Back key sets RESULT_OK for the caller.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.fragment.CommentArtFragment;
import com.evnelia.pictures.fragment.CommentCopyFragment;
import com.evnelia.pictures.fragment.CommentOriganizeFragment;
import com.google.android.material.tabs.TabLayout;

public class MyCommentsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.tab_work)
    TabLayout tab_work;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    /**
     * Replaced by a new transaction on each setSelected call and used only within that call.
     */
    private FragmentTransaction ftr;
    CommentArtFragment commentArtFragment;
    CommentCopyFragment commentCopyFragment;
    CommentOriganizeFragment commentOriganizeFragment;

    @Override
    protected void initData() {
        tv_head.setText("评论");
        ll_left.setOnClickListener(this);

        initFramlayout();
    }

    private void initFramlayout() {
        // The first fragment is shown directly here. The first tab added to an empty TabLayout is
        // selected automatically, but the listener is only added afterwards, so nothing reacts to
        // that selection.
        setSelected(0);
        tab_work.addTab(tab_work.newTab().setText("艺术作品"), 0);
        tab_work.addTab(tab_work.newTab().setText("临摹课程"), 1);
        if (UserUtils.getIdentity(this).equals("VIP")) {
            tab_work.addTab(tab_work.newTab().setText("名家机构"), 2);
        }
        // Positions 0 and 1 map straight to their fragments, and any other position is treated as
        // 2, which exists only for VIP. Calling select() on a tab that is already selected reaches
        // the empty onTabReselected, so it does not loop back into this method.
        tab_work.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    setSelected(0);
                    tab_work.getTabAt(0).select();
                } else if (tab.getPosition() == 1) {
                    setSelected(1);
                    tab_work.getTabAt(1).select();
                } else {
                    setSelected(2);
                    tab_work.getTabAt(2).select();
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

    /**
     * Hides all existing fragments, then shows the one for position in a single transaction. Any
     * position other than 0, 1 or 2 only hides and shows nothing.
     */
    private void setSelected(int position) {
        ftr = getSupportFragmentManager().beginTransaction();
        hideTransaction(ftr);
        switch (position) {
            case 0:
                if (commentArtFragment == null) {
                    commentArtFragment = new CommentArtFragment();
                }
                // isAdded keeps a fragment from being added twice, which FragmentTransaction would
                // reject. Switching 0→1→0 adds the art fragment once and the copy fragment once;
                // the last switch only hides copy and shows art.
                if (!commentArtFragment.isAdded()) {
                    ftr.add(R.id.frame_content, commentArtFragment);
                }
                ftr.show(commentArtFragment);
                break;
            case 1:
                if (commentCopyFragment == null) {
                    commentCopyFragment = new CommentCopyFragment();
                }
                if (!commentCopyFragment.isAdded()) {
                    ftr.add(R.id.frame_content, commentCopyFragment);
                }
                ftr.show(commentCopyFragment);
                break;
            case 2:
                if (commentOriganizeFragment == null) {
                    commentOriganizeFragment = new CommentOriganizeFragment();
                }
                if (!commentOriganizeFragment.isAdded()) {
                    ftr.add(R.id.frame_content, commentOriganizeFragment);
                }
                ftr.show(commentOriganizeFragment);
                break;
        }
        ftr.commit();
    }

    private void hideTransaction(FragmentTransaction ftr) {
        if (commentArtFragment != null) {
            ftr.hide(commentArtFragment);

        }
        if (commentCopyFragment != null) {
            ftr.hide(commentCopyFragment);
        }
        if (commentOriganizeFragment != null) {
            ftr.hide(commentOriganizeFragment);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                setResult(RESULT_OK);
                finish();
                break;
        }

    }

    /**
     * The result is set before finishing, so the caller also receives RESULT_OK when the Back key
     * is used.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_comments;
    }
}
