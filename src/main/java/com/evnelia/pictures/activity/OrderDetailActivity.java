/*
 * Shows a single order. Its id arrives as the "orderId" intent extra and is sent once through
 * MineController, and the returned order fills the status, course and price views. Order statuses
 * 0 to 4 each set a label, a color and an icon together. Any other status leaves those three views
 * as the layout defines them. A request error only shows its message in a long toast.
 */
package com.evnelia.pictures.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.OrderPageBean;

import org.xutils.http2.ex.IException;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    MineController controller;
    @BindView(R.id.iv_payStatus)
    ImageView iv_payStatus;
    @BindView(R.id.tv_payStatus)
    TextView tv_payStatus;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.iv_courseFace)
    ImageView iv_courseFace;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.tv_courseTime)
    TextView tv_courseTime;
    @BindView(R.id.tv_coursePrice)
    TextView tv_coursePrice;
    @BindView(R.id.tv_OriginalPrice)
    TextView tv_OriginalPrice;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_integralNumber)
    TextView tv_integralNumber;
    @BindView(R.id.tv_ActualPay)
    TextView tv_ActualPay;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        tv_head.setText("订单详情");
        ll_left.setOnClickListener(this);
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // request unchanged.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }

    private void getOrderDetail() {
        if (controller == null) {
            controller = new MineController();
        }
        controller.GetOrderDetail(new BaseController.UpdateViewCommonCallback<OrderPageBean.OrderlistBean>() {
            @Override
            public void onSuccess(OrderPageBean.OrderlistBean result) {
                super.onSuccess(result);
                // A null result leaves every view as laid out and shows no message.
                if (result != null) {
                    switch (result.getOrderStatus()) {
                        case 0:
                            tv_payStatus.setText("未支付");
                            tv_payStatus.setTextColor(getResources().getColor(R.color.yellow_color));
                            iv_payStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dd_2));
                            break;
                        case 1:
                            tv_payStatus.setText("已支付");
                            tv_payStatus.setTextColor(getResources().getColor(R.color.green_color));
                            iv_payStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yzf));
                            break;
                        case 2:
                            tv_payStatus.setText("退款中");
                            tv_payStatus.setTextColor(getResources().getColor(R.color.red_color));
                            iv_payStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dd_3));
                            break;
                        case 3:
                            tv_payStatus.setText("已退款");
                            tv_payStatus.setTextColor(getResources().getColor(R.color.blue_color));
                            iv_payStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dd_4));
                            break;
                        case 4:
                            tv_payStatus.setText("系统异常");
                            tv_payStatus.setTextColor(getResources().getColor(R.color.sys_color));
                            iv_payStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dd_5));
                            break;
                    }
                    // The cover is loaded only for a non-empty URL and decoded as a bitmap into
                    // iv_courseFace; otherwise the view keeps its layout image.
                    if (!TextUtils.isEmpty(result.getCourseFace())) {
                        Glide.with(OrderDetailActivity.this).load(result.getCourseFace()).asBitmap().into(iv_courseFace);
                    }
                    tv_courseName.setText(result.getCourseName());
                    tv_courseTime.setText(result.getCreatedDate());
                    // tv_coursePrice and tv_OriginalPrice both show getCoursePrice, while
                    // tv_ActualPay shows getOriginalPrice. With coursePrice 99 and couponAmount
                    // 10, the first two read "¥ 99" and tv_integral reads "-¥10", with no space.
                    tv_coursePrice.setText("¥ " + result.getCoursePrice());
                    tv_OriginalPrice.setText("¥ " + result.getCoursePrice());
                    tv_integral.setText("-¥" + result.getCouponAmount());
                    // String.valueOf is needed because TextView.setText(int) would treat the count
                    // as a string resource id.
                    tv_integralNumber.setText(String.valueOf(result.getIntegralCount()));
                    tv_ActualPay.setText("¥ " + result.getOriginalPrice());
                    tv_orderNo.setText("订单号：" + result.getOrderNo());
                }

            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(OrderDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, orderId);
    }

    @Override
    public void onClick(View v) {
        // The back area is the only click target registered in initData.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_detail;
    }
}
