/*
 * Lets the user record one life-event entry: a type chosen by radio button, a year-month-day date
 * from a bottom-sheet picker, unit and position text, and an area picked in SelectAreaActivity.
 * initData fills the date labels with today, then wires the listeners and builds the picker. The
 * picker callback, the radio listener and onActivityResult each update type, chooseDate or area,
 * and the save click reads all three. Saving sends them through WorkDetailController.AddLifeTime;
 * on success it returns RESULT_OK to the caller and closes.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.LifeAddApi;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AreaBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.http2.ex.IException;

public class LifeAddActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.tv_position)
    EditText tv_position;
    @BindView(R.id.et_province)
    TextView et_province;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Type code sent on save; it stays "1" until the radio listener sees one of its three known
     * buttons.
     */
    private String type="1";
    private int mYear, mMonth, mDay;
    /**
     * Request code for the area selector, matched again in onActivityResult.
     */
    public static final int LIFE_AREA=2;
    private TimePickerView pvTime;
    /**
     * Date string sent on save; set from today in initData and replaced by getTime whenever the
     * picker confirms a date.
     */
    private String chooseDate;
    WorkDetailController workDetailController;
    /**
     * Null until an area comes back from SelectAreaActivity; save refuses to send while it is
     * null.
     */
    AreaBean area;//国家

    @Override
    protected int initLayoutId() {
        return R.layout.activity_life_add;
    }

    @Override
    protected void initData() {
        tv_head.setText("生平信息");
        Calendar calendar=Calendar.getInstance();
        mYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads 2 and is shown and sent as 3.
        mMonth=calendar.get(Calendar.MONTH)+1;
        mDay=calendar.get(Calendar.DAY_OF_MONTH);

        tv_year.setText(getString(R.string.ble_date_year,mYear));
        tv_month.setText(getString(R.string.ble_date_month,mMonth));
        tv_day.setText(getString(R.string.ble_date_day,mDay));

        // Joined without zero padding, so year Y, month 3, day 5 gives "Y-3-5"; a date confirmed
        // later in the picker comes from getTime as yyyy-MM-dd instead.
        chooseDate=String.valueOf(mYear)+"-"+String.valueOf(mMonth)+"-"+String.valueOf(mDay);
        initView();
        initTimePicker();
    }


    private void initView() {
        ll_left.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        et_province.setOnClickListener(this);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group; an id outside the three cases leaves type
                // as it was.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_serving:
                        type="1";
                        break;
                    case R.id.rb_art:
                        type="2";
                        break;
                    case R.id.rb_Competition:
                        type="3";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_time:
                pvTime.show(view);
                break;
            case R.id.btn_save:
                String life;
                // The controller is created on the first save and reused by later ones.
                if (workDetailController==null){
                    workDetailController=new WorkDetailController();
                }
                // Without an area the click only shows a toast and sends nothing.
                if (area==null){
                    Toast.makeText(this,"请选择地区",Toast.LENGTH_SHORT).show();
                    break;
                }
                // When the country equals this literal, state and city are appended with single
                // spaces; for any other country only the country name is sent.
                if (area.getCountry().equals("中国")){
                    life=area.getCountry()+" "+area.getState()+" "+area.getCity();
                }else {
                    life=area.getCountry();
                }
                workDetailController.AddLifeTime(new BaseController.UpdateViewCommonCallback<LifeAddApi>(){
                    @Override
                    public void onSuccess(LifeAddApi result) {
                        super.onSuccess(result);
                        // RESULT_OK tells the activity that started this one for a result that an
                        // entry was added.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        // On failure the screen stays open with its input intact, so the user can
                        // save again.
                        Toast.makeText(LifeAddActivity.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                    }
                },type,chooseDate,et_unit.getText().toString().trim(),tv_position.getText().toString().trim(),life);
                break;
            case R.id.et_province:
                // Passes the current area so the selector can start from it; the answer arrives
                // under LIFE_AREA.
                startActivityForResult(new Intent(this,SelectAreaActivity.class).putExtra("selectCountry",area),LIFE_AREA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections are ignored, so any earlier area is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LIFE_AREA:
                    // Replaces area with the returned parcel, then shows country, state and city
                    // joined by spaces whatever the country.
                    area=data.getParcelableExtra("data");
                    et_province.setText(area.getCountry()+" "+area.getState()+" "+area.getCity());
                    break;
            }
        }
    }

    private void initTimePicker() {
        pvTime=new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A Calendar splits the picked Date into year, month and day for the three labels.
                Calendar c=Calendar.getInstance();
                c.setTime(date);
                chooseDate=getTime(date);
                tv_year.setText(getString(R.string.ble_date_year,c.get(Calendar.YEAR)));
                // Month is shifted by one for display, as in initData.
                tv_month.setText(getString(R.string.ble_date_month,c.get(Calendar.MONTH) + 1));
                tv_day.setText(getString(R.string.ble_date_day,c.get(Calendar.DAY_OF_MONTH)));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setDate(Calendar.getInstance())//如果不设置的话，默认是系统时间
                .isDialog(true)//是否显示为对话框样式
                .build();


        // For the dialog-style picker, the container is stretched to full width and pinned to the
        // bottom, and its window slides in from below; this is skipped if the picker built no
        // dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 获取指定日期
     *
     * @return  字符串yyyy-MM-dd
     */
    private String getTime(Date date) {

        // A new formatter on each call, using the default locale and time zone; month and day are
        // zero-padded, so month 3, day 5 gives "Y-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String timeStamp = format.format(date);
        // Logs the picked Date's epoch milliseconds; only the formatted string is returned.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return timeStamp;
    }
}
