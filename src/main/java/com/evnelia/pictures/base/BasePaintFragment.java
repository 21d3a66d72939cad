/*
 * Shows a paged, pull-to-refresh list in a two-column vertical staggered grid, with a separate
 * panel for the empty state, and leaves the adapter and the data fetching to subclasses.
 * activityCreated first restores the search key from any saved state and then calls initList,
 * which configures the list and attaches a loading listener. Both the refresh and the load-more
 * callbacks call the subclass's getData with the fragment's type and key; refresh first sets
 * mPageNum back to 1. The mLayoutManager field, when a subclass has set it before initList runs,
 * takes the place of the staggered grid.
 */
package com.evnelia.pictures.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class BasePaintFragment extends BaseFragment {

    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_KEY = "key";
    @BindView(R.id.rv_list)
    XRecyclerView mXRecyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Package-private so subclasses can read and advance the page; only a refresh resets it here,
     * to 1.
     */
    int mPageNum;
    /**
     * Stays null unless set from outside this class, in which case initList uses it instead of the
     * staggered grid.
     */
    LinearLayoutManager mLayoutManager;
    private int type;
    /**
     * Starts as an empty string, so getData receives "" rather than null when no key has been
     * restored.
     */
    private String mKey = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_base_paint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go into the bundle under the two public keys, so a later restore can look
        // them up by the same names.
        outState.putInt(EXTRA_STATUS, type);
        outState.putString(EXTRA_KEY, mKey);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getString returns null when EXTRA_KEY is absent, which replaces the
            // empty-string default; later getData calls then receive null as the key.
            mKey = savedInstanceState.getString(EXTRA_KEY);
        }
        initList();
    }

    /**
     * Called from activityCreated after the key has been restored, so the listener built here
     * passes the restored key on every fetch.
     */
    private void initList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mXRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(4);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1 before fetching; load-more below leaves
                // mPageNum as it is and relies on getData to move it forward.
                mPageNum = 1;
                getData(type, mKey);
            }

            @Override
            public void onLoadMore() {
                getData(type, mKey);
            }
        });
        // The last setLayoutManager call wins, so this field's value, when set, replaces the
        // staggered grid set above. The decoration and listener stay on the view.
        if (mLayoutManager != null) {
            mXRecyclerView.setLayoutManager(mLayoutManager);
        }
        // The subclass adapter is attached only after the final layout manager is in place, so it
        // is laid out by the chosen manager from the first pass.
        mXRecyclerView.setAdapter(initAdapter());
        mXRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void showEmpty(boolean show, int loadStatus, int recordSize) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space next to the list.
        ll_empty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once per initList call; its return value becomes the list's adapter.
     */
    public abstract RecyclerView.Adapter initAdapter();

    /**
     * Invoked on every refresh and every load-more with the current type and key; mPageNum is 1 on
     * entry after a refresh.
     */
    public abstract void getData(int type, String key);


    /**
     * 设置Item 点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
