/*
 * Hosts one BaseFragment inside an activity. onCreate takes its Bundle from the launching intent's
 * extras on first start, or from the saved state on recreation. It then removes every fragment the
 * manager already holds, lets the subclass run create, and finally builds and shows the fragment
 * through newFragment in the container named by getTabContent. onSaveInstanceState copies the
 * fragment's arguments into the saved state, so after recreation mBundle holds those arguments.
 */
package org.xutils.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public abstract class BaseFragmentContentActivity extends BaseActivity {

    /**
     * Extras of the starting intent, or the saved state on recreation; stays null when neither is
     * available.
     */
    protected Bundle mBundle;

    protected BaseFragment mBaseFragment;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mBundle = getIntent().getExtras();
            }
        } else {
            mBundle = savedInstanceState;
        }

        // Fragments restored by the system are dropped here, so the container ends up holding only
        // the one fragment built by showFragment.
        clearFragment();

        // create runs before showFragment, so the layout holding the getTabContent container
        // should be in place by the time the fragment is added.
        create(savedInstanceState);

        showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mBaseFragment != null && mBaseFragment.getArguments() != null) {
            outState.putAll(mBaseFragment.getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    public void clearFragment() {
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
            // Runs the removal at once so the add that follows starts from an empty manager.
            getSupportFragmentManager().executePendingTransactions();
        }
        // Resetting the field makes the next getFragment call build a new fragment instead of
        // reusing a removed one.
        mBaseFragment = null;
    }

    public final void showFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = getFragment(transaction);
        transaction.show(fragment);
        fragment.setUserVisibleHint(true);
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public BaseFragment getFragment(FragmentTransaction transaction) {
        // The fragment is created and added only once; later calls return the same instance
        // without adding it again.
        if (mBaseFragment == null) {
            mBaseFragment = newFragment();
            transaction.add(getTabContent(), mBaseFragment);
        }
        return mBaseFragment;
    }

    public abstract void create(Bundle savedInstanceState);

    public abstract int getTabContent();

    public abstract BaseFragment newFragment();
}
