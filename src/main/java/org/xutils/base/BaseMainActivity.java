/*
 * Drives a tabbed main screen where each integer key from newKeys names one tab and one lazily
 * created fragment. onCreate installs the layout from getContentView, ignoring the public
 * setContentView overloads, finds the tab group and runs create. create loads the keys, drops
 * fragments left in the manager, fills mFragments with empty slots, then builds one tab view per
 * key. Checking a tab passes its id, which was set to the key, to showFragment, which hides the
 * other fragments and shows or creates the chosen one in the container from getFragmentResId.
 */
package org.xutils.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;
import java.util.List;

import org.xutils.R;
import org.xutils.widget.NestRadioGroup;

public abstract class BaseMainActivity extends BaseActivity {

    /**
     * Maps each key to its fragment; a null value means that tab has not been opened yet.
     */
    protected SparseArray<BaseFragment> mFragments;

    /**
     * Static, so the key list is shared by every instance of every subclass and is replaced by
     * each initKeys call.
     */
    protected static final LinkedList<Integer> mFragmentKeys = new LinkedList<>();

    protected NestRadioGroup rg_tabs;

    /**
     * Key of the shown main tab; it is -1 before any tab is shown, so the first showFragment call
     * always runs unless it passes -1 itself.
     */
    protected int mCurrentMainTab = -1;
    protected int mCurrentSecondTab = -1;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version because this class's own setContentView overloads discard
        // their arguments.
        super.setContentView(getContentView());
        rg_tabs = findViewById(R.id.rg_tabs);
        create(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // do nothing
    }

    @Override
    public void setContentView(View view) {
        // do nothing
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // do nothing
    }

    public void create(Bundle savedInstanceState) {
        initKeys();
        initFragments();
        initTabs();
    }

    public abstract View newTabView(int key);

    public int getContentView() {
        return R.layout.base_main_activity;
    }

    public int getFragmentResId() {
        return R.id.fl_content;
    }

    protected void initKeys() {
        mFragmentKeys.clear();
        mFragmentKeys.addAll(newKeys());
    }

    protected void initTabs() {
        rg_tabs.removeAllViews();
        LinearLayout.LayoutParams lp = initLayoutParams();
        for (int key : mFragmentKeys) {
            View view = newTabView(key);
            if (view == null) {
                continue;
            }
            // The tab's id becomes its key, so the checked id reported to the listener can be used
            // directly as a fragment key. A tab view holding no RadioButton keeps its own id.
            if (view instanceof RadioButton) {
                view.setId(key);
            } else if (view instanceof ViewGroup) {
                View vButton = findRadioButton((ViewGroup) view);
                if (vButton != null) {
                    vButton.setId(key);
                }
            }

            rg_tabs.addView(view);
            // The same LayoutParams object is set on every tab, giving each a weight of 1 and
            // centered gravity.
            view.setLayoutParams(lp);
        }

        rg_tabs.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup argGroup, int checkedId) {
                showFragment(checkedId);
            }
        });
    }

    /**
     * Depth-first search that returns the first RadioButton in child order, or null when the
     * subtree has none.
     */
    protected View findRadioButton(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                return view;
            } else if (view instanceof ViewGroup) {
                View found = findRadioButton((ViewGroup) view);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void initFragments() {
        // Fragments restored after recreation are removed, so every tab later gets a freshly
        // created fragment.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            for (int i = 0; i < list.size(); i++) {
                Fragment fragment = list.get(i);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        int size = mFragmentKeys.size();
        mFragments = new SparseArray<>(size);
        for (Integer key : mFragmentKeys) {
            // Slots start null so getFragment creates each fragment only when its tab is first
            // shown.
            mFragments.put(key, null);
        }
    }

    public abstract LinkedList<Integer> newKeys();

    public LinearLayout.LayoutParams initLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public final void showFragment(int key) {
        showFragment(key, -1);
    }

    public final void showFragment(int key, int childKey) {
        // Selecting the current tab again does nothing, so a childKey passed along with it is not
        // applied.
        if (mCurrentMainTab == key) {
            return;
        }
        mCurrentMainTab = key;

        int size = mFragments.size();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every created fragment except the target and clears its visibility hint; the
        // target is shown below in the same transaction.
        for (int i = 0; i < size; i++) {
            int mKey = mFragments.keyAt(i);
            BaseFragment fragment = mFragments.valueAt(i);
            if (fragment != null && mKey != key) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        BaseFragment fragment = getFragment(transaction, key, childKey);
        transaction.show(fragment);
        fragment.setUserVisibleHint(true);
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public abstract BaseFragment newFragment(int key, int childKey);

    public final BaseFragment getFragment(FragmentTransaction transaction, int key, int childKey) {
        BaseFragment fragment = mFragments.get(key);
        if (fragment == null) {
            fragment = newFragment(key, childKey);
            transaction.add(getFragmentResId(), fragment);
            mFragments.put(key, fragment);
        }
        // Only positive child keys are forwarded, so the -1 passed by the one-argument overloads
        // skips showTab.
        if (childKey > 0) {
            fragment.showTab(childKey);
        }
        return fragment;
    }

    public BaseFragment newFragment(int key) {
        return newFragment(key, -1);
    }
}
