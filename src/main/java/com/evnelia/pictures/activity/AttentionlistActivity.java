/*
 * Shows the user's follow list, with a two-tab TabLayout switching between AttentionArterFragment
 * and AttentionPopularFragment inside frame_content. setSelected creates each fragment lazily,
 * adds it to the container the first time, and on every switch hides whichever fragments exist
 * before showing the chosen one. The back arrow and the back key both finish with result code -1.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.fragment.AttentionArterFragment;
import com.evnelia.pictures.fragment.AttentionPopularFragment;
import com.google.android.material.tabs.TabLayout;

public class AttentionlistActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.tab_work)
    TabLayout tab_work;
    AttentionArterFragment attentionArterFragment;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    AttentionPopularFragment attentionPopularFragment;
    /**
     * Holds the transaction last built by setSelected; each call replaces it with a new one.
     */
    private FragmentTransaction ftr;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_attentionlist;
    }

    @Override
    protected void initData() {

        tv_head.setText("关注");
        ll_left.setOnClickListener(this);
        initFramlayout();

    }

    private void initFramlayout() {

        // The first fragment is shown before the tabs and the listener exist, so this first
        // selection does not pass through the listener.
        setSelected(0);


        tab_work.addTab(tab_work.newTab().setText("艺术名家"), 0);
        tab_work.addTab(tab_work.newTab().setText("热门机构"), 1);

        tab_work.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // Position 0 shows the first fragment; any other position shows the second.
                if (tab.getPosition() == 0) {

                    setSelected(0);
                    TabLayout.Tab tab1 = tab_work.getTabAt(0);
                    tab1.select();


                } else {

                    setSelected(1);
                    TabLayout.Tab tab1 = tab_work.getTabAt(1);
                    tab1.select();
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

    private void setSelected(int index) {

        // A new transaction per switch, since a committed one cannot be reused.
        ftr = getSupportFragmentManager().beginTransaction();

        //先隐藏全部
        hideTransaction(ftr);

        //再显示选中的
        switch (index) {
            case 0:
                if (attentionArterFragment == null) {
                    attentionArterFragment = new AttentionArterFragment();
                }
                // isAdded keeps the fragment from being added to the container a second time on
                // later visits.
                if (!attentionArterFragment.isAdded()) {
                    ftr.add(R.id.frame_content, attentionArterFragment);
                }

                ftr.show(attentionArterFragment);
                break;

            case 1:
                if (attentionPopularFragment == null) {
                    attentionPopularFragment = new AttentionPopularFragment();
                }
                if (!attentionPopularFragment.isAdded()) {
                    ftr.add(R.id.frame_content, attentionPopularFragment);
                }
                ftr.show(attentionPopularFragment);


                break;
        }

        // commit is asynchronous; the hide and show take effect when the fragment manager runs the
        // transaction.
        ftr.commit();

    }

    private void hideTransaction(FragmentTransaction ftr) {

        if (attentionArterFragment != null) {
            ftr.hide(attentionArterFragment);
        }
        if (attentionPopularFragment != null) {
            ftr.hide(attentionPopularFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1);
                finish();
                break;

        }

    }



    @Override
    public void onBackPressed() {

        // Sets RESULT_OK (-1) and finishes before super.onBackPressed, which would also finish the
        // activity.
        setResult(-1);

        finish();
        super.onBackPressed();
    }
}
