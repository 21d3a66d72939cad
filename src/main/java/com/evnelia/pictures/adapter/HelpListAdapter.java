/*
 * Lists help entries from a list of HelpPageBean.HelpListBean given at construction, with one
 * question and its answer per row. Rows are inflated from help_item and filled in
 * onBindViewHolder. The row count is the list's size, so the list must not be null.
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
import com.evnelia.pictures.bean.HelpPageBean;

import java.util.List;

/**
 * 帮助页面
 */

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.HelpViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference, so changes to it show only after the caller notifies the
     * adapter.
     */
    private List<HelpPageBean.HelpListBean> helpListBeans;
    public HelpListAdapter(Context context, List<HelpPageBean.HelpListBean> helpListBeans) {
        this.mContext = context;
        this.helpListBeans = helpListBeans;
    }

    class HelpViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        public HelpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpViewHolder(LayoutInflater.from(mContext).inflate(R.layout.help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int i) {
        // The title goes to the question view and the suggest text goes to the answer view.
        HelpPageBean.HelpListBean bean=helpListBeans.get(i);
        holder.tv_question.setText(bean.getTitle());
        holder.tv_answer.setText(bean.getSuggest());
    }

    @Override
    public int getItemCount() {
        return helpListBeans.size();
    }
}
