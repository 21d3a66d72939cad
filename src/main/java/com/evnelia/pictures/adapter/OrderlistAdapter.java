/*
 * Shows order records in a RecyclerView, with one order_item row for each entry of the list given
 * to the constructor. That list is kept as given, so getItemCount and onBindViewHolder read its
 * current size and elements. Each bind writes the order number, a status label and colour, the
 * course picture, name, date and price into the holder. It also sends a row click to the optional
 * OnItemClickListener along with the row's position.
 */
package com.evnelia.pictures.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.OrderPageBean;

import java.util.List;

public class OrderlistAdapter extends RecyclerView.Adapter<OrderlistAdapter.OrderViewHolder> {

    /**
     * Used to inflate rows, read colour resources and start Glide loads.
     */
    private Context mContext;
    private List<OrderPageBean.OrderlistBean> orderlistBeans;
    /**
     * May stay null, and row clicks are then ignored.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OrderlistAdapter(Context mContext, List<OrderPageBean.OrderlistBean> orderlistBeans) {
        this.mContext = mContext;
        this.orderlistBeans = orderlistBeans;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_item,parent,false);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Holders are reused across positions, so every view that varies per order is written
        // again here.
        OrderPageBean.OrderlistBean model = orderlistBeans.get(position);
        holder.tv_orderNo.setText("订单号："+model.getOrderNo());
        // Statuses 0 to 3 set the labels 未支付, 已支付, 退款中 and 已退款 (unpaid, paid, refunding, refunded)
        // in yellow, green, red and blue, and each case hides tv_refund. Any other status matches
        // no case and sets neither view.
        switch (model.getOrderStatus()){
            case 0:
                holder.tv_orderStatus.setText("未支付");
                holder.tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
                holder.tv_refund.setVisibility(View.GONE);
                break;
            case 1:
                holder.tv_orderStatus.setText("已支付");
                holder.tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.green_color));
                holder.tv_refund.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_orderStatus.setText("退款中");
                holder.tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.red_color));
                holder.tv_refund.setVisibility(View.GONE);
                break;

            case 3:
                holder.tv_orderStatus.setText("已退款");
                holder.tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.blue_color));
                holder.tv_refund.setVisibility(View.GONE);
                break;
        }
        // A null or empty cover URL clears any Glide request still tied to this ImageView, so a
        // load started for the holder's previous order cannot land later. The placeholder is then
        // shown.
        if(!TextUtils.isEmpty(model.getCourseFace())){
            Glide.with(mContext).load(model.getCourseFace()).asBitmap().into(holder.iv_courseFace);
        }else{
            Glide.clear(holder.iv_courseFace);
            holder.iv_courseFace.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_courseName.setText(model.getCourseName());
        holder.tv_courseTime.setText(model.getCreatedDate());
        // The price gets a currency sign and a space in front, so 199 shows as "¥ 199".
        holder.tv_coursePrice.setText("¥ "+model.getOriginalPrice());
        holder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each bind replaces the click listener left by the holder's previous item. The listener
        // passes the position this bind received, and it reads listener only when clicked, so
        // setListener after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderlistBeans.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_orderNo)
        TextView tv_orderNo;
        @BindView(R.id.tv_orderStatus)
        TextView tv_orderStatus;
        @BindView(R.id.iv_courseFace)
        ImageView iv_courseFace;
        @BindView(R.id.tv_courseName)
        TextView tv_courseName;
        @BindView(R.id.tv_courseTime)
        TextView tv_courseTime;
        @BindView(R.id.tv_coursePrice)
        TextView tv_coursePrice;
        @BindView(R.id.tv_client)
        TextView tv_client;
        @BindView(R.id.tv_refund)
        TextView tv_refund;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind runs OrderlistAdapter$OrderViewHolder_ViewBinding, which fills the
            // @BindView fields before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{

        /**
         * Receives the adapter position of the tapped row as it was when the row was bound.
         */
        void onClick(int position);
    }
}
