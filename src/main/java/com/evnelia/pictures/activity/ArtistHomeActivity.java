/*
 * Shows an artist's home page as a two-page MyViewPager holding a head fragment and a bottom
 * fragment, both created with the activity and handed to MyAdapter in that order. initData reads
 * the artist id from the "uid" extra and calls getHomeInfor, which fetches one ArterHomeBean
 * through WorkDetailController and passes the same bean to both fragments. A new intent delivered
 * to a running instance only switches to the second page.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyViewPager;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.fragment.ArtistHeadFragment;
import com.evnelia.pictures.fragment.ArtistbottomFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class ArtistHomeActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    MyViewPager view_pager;
    private List<Fragment> fragmentlist = new ArrayList<>();
    /**
     * Created as field initializers, so getHomeInfor calls the same instances that fragmentlist
     * hands to the adapter.
     */
    ArtistHeadFragment headFragment = new ArtistHeadFragment();
    ArtistbottomFragment artistbottomFragment = new ArtistbottomFragment();
    WorkDetailController controller;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and turns off fit-system-windows on the root view.
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected int initLayoutId() {


        return R.layout.activity_artist_home;
    }

    @Override
    protected void initData() {

        // With two pages, a limit of 2 keeps both fragments alive whichever page is shown.
        view_pager.setOffscreenPageLimit(2);


        fragmentlist.add(headFragment);
        fragmentlist.add(artistbottomFragment);

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), fragmentlist);
        view_pager.setAdapter(myAdapter);
        Intent intent = getIntent();

        // Null when the extra is missing; it is passed to the request as it is.
        userId = intent.getStringExtra("uid");

        getHomeInfor();


    }

    public void getHomeInfor() {



        if (controller==null){

            controller=new WorkDetailController();

        }

        controller.ArtistHomeData(new BaseController.UpdateViewCommonCallback<ArterHomeBean>() {
            @Override
            public void onSuccess(ArterHomeBean arterHomeBean) {
                super.onSuccess(arterHomeBean);

                // Both fragments receive the same bean directly, not through the pager.
                headFragment.headData(arterHomeBean);
                artistbottomFragment.bottomData(arterHomeBean);

            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);

                Toast.makeText(ArtistHomeActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();

            }
        },userId);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the page changes; the new intent's extras are not read, so userId and the loaded
        // data stay as they were.
        view_pager.setCurrentItem(1);

    }

    /**
     * Pager adapter over a fixed list of prebuilt fragments; getItem returns the list entry
     * instead of creating a fragment.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> viewLists;
        private FragmentTransaction mCurTransaction;


        public MyAdapter(FragmentManager fm, List<Fragment> viewLists) {
            super(fm);
            this.viewLists = viewLists;
        }


        @Override
        public int getCount() {

            return viewLists.size();

        }
        @Override
        public Fragment getItem(int position) {
            return viewLists.get(position);
        }


        /**
         * Removes, in one transaction, the fragments this adapter added to container, finding each
         * by rebuilding FragmentPagerAdapter's tag. With container id 7 and item id 1 the tag is
         * "android:switcher:7:1". The loop runs over the activity's fragmentlist, which is the
         * list this adapter was given.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = getSupportFragmentManager().beginTransaction();
            }
            for (int i = 0; i < fragmentlist.size(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Commits at once and is allowed to run after state has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
        }
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }

}
