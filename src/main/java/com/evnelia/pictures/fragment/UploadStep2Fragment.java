/*
 * Runs the second step of an artwork upload inside CommonUploadActivityV2: it shows the saved work
 * name, creation date, public flag and album choice, and lets the user change them. Every edit
 * goes into the entity object borrowed from the host activity, and each change is written through
 * CacheCommonUpload.saveCache at once, so the cache follows every keystroke, toggle and pick.
 * onAttach must run before initView because it fetches that entity and starts the album request.
 * initView then fills the views and builds the date picker that the click handler later shows.
 * Album choices arrive asynchronously into a list shared by the adapter and the bottom dialog's
 * item handler.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CacheCommonUpload;
import com.evnelia.pictures.Utils.Switch.SwitchButton;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.CommonUploadActivityV2;
import com.evnelia.pictures.activity.UploadArtworkInfoActivity;
import com.evnelia.pictures.activity.UploadLabelActivity;
import com.evnelia.pictures.adapter.ArtWorkAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.AblumlistBean;
import com.evnelia.pictures.bean.CommonUploadEntityV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http2.ex.IException;

public class UploadStep2Fragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;
    @BindView(R.id.edt_art_work_name)
    EditText edt_art_work_name;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.ll_create_time)
    LinearLayout ll_create_time;

    @BindView(R.id.switch_button)
    SwitchButton switch_button;

    @BindView(R.id.tv_album_painting)
    TextView tv_album_painting;
    @BindView(R.id.ll_album_painting)
    LinearLayout ll_album_painting;

    @BindView(R.id.tv_production_info)
    TextView tv_production_info;
    @BindView(R.id.ll_production_info)
    LinearLayout ll_production_info;

    @BindView(R.id.tv_production_label)
    TextView tv_production_label;
    @BindView(R.id.ll_production_label)
    LinearLayout ll_production_label;
    /**
     * Host activity, set only when the fragment attaches to a CommonUploadActivityV2; the
     * showIndex and showFragment calls check it for null first.
     */
    private CommonUploadActivityV2 activityV2;
    Dialog bottomDialog;
    ArtWorkAdapter workAdapter;


    /**
     * The same object the host activity holds, since this is a reference assignment, so every
     * setter below changes what the host and later steps see.
     */
    private CommonUploadEntityV2 mCommonUploadEntityV2;
    /**
     * Date picker built once in initView, after the click listeners are set, and shown from
     * onClick.
     */
    private TimePickerView pvTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonUploadActivityV2) {
            this.activityV2 = (CommonUploadActivityV2) context;
        }

        // Reads the entity from the host, so this fragment expects a CommonUploadActivityV2 host;
        // it is taken here so initView can fill the views from it.
        this.mCommonUploadEntityV2 = activityV2.mCommonUploadEntityV2;

        // Starts the album request at attach time, before the view exists, so results may already
        // be in ablumlistBeans when the user opens the album dialog.
        getAblumData();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_upload_step_2;
    }

    @Override
    protected void initView(View rootView) {
        if (activityV2 != null) {
            activityV2.showIndex(2);
        }

        tv_author_name.setText(Utils.getShared2(getContext(),"userName"));

        ll_create_time.setOnClickListener(this);
        ll_album_painting.setOnClickListener(this);
        ll_production_info.setOnClickListener(this);
        ll_production_label.setOnClickListener(this);

        // A create time of 0 or less counts as unset, so the label keeps its layout text until a
        // date is picked.
        if (mCommonUploadEntityV2.getCreateTime() > 0) {
            tv_create_time.setText(getTime(new Date(mCommonUploadEntityV2.getCreateTime())));
        }

        tv_album_painting.setText(mCommonUploadEntityV2.getAlbumPaintingName());

        // The saved name is restored before the watcher is attached, so this setText does not
        // cause a cache write.
        edt_art_work_name.setText(mCommonUploadEntityV2.getName());
        edt_art_work_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing a five-letter name updates the entity and
                // rewrites the cache five times.
                mCommonUploadEntityV2.setName(s.toString());
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);
            }
        });
        // Restored before the listener is set, so restoring the saved flag is not written back as
        // a change.
        switch_button.setChecked(mCommonUploadEntityV2.isPublic());
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCommonUploadEntityV2.setPublic(isChecked);
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);

            }
        });

        rootView.findViewById(R.id.btn_next).setOnClickListener(this);

        initTimePicker();
    }

    /**
     * Builds the date picker as a dialog pinned to the bottom; choosing a date updates the label,
     * stores the date as the create time and saves the cache.
     */
    private void initTimePicker() {

        // The builder chain turns on the first three of the six picker columns and turns off the
        // last three, starts at the current time and runs as a dialog, which is why getDialog
        // below can return one.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                String time = getTime(date);

                tv_create_time.setText(time);

                // Stored as epoch milliseconds; initView turns a positive value back into a Date
                // to restore the label.
                mCommonUploadEntityV2.setCreateTime(date.getTime());
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .isDialog(true)
                .build();

        // A Dialog exists only in dialog mode; its container is stretched to full width with no
        // side margins and set to the bottom, and its window uses the picker animation style and
        // bottom gravity.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats with yyyy-MM-dd in the device's default locale and time zone, so month 3 and day 7
     * come out as 03 and 07; the debug log records the raw milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Album list backing both workAdapter and the dialog's item click, so a row position in the
     * dialog maps straight to an entry here.
     */
    List<AblumlistBean> ablumlistBeans = new ArrayList<>();
    private WorkDetailController controller;

    /**
     * Creates the adapter over the shared list before the request, then fills that same list on
     * success; the controller is created once and reused.
     */
    private void getAblumData() {
        workAdapter = new ArtWorkAdapter(getContext(), ablumlistBeans);
        if (controller == null) {
            controller = new WorkDetailController();
        }
        controller.GetAblumListData(new BaseController.UpdateViewCommonCallback<List<AblumlistBean>>() {
            @Override
            public void onSuccess(List<AblumlistBean> result) {
                super.onSuccess(result);
                // An empty result leaves any earlier list in place rather than clearing it.
                if (result.size() > 0) {
                    ablumlistBeans.clear();
                    ablumlistBeans.addAll(result);
                    if (workAdapter != null) workAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // Errors only show a short toast with the exception message; the list stays as it
                // was.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, UserUtils.getUserId(getContext()));
    }

    /**
     * Builds a new bottom dialog on each call after closing a visible previous one; picking a row
     * stores that album's id and name in the entity, saves the cache and updates the label.
     */
    private void showBottomDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.artalbum_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Widens the dialog content to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView cancel = contentView.findViewById(R.id.tv_cancle);
        ListView lv_view = contentView.findViewById(R.id.lv_view);
        lv_view.setAdapter(workAdapter);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bottomDialog.dismiss();
                // position indexes ablumlistBeans directly, which holds because the adapter was
                // built over that same list.
                AblumlistBean ablumlistBean = ablumlistBeans.get(position);
                // Both id and name are stored so initView can show the name again on a later visit
                // without the album list.
                mCommonUploadEntityV2.setAlbumPaintingId(ablumlistBean.getAlbumAndArtWorkId());
                mCommonUploadEntityV2.setAlbumPaintingName(ablumlistBean.getAlbumName());
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);
                tv_album_painting.setText(mCommonUploadEntityV2.getAlbumPaintingName());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Saves once more before moving on so the next step starts from stored state, then
                // asks the host for fragment 3.
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);
                if (activityV2 != null) {
                    activityV2.showFragment(3);
                }
                break;

            case R.id.ll_create_time:
                // pvTime exists here because initTimePicker ran at the end of initView, which also
                // set this listener.
                pvTime.show(v);
                break;

            case R.id.ll_album_painting:
                showBottomDialog();
                break;
            case R.id.ll_production_info:
                 // Opens the info and label screens with no extras; nothing they change is read
                 // back in this class.
                 startActivity(new Intent(getActivity(), UploadArtworkInfoActivity.class));
                break;

            case R.id.ll_production_label:
                startActivity(new Intent(getActivity(), UploadLabelActivity.class));
                break;

        }


    }
}
