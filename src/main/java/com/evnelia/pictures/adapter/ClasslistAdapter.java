/*
 * Supplies course rows to an AdapterView from a list of CourseListBean. getView reuses convertView
 * when one is given, keeping its ViewHolder in the view's tag, then fills the name, cover image,
 * price and learner count from the bean at that position. Covers load through Glide, and an empty
 * cover URL clears both any pending load and the image.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;
import com.evnelia.pictures.bean.CourseListBean;

import java.util.List;

public class ClasslistAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseListBean> list;

    public ClasslistAdapter(Context context, List<CourseListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged with a new holder only when there is no view to reuse; a
        // reused view already carries its holder, so the views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseListBean bean = list.get(position);
        holder.tv_className.setText(bean.getCourseName());
        // With no cover URL no load is started, and the image view is cleared.
        if(!TextUtils.isEmpty(bean.getCourseFace())){
            Glide.with(mContext).load(bean.getCourseFace()).asBitmap().into(holder.iv_class);
        }else{
            // Clearing the request first keeps an earlier load for this recycled row from filling
            // the image later.
            Glide.clear(holder.iv_class);
            holder.iv_class.setImageDrawable(null);
        }
        // getIsPay() must not be null. When it equals the literal shown, that text is displayed as
        // is; any other value shows the price after a yen sign, e.g. a price of 99 shows as ¥ 99.
        if(bean.getIsPay().equals("免费")){
            holder.tv_classMoney.setText(bean.getIsPay());
        }else {
            holder.tv_classMoney.setText("¥ "+bean.getCoursePrice());
        }

        holder.tv_classPerson.setText(bean.getStudyCount()+"人学习");

        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.iv_class)
        CustomRoundAngleImageView iv_class;

        @BindView(R.id.tv_className)
        TextView tv_className;

        @BindView(R.id.tv_classMoney)
        TextView tv_classMoney;

        @BindView(R.id.tv_classPerson)
        TextView tv_classPerson;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
