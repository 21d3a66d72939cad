/*
 * Hosts a five-page tab pager of listing fragments plus a drawer of search filters, and sends the
 * filter choices to the page that shows results. initView builds the titles and pages, links the
 * TabLayout to the ViewPager with custom tab views, restores the last page stored in App, and then
 * loads filter labels and attaches the drawer listeners. Every filter control writes into one
 * shared SearchDataBean. The commit button sends it to the original-works page on tab 0 and to the
 * famous-list page on any other tab. Tab selections are stored through App, so the same page
 * returns when the fragment is shown again.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.activity.ScanPictureActivity;
import com.evnelia.pictures.adapter.MyPagerAdapter;
import com.evnelia.pictures.adapter.SearchDataAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.bean.SearchDataBean;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * Serves as the search callback for both the original-works and famous-list pages, and as the
 * click handler for the commit, reset and scroll-to-top buttons.
 */
public class FindFragment extends BaseFragment implements OriginalWorksFragment.SearchListener, View.OnClickListener, FamousListFragment.FamousSearchListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tab_fragment)
    TabLayout tab_fragment;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.fl_sao)
    FrameLayout fl_sao;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.grid_type)
    MyGridView grid_type;
    @BindView(R.id.grid_theme)
    MyGridView grid_theme;
    @BindView(R.id.rg_format)
    RadioGroup rg_format;
    @BindView(R.id.rb_news)
    RadioButton rb_news;
    @BindView(R.id.rb_hot)
    RadioButton rb_hot;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.fab_top)
    FloatingActionButton fab_top;
    MyPagerAdapter myPagerAdapter;
    /**
     * Parallel to list_Title: the fragment at index i is paged under the title at index i, in the
     * order initData adds them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> list_Title = new ArrayList<>();
    /**
     * These page instances are created once with the host and kept in fields, so onClick can call
     * ReturnTop and SearchData on them directly.
     */
    OriginalWorksFragment originalWorksFragment = new OriginalWorksFragment();
    YouthListFragment youthFragment = new YouthListFragment();
    FamousListFragment famousListFragment = new FamousListFragment();
    ArtMastersFragment artMastersFragment = new ArtMastersFragment();
    PopularInstitutionsFragment popularInstitutionsFragment = new PopularInstitutionsFragment();

    private final int REQUEST_SCANNER_CODE = 2001;
    /**
     * Page indices in the pager, matching the add order in initData. The fifth page is index 4 and
     * is written as a literal in setStatus and onClick.
     */
    public static final int ORIGINAL_TAB = 0;
    public static final int YOUTH_TAB = 1;
    public static final int FAMOUSWORK_TAB = 2;
    public static final int FAMOUSART_TAB = 3;

    //   类型标签
    private List<ArtistLabelBean> typelist = new ArrayList<>();
    /**
     * Holds the labels whose type is not 0. typelist above holds those of type 0. Both lists back
     * the grid adapters and are filled in place.
     */
    private List<ArtistLabelBean> themelist = new ArrayList<>();
    SearchDataAdapter typeAdapter;
    SearchDataAdapter themeAdapter;
    FindDataController controller;
    /**
     * Current filter state shared by all drawer listeners. The listeners read this field on each
     * event, so after reset replaces the object, later choices go into the new one.
     */
    SearchDataBean dataBean = new SearchDataBean();
    /**
     * Set by reset and consumed by the next click in the matching grid, which then drops its
     * remembered selection. Each grid keeps that selection in its listener's own field, so this
     * flag is the only way onClick can reach it.
     */
    private boolean typeReset;
    private boolean themeReset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the light status bar style at first setup. onHiddenChanged repeats the request
        // each time the fragment is shown again.
        StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
    }

    @Override
    protected int provideContentViewId() {
        // Layout id handed to BaseFragment. It must contain every id bound in
        // FindFragment_ViewBinding.
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View rootView) {

        // A zero indicator height hides the standard underline. Selection is shown by the custom
        // tab views from tabView and setStatus instead.
        tab_fragment.setSelectedTabIndicatorHeight(0);
        btn_commit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        fab_top.setOnClickListener(this);
        fl_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scan screen without expecting a result back.
                Intent intent = new Intent(getContext(), ScanPictureActivity.class);
                startActivity(intent);
            }
        });
        // initData must come first because it attaches the adapter and the tab listener, so moving
        // to the saved page fires onTabSelected and repaints the tabs. When the saved position is
        // 0, no change is reported and the highlight drawn by tabView stays.
        initData();
        view_pager.setCurrentItem(App.getFragmentPosition());
        searchData();
    }

    private void searchData() {
        // Both adapters start with no selection (-1) and wrap the still-empty label lists, which
        // the request below fills in place.
        typeAdapter = new SearchDataAdapter(getContext(), typelist, -1);
        themeAdapter = new SearchDataAdapter(getContext(), themelist, -1);
        grid_type.setAdapter(typeAdapter);
        grid_theme.setAdapter(themeAdapter);

        if (controller == null)
            controller = new FindDataController();
        // Asynchronous request. Each label is split by type: a label with type 0 goes to the type
        // grid, and one with type 2, for example, goes to the theme grid. Both grids are then
        // redrawn.
        controller.SearchInforData(new BaseController.UpdateViewCommonCallback<List<ArtistLabelBean>>() {
            @Override
            public void onSuccess(List<ArtistLabelBean> result) {
                super.onSuccess(result);
                for (ArtistLabelBean item : result) {
                    if (item.getType() == 0)
                        typelist.add(item);
                    else
                        themelist.add(item);
                }
                typeAdapter.notifyDataSetChanged();
                themeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // Shows the failure message as a short toast, and the grids stay empty.
                Toast.makeText(FindFragment.this.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Default sort, matching the radio button that reset checks, so committing before touching
        // the sort group still sends a sort value.
        dataBean.setSort("最新");
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the callback argument. If no button is
                // checked, neither case matches and the sort keeps its last value.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_hot:
                        dataBean.setSort("热门");
                        break;
                    case R.id.rb_news:
                        dataBean.setSort("最新");
                        break;
                }
            }
        });
        grid_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Index of the chosen type label, or -1 for none. It lives only inside this listener.
            int currentNum = -1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection with toggle-off. Clicking 2 with nothing chosen selects label 2
                // and sets its id as the type. Clicking 2 again deselects it and sets the type id
                // to an empty string. Clicking 5 while 2 is chosen clears 2, selects 5 and takes
                // 5's id.
                if (typeReset) {
                    currentNum = -1;
                    typeReset = false;
                }
                if (currentNum == -1) {
                    typelist.get(position).setSelect(true);
                    currentNum = position;
                    dataBean.setTypeId(typelist.get(position).getId());
                } else {
                    if (currentNum == position) {
                        typelist.get(position).setSelect(false);
                        currentNum = -1;
                        dataBean.setTypeId("");
                    } else {
                        if (currentNum != position) {
                            typelist.get(currentNum).setSelect(false);
                            typelist.get(position).setSelect(true);
                            currentNum = position;
                            dataBean.setTypeId(typelist.get(position).getId());
                        }
                    }
                }
                // The select flags live on the label beans, so the adapter must be told to redraw
                // after each change.
                typeAdapter.notifyDataSetChanged();
            }
        });

        grid_theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            int currentNum = -1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (themeReset) {
                    currentNum = -1;
                    themeReset = false;
                }
                // Every theme label is cleared before the choice below, so only the clicked label
                // can end up selected, whatever currentNum held.
                for (ArtistLabelBean artistLabelBean : themelist) {
                    artistLabelBean.setSelect(false);
                }
                if (currentNum == -1) {
                    themelist.get(position).setSelect(true);
                    currentNum = position;
                    dataBean.setThemeId(themelist.get(position).getId());
                } else {

                    // Same toggle rule as the type grid: a second click on the chosen label leaves
                    // nothing selected and the theme id empty.
                    if (currentNum == position) {
                        themelist.get(position).setSelect(false);
                        currentNum = -1;
                        dataBean.setThemeId("");
                    } else {
                        if (currentNum != position) {
                            for (ArtistLabelBean artistLabelBean : themelist) {
                                artistLabelBean.setSelect(false);
                            }
                            themelist.get(position).setSelect(true);
                            currentNum = position;
                            dataBean.setThemeId(themelist.get(position).getId());
                        }
                    }
                }
                themeAdapter.notifyDataSetChanged();
            }
        });
        rg_format.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three buttons give the format strings 1, 2 and 3. Unlike the sort, no
                // default format is written here.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_one:
                        dataBean.setFormat("1");
                        break;
                    case R.id.rb_two:
                        dataBean.setFormat("2");
                        break;
                    case R.id.rb_three:
                        dataBean.setFormat("3");
                        break;
                }
            }
        });
    }

    /**
     * Replaces each tab's content with an inflated view holding a title text and an icon, taking
     * titles from list_Title by position. It needs setupWithViewPager to have created the tabs,
     * and list_Title must have at least as many entries as there are tabs. Tab 0 is then drawn as
     * selected.
     */
    private void tabView() {
        for (int i = 0; i < (tab_fragment.getTabCount()); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.find_tablayout, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(list_Title.get(i).toString());
            tab_fragment.getTabAt(i).setCustomView(view);
        }
//        初始化选中
        ((TextView) tab_fragment.getTabAt(0).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.word1));
        tab_fragment.getTabAt(0).getCustomView().findViewById(R.id.iv).setVisibility(View.VISIBLE);
    }

    //设置Tab状态
    private void setStatus(TabLayout.Tab tab) {
        // Repaints every tab, so no unselect handling is needed. The selected tab gets the word1
        // color, a visible icon and an image for its position. Every other tab gets word4 with its
        // icon hidden.
        for (int i = 0; i < (tab_fragment.getTabCount()); i++) {
            if (i == tab.getPosition()) {
                ((TextView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.word1));
                tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv).setVisibility(View.VISIBLE);
                switch (i) {
                    case ORIGINAL_TAB:
                        ((ImageView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv)).setImageResource(R.drawable.original_back);
                        break;
                    case YOUTH_TAB:
                        ((ImageView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv)).setImageResource(R.drawable.youth_back);
                        break;
                    case FAMOUSWORK_TAB:
                        ((ImageView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv)).setImageResource(R.drawable.famous_back);
                        break;
                    case FAMOUSART_TAB:
                        ((ImageView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv)).setImageResource(R.drawable.master_back);
                        break;
                    // The fifth page has no named constant. A position outside 0 to 4 keeps
                    // whatever image the icon already had.
                    case 4:
                        ((ImageView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv)).setImageResource(R.drawable.origanize_back);
                        break;
                }
            } else {
                ((TextView) tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.word4));
                tab_fragment.getTabAt(i).getCustomView().findViewById(R.id.iv).setVisibility(View.INVISIBLE);
            }
        }

    }

    private void initData() {
        // Titles and pages are added in the same order so the adapter pairs them by index. The tab
        // constants depend on this order.
        list_Title.add("原创作品");
        list_Title.add(getString(R.string.youth_100));
        list_Title.add("世界名画");
        list_Title.add("艺术名家");
        list_Title.add("热门机构");
        fragmentList.add(originalWorksFragment);
        fragmentList.add(youthFragment);
        fragmentList.add(famousListFragment);
        fragmentList.add(artMastersFragment);
        fragmentList.add(popularInstitutionsFragment);

        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title);
        view_pager.setAdapter(myPagerAdapter);
        // Creates one tab per adapter page and keeps tab selection and pager position in step, so
        // it must follow setAdapter and precede tabView.
        tab_fragment.setupWithViewPager(view_pager);
        // With five pages, a limit of four keeps all the page fragments created while switching
        // tabs.
        view_pager.setOffscreenPageLimit(4);
        tabView();
        tab_fragment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saving the position in App is what lets onHiddenChanged and initView return to
                // this page later.
                App.setFragmentPosition(tab.getPosition());
                setStatus(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselection is handled exactly like a fresh selection.
                App.setFragmentPosition(tab.getPosition());
                setStatus(tab);

            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment is being shown and its view exists, since the pager and tabs
        // are unavailable before the view is created.
        if (getView() != null && !hidden) {
            StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
            Log.i("当前页面", App.getFragmentPosition() + "");
            // Returns to the page last saved in App.
            view_pager.setCurrentItem(App.getFragmentPosition());
        }
    }

    /**
     * Switches the pager to page num, after which the tab listener records it and repaints the
     * tabs. ViewPager clamps values outside 0 to 4 to the nearest page.
     */
    public void DesignTab(int num) {
        view_pager.setCurrentItem(num);
    }

    @Override
    public void searchContent() {
        // Opens the drawer at the right edge. Commit and reset both close it again with
        // closeDrawers.
        drawer_layout.openDrawer(Gravity.RIGHT);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_top:
                // Scrolls the current page's list to the top and hides the button.
                int position = view_pager.getCurrentItem();
                // Positions 0 to 4 map to the five pages. For any other value, nothing scrolls and
                // the button stays shown.
                switch (position) {
                    case ORIGINAL_TAB:
                        originalWorksFragment.ReturnTop();
                        fab_top.hide(true);
                        break;
                    case YOUTH_TAB:
                        youthFragment.ReturnTop();
                        fab_top.hide(true);
                        break;
                    case FAMOUSWORK_TAB:
                        famousListFragment.ReturnTop();
                        fab_top.hide(true);
                        break;
                    case FAMOUSART_TAB:
                        artMastersFragment.ReturnTop();
                        fab_top.hide(true);
                        break;
                    case 4:
                        popularInstitutionsFragment.ReturnTop();
                        fab_top.hide(true);
                        break;
                }
                break;
            case R.id.btn_reset:
                drawer_layout.closeDrawers();
                // Restores the default radio choices and replaces dataBean with a new instance
                // holding the default sort before reloading. Tab 0 reloads original works, and every other tab
                // reloads famousListFragment.
                themeAdapter.changeState(-1);
                // These flags make each grid forget its selection on its next click, since onClick
                // cannot reach the listeners' own currentNum.
                typeReset = true;
                themeReset = true;
                if (view_pager.getCurrentItem() == ORIGINAL_TAB) {
                    typeAdapter.changeState(-1);
                    rb_news.setChecked(true);
                    rb_hot.setChecked(false);
                    rb_one.setChecked(false);
                    rb_two.setChecked(false);
                    rb_three.setChecked(false);
                    dataBean = new SearchDataBean();
                    dataBean.setSort("最新");
                    // The fresh object is passed to the page, so no earlier type, theme or format
                    // choice carries over past the reset.
                    originalWorksFragment.SearchData(dataBean);
                } else {
                    typeAdapter.changeState(-1);
                    rb_news.setChecked(true);
                    rb_hot.setChecked(false);
                    rb_one.setChecked(false);
                    rb_two.setChecked(false);
                    rb_three.setChecked(false);
                    dataBean = new SearchDataBean();
                    dataBean.setSort("最新");
                    famousListFragment.SearchData(dataBean);
                }

                break;

            case R.id.btn_commit:
                drawer_layout.closeDrawers();
                // Sends the current filters as they stand: on tab 0 to the original-works page,
                // and on tabs 1 to 4 (the institutions tab, for example) to the famous-list page.
                if (view_pager.getCurrentItem() == ORIGINAL_TAB) {
                    originalWorksFragment.SearchData(dataBean);
                } else {
                    famousListFragment.SearchData(dataBean);
                }
                break;
        }

    }

    public void changeFabBUtton(int num) {
        // Hides the scroll-to-top button, as onClick does after scrolling. changeShowFabBUtton
        // below brings it back.
        fab_top.hide(true);
    }

    public void changeShowFabBUtton(int num) {
        // Shows the scroll-to-top button again.
        fab_top.show(true);
    }
}
