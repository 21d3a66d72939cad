/*
 * Collects an artwork title, the artist name and a creation date, then sends them as a new work or
 * as an edit of an existing one, and on success opens UpLoadActivity. initData reads the intent
 * extras and fills in today's date. In edit mode (modify_add 2) it also loads the saved values by
 * workId into the same fields. Both the date picker and the edit loader write chooseDate, which is
 * the only date value submitted; the three date text views are for display only. onClick validates
 * the two text fields, shows a progress dialog and picks the request by modify_add.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.upload.UpLoadActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.EditUploadOneAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.modifyBean.ModifyArtOneBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.http2.ex.IException;

public class CommonUploadiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.edt_art_work_name)
    EditText edt_art_work_name;
    @BindView(R.id.edt_artist_name)
    EditText edt_artist_name;
    @BindView(R.id.btn_write)
    Button btn_write;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    /**
     * Created lazily wherever it is needed, so the edit load and either submit path share one
     * instance.
     */
    private WorkDetailController workDetailController;

    /**
     * Built once by initTimePicker during initData; the ll_time click relies on it being non-null.
     */
    private TimePickerView pvTime;
    /**
     * Today's date as read in initData, with mMonth already shifted to 1..12; initTimePicker uses
     * them as the picker's upper bound.
     */
    private int mYear, mMonth, mDay;
    Calendar calendar;
    /**
     * Date string sent with either request: it starts as today, then the picker or the loaded
     * creation time overwrites it.
     */
    private String chooseDate;

    //传递类别    1:新建作品    2:修改作品基本信息
    private int modify_add = 0;
    //    从上个页面传过来的作品id
    private String workId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_common_uploadi;
    }

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
        tv_head.setText("作品名称");
        edt_artist_name.setText(UserUtils.getNickName(this));

        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added for display and for chooseDate.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DATE);
        tv_year.setText(getString(R.string.ble_date_year, mYear));
        tv_month.setText(getString(R.string.ble_date_month, mMonth));
        tv_day.setText(getString(R.string.ble_date_day, mDay));

        // The parts are joined without padding, so month 3 day 5 gives year-3-5, while getTime
        // later produces a two-digit month and day.
        chooseDate  = mYear+"-"+mMonth+"-"+mDay;

        // Must run after mYear, mMonth and mDay are set, because the picker's range and initial
        // selection are built from them.
        initTimePicker();

//        不可修改
        edt_artist_name.setFocusable(false);
        // With focus removed in both modes, setText still works, so the stored nickname is what
        // gets submitted.
        edt_artist_name.setFocusableInTouchMode(false);

        // workId stays null when the extra is missing or empty; the edit load and the edit submit
        // then pass null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("workId"))) {
            workId = getIntent().getStringExtra("workId");
        }
        // A missing extra defaults to 0, which onClick handles like 2, since only 1 selects the
        // create request.
        modify_add = getIntent().getIntExtra("modify_add", 0);

        initView();

//        如果是编辑信息的话    获取到一些基本数据
        if (modify_add == 2) {
            if (workDetailController == null) {
                workDetailController = new WorkDetailController();
            }
            workDetailController.GetArtNameOne(new BaseController.UpdateViewCommonCallback<ModifyArtOneBean>() {
                @Override
                public void onSuccess(ModifyArtOneBean modifyArtOneBean) {
                    super.onSuccess(modifyArtOneBean);
                    if (modifyArtOneBean != null) {
                        edt_art_work_name.setText(modifyArtOneBean.getArtWorkName());
                        edt_artist_name.setText(UserUtils.getNickName(CommonUploadiActivity.this));
                        // Expects at least three dash-separated parts, or the index reads throw;
                        // the parts are shown as they are, not through the year/month/day string
                        // resources.
                        String[] time = modifyArtOneBean.getCreationTime().split("-");
                        tv_year.setText(time[0]);
                        tv_month.setText(time[1]);
                        tv_day.setText(time[2]);
                        // Stored unchanged, so an edit submitted without opening the picker
                        // resends the saved date.
                        chooseDate = modifyArtOneBean.getCreationTime();
                    }
                }

                @Override
                public void onError(IException ex) {
                    super.onError(ex);
                    // On a failed load the fields keep today's date and the nickname, and only the
                    // toast reports the failure.
                    Toast.makeText(CommonUploadiActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }, workId);
        }
    }

    private void initView() {
        btn_write.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //返回
            case R.id.ll_left:
                finish();
                break;

            //选择时间
            case R.id.ll_time:
                // Shows the dialog picker built in initTimePicker; the chosen date arrives through
                // onTimeSelect.
                pvTime.show(view);
                break;

            case R.id.btn_write:
                // Both checks reject only empty text; names made only of spaces pass, though the
                // edit request trims them.
                if (TextUtils.isEmpty(edt_art_work_name.getText().toString())) {
                    Toast.makeText(this, "请输入作品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_artist_name.getText().toString())) {
                    Toast.makeText(this, "请输入作者名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The success and error callbacks on both paths dismiss this dialog, so any new
                // path must do the same.
                showProgressDialog("正在上传");
//                输入完信息之后点击下一步的时候的功能      添加新作品  或者编辑作品基本信息   都在这里相互转变功能,根据传递过来的数据进行相应的方法执行
//                如果点不同的按钮，调用不同的接口
                if (modify_add == 1) {
                    if (workDetailController == null) {
                        workDetailController = new WorkDetailController();
                    }
                    // The create request sends the untrimmed title and artist plus an empty last
                    // argument; the callback's workId parameter shadows the field, so the newly
                    // returned id is what gets forwarded.
                    workDetailController.UploadInfor(new BaseController.UpdateViewCommonCallback<String>() {
                        @Override
                        public void onSuccess(String workId) {
                            super.onSuccess(workId);
                            dismissProgressDialog();
                            Intent intent = new Intent(CommonUploadiActivity.this, UpLoadActivity.class);
                            intent.putExtra("workId",workId);
                            intent.putExtra("modify_add",modify_add);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(IException e) {
                            super.onError(e);
                            dismissProgressDialog();
                            Toast.makeText(CommonUploadiActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, edt_art_work_name.getText().toString(),edt_artist_name.getText().toString(),
                            chooseDate,"");

                } else {
//                    修改作品的基本信息
                    if (workDetailController == null) {
                        workDetailController = new WorkDetailController();
                    }
                    // The argument order differs from UploadInfor: workId comes first and the
                    // artist before the title, both trimmed. Success forwards the id received in
                    // the intent.
                    workDetailController.UploadOne(new BaseController.UpdateViewCommonCallback<EditUploadOneAPI>() {
                        @Override
                        public void onSuccess(EditUploadOneAPI s) {
                            super.onSuccess(s);
                            dismissProgressDialog();
                            Intent intent = new Intent(CommonUploadiActivity.this, UpLoadActivity.class);
                            intent.putExtra("workId",workId);
                            intent.putExtra("modify_add",modify_add);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(IException e) {
                            super.onError(e);
                            dismissProgressDialog();
                            Toast.makeText(CommonUploadiActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, workId,edt_artist_name.getText().toString().trim(),
                            edt_art_work_name.getText().toString().trim(),chooseDate);
                }

                break;
        }
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Earliest date the picker allows.
        startDate.set(1800, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Converts mMonth back to the zero-based form, so today is both the latest selectable date
        // and the initial selection.
        endDate.set(mYear, mMonth-1, mDay);
        // setType enables only the year, month and day columns, and isDialog makes getDialog below
        // return a dialog to restyle.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Replaces the calendar field with the picked date; mYear, mMonth and mDay keep
                // today's values.
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                chooseDate   = getTime(date);
                tv_year.setText(getString(R.string.ble_date_year, calendar.get(Calendar.YEAR)));
                tv_month.setText(getString(R.string.ble_date_month, calendar.get(Calendar.MONTH) + 1));
                tv_day.setText(getString(R.string.ble_date_day, calendar.get(Calendar.DATE)));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .build();

        // Present only when the picker was built as a dialog, hence the null check.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // The container stretches across the full width and sits at the bottom with no side
            // margins, matching the window gravity set below.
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

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call; the pattern zero-pads the month and day, so month
        // 3 day 5 becomes year-03-05, formatted in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
