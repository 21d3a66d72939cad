/*
 * Shows courses in a RecyclerView, each row with a cover image, name, a free label or price, and a
 * learner count. onCreateViewHolder inflates the row, and the holder's constructor binds its
 * fields through ButterKnife. onBindViewHolder fills the fields from the course at the row's
 * position. Tapping a row reports that position to an optional OnItemClickLisenter.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;
import com.evnelia.pictures.bean.CourseListBean;

import java.util.List;

public class CopyCourseAdapter extends RecyclerView.Adapter<CopyCourseAdapter.CourseViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CourseListBean> list;

    /**
     * Receives the position captured when the row was last bound.
     */
    public interface OnItemClickLisenter {
        void onItemClick(int position);
    }

    private OnItemClickLisenter lisenter;

    public void setLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public CopyCourseAdapter(Context mContext, List<CourseListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        CourseViewHolder copyViewHolder = new CourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.copy_item, parent, false));
        return copyViewHolder;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        CourseListBean courseListBean = list.get(position);
        // With no cover URL the image load is skipped and the placeholder is shown.
        if (!TextUtils.isEmpty(courseListBean.getCourseFace())) {
            Glide.with(mContext).load(courseListBean.getCourseFace()).asBitmap().into(holder.iv_work);
        } else {
            Glide.clear(holder.iv_work);
            holder.iv_work.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_workName.setText(courseListBean.getCourseName());
        // If getIsPay equals "免费", that same text is shown. Otherwise the price follows a currency
        // sign, so a price of 99 shows "¥ 99".
        if (courseListBean.getIsPay().equals("免费")) {
            holder.tv_type.setText(courseListBean.getIsPay());
        } else {
            holder.tv_type.setText("¥ " + courseListBean.getCoursePrice());
        }
        // For example, a study count of 20 shows "20人学习".
        holder.tv_peopleNumber.setText(courseListBean.getStudyCount() + "人学习");
        // Rebound on every bind so the click reports this row's current position; a click with no
        // listener set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    lisenter.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of calling size
        // on null.
        return list == null ? 0 : list.size();
    }

    /**
     * 当前item界面布局
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_work)//作品图
                CustomRoundAngleImageView iv_work;
        @BindView(R.id.tv_workName)//作品名称
                TextView tv_workName;
        @BindView(R.id.tv_type)//作品类型（免费,收费）
                TextView tv_type;
        @BindView(R.id.tv_peopleNumber)//人数
                TextView tv_peopleNumber;


        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
