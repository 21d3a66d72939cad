/*
 * Lists points records from IntegrallistBean, with each row showing the input time, an explanation
 * and a signed grade. A grade containing a minus sign is shown as it is in red. Any other grade
 * gets a leading plus in more_color. tv_jf is colored to match the grade in both cases.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.IntegrallistBean;

import java.util.List;

/**
 * 积分页面
 */

public class IntegrallistAdapter extends RecyclerView.Adapter<IntegrallistAdapter.IntegralViewHolder> {
    private Context mContext;
    private List<IntegrallistBean> list;
    public IntegrallistAdapter(Context context,List<IntegrallistBean> list) {
        this.mContext = context;
        this.list=list;
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_integralName)
        TextView tv_integralName;
        @BindView(R.id.tv_integralNumber)
        TextView tv_integralNumber;
        @BindView(R.id.tv_jf)
        TextView tv_jf;
        @BindView(R.id.tv_time)
        TextView tv_time;
        public IntegralViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.integral_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int i) {
        IntegrallistBean bean=list.get(i);
        holder.tv_time.setText(bean.getInputTime());
        // The sign is judged by a '-' anywhere in the text, so "-5" is shown red as "-5" and "5"
        // is shown as "+5".
        if (bean.getGrade().contains("-")){
            holder.tv_integralNumber.setText(bean.getGrade());
            // Both colors are set in each branch because a recycled holder keeps the color from
            // its last row.
            holder.tv_integralNumber.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tv_jf.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            holder.tv_integralNumber.setText("+"+bean.getGrade());
            holder.tv_integralNumber.setTextColor(mContext.getResources().getColor(R.color.more_color));
            holder.tv_jf.setTextColor(mContext.getResources().getColor(R.color.more_color));
        }
        holder.tv_integralName.setText(bean.getMyExplain());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list order changes.
        return position;
    }
}
