/*
 * Shows a timeline of LifetimeModel groups. Each row holds a creation time and a nested ListView
 * that a ContentAdapter fills with the group's child entries. The nested list is sized to its full
 * content height. A delete tap in a child list reaches GroupOnClickListener as a group and child
 * position pair. upStatus pushes a new status into the nested adapters by rebinding all rows.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.LifetimeModel;

import java.util.List;

public class LifetimeAdapter extends RecyclerView.Adapter<LifetimeAdapter.MyLifeViewHolder> {

    private Context mContext;
    private List<LifetimeModel> lifetimeModels;
    /**
     * Handed to each ContentAdapter built in onBindViewHolder. Changing it needs upStatus so that
     * those adapters are rebuilt.
     */
    private int status;
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;
    private boolean isOpen;

    public LifetimeAdapter(Context context, List<LifetimeModel> lifetimeModels, int status) {
        mContext = context;
        this.lifetimeModels = lifetimeModels;
        this.status = status;
    }

    private GroupOnClickListener onClickListener;

    public void setOnClickListener(GroupOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyLifeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyLifeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lifetime_item, parent, false)); //加载布局文件
    }

    @Override
    public void onBindViewHolder(MyLifeViewHolder holder, final int position) {
        LifetimeModel model = lifetimeModels.get(position);
        holder.accept_time_tv.setText(model.getCreateTime());

        // A new ContentAdapter is built on every bind, so a recycled row's child list always
        // matches its model and the current status.
        ContentAdapter adapter = new ContentAdapter(mContext, model.getUserLifeSecondResponses(), status);
        holder.list_data.setAdapter(adapter);

        // This must run after setAdapter, since the height is measured from the adapter's views.
        setListViewHeightBasedOnChildren(holder.list_data);
        //判断是否最后一个item
        if (position == lifetimeModels.size() - 1) {
            holder.empty_view.setVisibility(View.VISIBLE);
        } else {
            // Other rows use INVISIBLE rather than GONE, so empty_view still takes up its space
            // there.
            holder.empty_view.setVisibility(View.INVISIBLE);
        }

        adapter.setOnItemClickListener(new ContentAdapter.OnItemClickListener(){
            @Override
            public void delOnClick(int hzchildPosition) {
                // The group position is the one captured at bind, and the child position comes
                // from ContentAdapter.
                if (null != onClickListener) {
                    onClickListener.DelGroupClick(position, hzchildPosition);
                }
            }
        });
    }

    public void upStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lifetimeModels.size();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        // Sums the measured child heights. For example, three rows of 40 px with 1 px dividers
        // give 120 + 2 = 122.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one, and the max with zero keeps an
        // empty list at height 0.
        params.height = totalHeight +
                (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    class MyLifeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_line_view)
        View time_line_view;
        @BindView(R.id.accept_time_tv)
        TextView accept_time_tv;
        @BindView(R.id.list_data)
        ListView list_data;
        @BindView(R.id.empty_view)
        View empty_view;

        public MyLifeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface GroupOnClickListener{
        void DelGroupClick(int groupPosition, int childPosition);
    }
}
