/*
 * Shows the message home screen: a title, one badge per message category, and two rows that each
 * show a time and a count. initData sets the title, starts one count request through a lazily
 * created MineController under a progress dialog, and then attaches this activity as the click
 * listener of the rows. The success callback writes each count into its badge and hides badges
 * whose count is zero. The error callback shows the exception message. Tapping a category row
 * opens MessageListActivity with an integer MESSAGE_TYPE that picks which list it loads.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.MessageNumberBean;

import org.xutils.http2.ex.IException;

/**
 * 消息首页
 */
public class MessageIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The binding class assigns these view fields directly, so none of them can be private.
     */
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.ll_pay)
    RelativeLayout ll_pay;
    @BindView(R.id.ll_attention)
    RelativeLayout ll_attention;

    @BindView(R.id.ll_comment)
    RelativeLayout ll_comment;
    @BindView(R.id.ll_system)
    RelativeLayout ll_system;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;

    @BindView(R.id.tv_commentNumbers)
    TextView tv_commentNumbers;
    @BindView(R.id.tv_attentionNumber)
    TextView tv_attentionNumber;
    @BindView(R.id.tv_payNumber)
    TextView tv_payNumber;
    @BindView(R.id.tv_systemNumber)
    TextView tv_systemNumber;
    @BindView(R.id.tv_hotTime)
    TextView tv_hotTime;
    @BindView(R.id.tv_hotNumber)
    TextView tv_hotNumber;
    @BindView(R.id.tv_activityTime)
    TextView tv_activityTime;
    @BindView(R.id.tv_activityNumber)
    TextView tv_activityNumber;

    /**
     * Created on first use in getMessageNumber and reused for any later call.
     */
    MineController controller;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_index;
    }

    @Override
    protected void initData() {
        tv_head.setText("消息");

        // Counts are requested first, and the listeners are attached right after without waiting
        // for the response.
        getMessageNumber();
        initView();
    }

    //进行监听
    private void initView() {
        ll_left.setOnClickListener(this);

        ll_comment.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        ll_hot.setOnClickListener(this);
        ll_activity.setOnClickListener(this);
    }


    private void getMessageNumber() {
        if (controller == null) {
            controller = new MineController();
        }
        // The dialog is dismissed in both onSuccess and onError, so each path must keep its own
        // dismiss call.
        showProgressDialog("");
        controller.GetMessageNumber(new BaseController.UpdateViewCommonCallback<MessageNumberBean>() {
            @Override
            public void onSuccess(MessageNumberBean info) {
                super.onSuccess(info);
                dismissProgressDialog();
                // A null response leaves every badge and time text as the layout had it, though
                // the dialog is still dismissed above.
                if (info != null) {
                    // Each badge follows one rule: a zero count hides it (GONE, so it takes no
                    // space), and any other count shows it as plain text; for example, an
                    // interaction count of 5 shows "5".
                    if (info.getInteractionCount()==0){
                        tv_commentNumbers.setVisibility(View.GONE);
                    }else {
                        tv_commentNumbers.setVisibility(View.VISIBLE);
                        tv_commentNumbers.setText(String.valueOf(info.getInteractionCount()));
                    }
                    if (info.getFollowCount()==0){
                        tv_attentionNumber.setVisibility(View.GONE);
                    }else {
                        tv_attentionNumber.setVisibility(View.VISIBLE);
                        tv_attentionNumber.setText(String.valueOf(info.getFollowCount()));
                    }
                    if (info.getConsumptionCount()==0){
                        tv_payNumber.setVisibility(View.GONE);
                    }else {
                        tv_payNumber.setVisibility(View.VISIBLE);
                        tv_payNumber.setText(String.valueOf(info.getConsumptionCount()));
                    }
                    if (info.getSysteamCount()==0){
                        tv_systemNumber.setVisibility(View.GONE);
                    }else {
                        tv_systemNumber.setVisibility(View.VISIBLE);
                        tv_systemNumber.setText(String.valueOf(info.getSysteamCount()));
                    }

                    // The hot time is set exactly as returned, while the activity time below
                    // becomes an empty string when it is null or empty.
                    tv_hotTime.setText(info.getHotTime());
                    if (info.getHotCount()==0){
                        tv_hotNumber.setVisibility(View.GONE);
                    }else {
                        tv_hotNumber.setVisibility(View.VISIBLE);
                        tv_hotNumber.setText(String.valueOf(info.getHotCount()));
                    }
                    tv_activityTime.setText(TextUtils.isEmpty(info.getActivityTime())?"":info.getActivityTime());
                    if (info.getActivityCount()==0){
                        tv_activityNumber.setVisibility(View.GONE);
                    }else {
                        tv_activityNumber.setVisibility(View.VISIBLE);
                        tv_activityNumber.setText(String.valueOf(info.getActivityCount()));
                    }
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                // The exception's message is shown as is, and the badges keep whatever they showed
                // before.
                Toast.makeText(MessageIndexActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The type numbers match the titles in MessageListActivity: 1 system notices (系统通知), 2
        // interaction messages (互动消息), 3 followed updates (关注动态), 4 consumption messages (消费消息).
        switch (v.getId()) {
            case R.id.ll_left:
                // The back row closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.ll_attention:
                startActivity(new Intent(MessageIndexActivity.this, MessageListActivity.class)
                        .putExtra(MessageListActivity.MESSAGE_TYPE, 3));
                break;
            case R.id.ll_comment:
                startActivity(new Intent(MessageIndexActivity.this, MessageListActivity.class)
                        .putExtra(MessageListActivity.MESSAGE_TYPE, 2));
                break;
            case R.id.ll_pay:
                startActivity(new Intent(MessageIndexActivity.this, MessageListActivity.class)
                        .putExtra(MessageListActivity.MESSAGE_TYPE, 4));
                break;
            case R.id.ll_system:
                startActivity(new Intent(MessageIndexActivity.this, MessageListActivity.class)
                        .putExtra(MessageListActivity.MESSAGE_TYPE, 1));
                break;
        }
    }
}
